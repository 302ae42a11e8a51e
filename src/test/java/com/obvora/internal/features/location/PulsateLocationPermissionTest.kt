/*
 * Drives the SDK's own location prompts inside a Robolectric activity, using a launcher that only
 * records the permissions it is handed and a listener that records each answer as "allow" or
 * "deny". setUp boots the test host and fetches the manager. Each test builds an activity, asks
 * through the manager, and clicks one button of the prompt. It then checks three things: the
 * recorded answers, the recorded permission requests and, for allow, the manager's
 * location-updates flag. tearDown stops the host's server.
 */
package com.obvora.internal.features.location

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.external.pulsate.listener.IPulsateInAppLocationListener
import com.obvora.external.pulsate.manager.IPulsateManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Job 24: the SDK's own location prompts, answered with allow and not now. */
@RunWith(RobolectricTestRunner::class)
class PulsateLocationPermissionTest {

    /**
     * Each entry is the permission list of one launch call; an empty list means the SDK never
     * asked the system for a permission.
     */
    private val asked = mutableListOf<List<String>>()
    private val answers = mutableListOf<String>()
    private lateinit var manager: IPulsateManager

    /**
     * The launcher shows no system dialog and returns no result, so a test sees exactly what the
     * SDK would request and nothing more.
     */
    private val launcher = object : ActivityResultLauncher<Array<String>>() {
        override fun launch(input: Array<String>, options: ActivityOptionsCompat?) {
            asked += input.toList()
        }
        override fun unregister() {}
        override fun getContract() = ActivityResultContracts.RequestMultiplePermissions()
    }

    private val listener = object : IPulsateInAppLocationListener {
        override fun onAllow() { answers += "allow" }
        override fun onDeny() { answers += "deny" }
    }

    @Before
    fun setUp() {
        PulsateTestHost.start()
        // getInstance returns a nullable manager; the !! fails setup at once if the SDK could not
        // build one.
        manager = PulsateFactory.getInstance(PulsateAuthData(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))!!
        // PulsateOnSingleClickListener drops clicks in the first second of the clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
    }

    @After
    fun tearDown() {
        PulsateTestHost.server.stop()
    }

    private fun activity(): AppCompatActivity {
        // The AppCompat theme is set before setup() runs the create-start-resume cycle, because an
        // AppCompatActivity created without an AppCompat theme throws.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    /** Clicks a button of the prompt on screen; the buttons get their handlers once it is laid out. */
    private fun click(buttonId: Int) {
        // Idling the main looper runs the queued work that shows and lays out the prompt before
        // the popup is read.
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(PulsateTestHost.application).latestPopupWindow
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(buttonId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Checking that the popup is gone shows the button's click handler actually ran.
        assertFalse(popup.isShowing)
    }

    /**
     * isLocationUpdatesEnabled is a suspend call; runBlocking lets the await predicates poll it
     * from a plain lambda.
     */
    private fun updatesEnabled() = runBlocking { manager.isLocationUpdatesEnabled() }

    @Test
    fun allowTurnsLocationUpdatesOnAndAsksForFineLocation() {
        // Starting from disabled means the later true can only come from the allow answer; the
        // awaits are needed because the setting is applied asynchronously.
        manager.setLocationUpdatesEnabled(false)
        assertTrue(PulsateTestHost.await { updatesEnabled() == false })
        val activity = activity()

        // True means a prompt was put on screen.
        assertTrue(manager.askForLocationPermission(activity, listener, launcher))
        // One prompt at a time: a second ask while the first is up is refused.
        assertFalse(manager.askForLocationPermission(activity, listener, launcher))
        click(R.id.btn_opt_in)

        assertEquals(listOf("allow"), answers)
        // Allowing makes exactly one launch, and it asks for fine location alone.
        assertEquals(listOf(listOf(Manifest.permission.ACCESS_FINE_LOCATION)), asked)
        assertTrue(PulsateTestHost.await { updatesEnabled() == true })
    }

    @Test
    fun notNowOnTheBackgroundPromptDeniesWithoutAsking() {
        // With fine location granted, the foreground prompt is skipped, which leaves only the
        // background prompt to test.
        shadowOf(PulsateTestHost.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = activity()
        // Fine location is granted already: no foreground prompt.
        assertFalse(manager.askForLocationPermission(activity, listener, launcher))

        assertTrue(manager.askForBackgroundLocationPermission(activity, listener, launcher))
        click(R.id.btn_not_now)

        assertEquals(listOf("deny"), answers)
        // "Not now" answers the listener with deny and never reaches the launcher.
        assertTrue(asked.isEmpty())
        // The prompt is gone, so it may be offered again.
        assertTrue(manager.askForBackgroundLocationPermission(activity, listener, launcher))
    }
}
