/*
 * Drives the geofence and beacon debug screens under Robolectric against the test host's server.
 * Setup starts the host and the SDK, makes the map fragment's Play services version check pass,
 * and routes Rx main-thread work to the main looper. Each test then seeds data through the DI
 * graph, builds the activity and walks its map and logs tabs. The helpers idle the main looper
 * after each UI action so posted work lands before an assertion. List counts that depend on
 * background loads are polled with PulsateTestHost.await instead of being asserted once.
 */
package com.obvora.internal.features.debug

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.location.PulsateBeacon
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.features.debug.ui.location.beacon.PulsateDebugBeaconActivity
import com.obvora.internal.features.debug.ui.location.beacon.logs.PulsateDebugBeaconLogListFragment
import com.obvora.internal.features.debug.ui.location.beacon.map.PulsateDebugBeaconMapFragment
import com.obvora.internal.features.debug.ui.location.geofence.PulsateDebugGeofenceActivity
import com.obvora.internal.features.debug.ui.location.geofence.PulsateDebugGeofenceViewModel
import com.obvora.internal.features.debug.ui.location.geofence.logs.PulsateDebugGeofenceLogListFragment
import com.obvora.internal.features.debug.ui.location.geofence.map.PulsateDebugMapFragment
import com.obvora.internal.features.debug.ui.location.geofence.map.PulsateDebugMapListAdapter
import com.obvora.internal.features.debug.ui.location.geofence.map.PulsateDebugMapLocationListAdapter
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 29: the geofence and beacon debug screens. */
@RunWith(RobolectricTestRunner::class)
class PulsateDebugLocationScreensTest {

    @Before
    fun setUp() {
        PulsateTestHost.start()
        // The SDK instance is built with the host's app id and key before any DI lookup or screen
        // in the tests.
        PulsateFactory.getInstance(PulsateAuthData(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))
        // The Play services version the map fragment looks for in the app's manifest
        val app = PulsateTestHost.application
        // The metadata goes on the package info Robolectric keeps for the app, which is where the
        // manifest lookup reads it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { putInt("com.google.android.gms.version", GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) }
        // Play services reads that manifest value once a process: read it again
        Class.forName("com.google.android.gms.common.internal.zzah").getDeclaredField("zzb")
            .apply { isAccessible = true }.setBoolean(null, false)
        // These screens set LiveData values where the repos deliver: on the main looper, as on a device
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    @After
    fun tearDown() {
        // Stops the host's server after each test; setUp starts it again for the next one.
        PulsateTestHost.server.stop()
    }

    /**
     * Runs every task posted to the main looper so far, so clicks, fragment transactions and
     * LiveData posts have taken effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private inline fun <reified T : Fragment> FragmentActivity.fragment(): T {
        // Pending fragment transactions, such as a pager adding its page, must finish before the
        // fragment manager is searched.
        idle()
        // single() fails the test if there are no fragments of that type or more than one.
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * requireView throws if the fragment's view has not been created yet.
     */
    private fun Fragment.list(id: Int): RecyclerView = requireView().findViewById(id)

    private fun Activity.openLogsTab() {
        // Page 1 is the logs tab; false switches pages at once instead of scrolling, so one idle
        // is enough.
        findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        idle()
    }

    /** The toolbar's search and delete (confirmed) actions. */
    private fun Activity.search(text: String) {
        // Item 1's action view is the SearchView. setQuery with submit true runs the query as if
        // the user had entered it.
        val menu = findViewById<Toolbar>(R.id.toolbar).menu
        (menu.findItem(1).actionView as SearchView).setQuery(text, true)
        idle()
    }

    private fun Activity.deleteAll() {
        // performIdentifierAction returns true only if the menu has item 3 and handled it. That
        // item opens a confirmation dialog, and the positive button confirms it.
        assertTrue(findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(3, 0))
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun geofenceScreenMapTabSwitchesListsAndTogglesAndLogsTabFiltersSearchesAndDeletes() {
        val dataManager = PulsateProvider.getDI().dataManager()
        // There is one SUCCESS log and two FAIL logs, so the error filter should leave two rows.
        dataManager.insertPulsateGeofenceLog(PulsateGeofenceLogDBO("g1", "Home", 1, 1_000L, geofenceEventStatus = "GEOFENCE EVENT SUCCESS"))
        dataManager.insertPulsateGeofenceLog(PulsateGeofenceLogDBO("g2", "Office", 2, 2_000L, geofenceEventStatus = "GEOFENCE EVENT FAIL"))
        dataManager.insertPulsateGeofenceLog(PulsateGeofenceLogDBO("g3", "Gym", 2, 3_000L, geofenceEventStatus = "GEOFENCE EVENT FAIL"))

        val app = PulsateTestHost.application
        // The theme is set before setup() runs onCreate, so the screen's views inflate with the
        // SDK's theme.
        val activity = Robolectric.buildActivity(
            PulsateDebugGeofenceActivity::class.java, PulsateDebugGeofenceActivity.createIntent(app)
        ).also { it.get().setTheme(R.style.Theme_Pulsate) }.setup().get()

        // Map tab: the FAB and the map toggles show; the list's bottom bar swaps fences and history
        val map = activity.fragment<PulsateDebugMapFragment>()
        // The FAB shows on the map tab and is hidden on the logs tab, as checked below.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.all_fab).visibility)
        val fences = map.list(R.id.adgl_recycler_view)
        assertTrue(fences.adapter is PulsateDebugMapListAdapter)
        // The bottom bar swaps the adapter on the same RecyclerView, which is why the earlier
        // reference is checked again.
        map.requireView().findViewById<BottomNavigationView>(R.id.adgl_bottom_navigation).selectedItemId = R.id.bn_history
        assertTrue(fences.adapter is PulsateDebugMapLocationListAdapter)
        map.requireView().findViewById<CheckBox>(R.id.accuracy_checkbox).isChecked = true
        map.requireView().findViewById<CheckBox>(R.id.location_checkbox).isChecked = false
        // The view model is scoped to the activity, so this is the one the fragment writes the
        // checkbox changes to. !! fails if no state has been set yet.
        val state = ViewModelProvider(activity)[PulsateDebugGeofenceViewModel::class.java].uiState.value!!
        assertTrue(state.showAccuracy && !state.showLocations && state.showGeofences)

        // Logs tab: all, failed only, a search, then delete
        activity.openLogsTab()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.all_fab).visibility)
        val logs = activity.fragment<PulsateDebugGeofenceLogListFragment>()
        val rows = logs.list(R.id.adglf_recycler_view)
        // Rows come from a repository load that finishes after the tab opens, so the count is
        // polled.
        assertTrue(PulsateTestHost.await { rows.adapter!!.itemCount == 3 })
        logs.requireView().findViewById<View>(R.id.btn_error_logs).performClick()
        assertTrue(PulsateTestHost.await { rows.adapter!!.itemCount == 2 })
        // "OFFI" matches "Office" despite the case. It is combined with the active error filter,
        // which also keeps that FAIL entry.
        activity.search("OFFI")
        assertTrue(PulsateTestHost.await { rows.adapter!!.itemCount == 1 })
        activity.search("nowhere")
        assertTrue(PulsateTestHost.await { rows.adapter!!.itemCount == 0 })
        activity.deleteAll()
        logs.requireView().findViewById<View>(R.id.btn_all_logs).performClick()
        assertTrue(PulsateTestHost.await { rows.adapter!!.itemCount == 0 })
    }

    @Test
    fun beaconScreenListsTheBeaconsTriggersAnEventAndLogsIt() {
        // Both beacons share this uuid and their second value. They differ only in their third
        // value, so the manager holds two.
        val uuid = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6"
        val locationManager = PulsateProvider.getDI().locationManager()
        locationManager.updateBeacons(listOf(PulsateBeacon(uuid, "1", "2"), PulsateBeacon(uuid, "1", "3")), true)
        // The beacon manager takes up new beacons 30 s after they arrive
        assertTrue(PulsateTestHost.await(40_000) { locationManager.getAllBeacons().size == 2 })

        val app = PulsateTestHost.application
        val activity = Robolectric.buildActivity(
            PulsateDebugBeaconActivity::class.java, PulsateDebugBeaconActivity.createIntent(app)
        ).also { it.get().setTheme(R.style.Theme_Pulsate) }.setup().get()
        val beacons = activity.fragment<PulsateDebugBeaconMapFragment>().list(R.id.adbf_recycler_view)
        assertTrue(PulsateTestHost.await { beacons.adapter!!.itemCount == 2 })
        // Measuring and laying out gives the RecyclerView a size, so it creates its row views.
        // getChildAt(0) needs those views.
        beacons.measure(0, 0)
        beacons.layout(0, 0, 1000, 2000)

        // Trigger on the first row: the dialog's CANCEL sends nothing, ENTER sends the event
        fun trigger(button: Int) {
            // Each call opens the first beacon's trigger dialog and presses one button on it.
            beacons.getChildAt(0).findViewById<View>(R.id.beacon_card_trigger_btn).performClick()
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idle()
        }
        // Cancelling first, then entering, lets the count below show that exactly one beacon
        // request came from the two dialogs.
        trigger(DialogInterface.BUTTON_NEUTRAL)
        trigger(DialogInterface.BUTTON_POSITIVE)
        val server = PulsateTestHost.server
        // The request is sent in the background: wait for it, then check that no second one was
        // made.
        assertTrue(PulsateTestHost.await { server.requests().any { "beacon" in it.path } })
        assertEquals(1, server.requests().count { "beacon" in it.path })

        activity.openLogsTab()
        val logs = activity.fragment<PulsateDebugBeaconLogListFragment>()
        val rows = logs.list(R.id.adbf_recycler_view)
        val all = logs.requireView().findViewById<View>(R.id.btn_all_logs)
        // The event's log is written once the answer is in: reload until it shows. Every load
        // answers later and the last answer wins, so each filter is repeated until it shows.
        assertTrue(PulsateTestHost.await { all.performClick(); rows.adapter!!.itemCount == 1 })
        val errors = logs.requireView().findViewById<View>(R.id.btn_error_logs)
        assertTrue(PulsateTestHost.await { errors.performClick(); rows.adapter!!.itemCount == 0 })
        // The search is repeated until a load answers with the event's log, which matches "Enter".
        assertTrue(PulsateTestHost.await { activity.search("Enter"); rows.adapter!!.itemCount == 1 })
        activity.deleteAll()
        // After deletion, the all-logs view is reloaded until it answers empty.
        assertTrue(PulsateTestHost.await { all.performClick(); rows.adapter!!.itemCount == 0 })
    }
}
