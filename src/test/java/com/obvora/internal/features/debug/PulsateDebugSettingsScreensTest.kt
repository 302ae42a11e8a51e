/*
 * Exercises the SDK settings and user settings fragments, the in-app preview and the logs view
 * model. Each fragment runs inside a bare FragmentActivity once the SDK is set up against the test
 * host. The settings screens are checked both ways: their fields must show what the settings and
 * user use cases hold, and a save must write the edited values back. The tests read those values
 * through the same use cases with runBlocking. Loads and saves finish asynchronously, so
 * assertions poll with PulsateTestHost.await.
 */
package com.obvora.internal.features.debug

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.ui.inapp.PulsateDebugInAppFragment
import com.obvora.internal.features.debug.ui.logs.LogPriorityFilter
import com.obvora.internal.features.debug.ui.logs.PulsateDebugLogsEffect
import com.obvora.internal.features.debug.ui.logs.PulsateDebugLogsEvent
import com.obvora.internal.features.debug.ui.logs.PulsateDebugLogsViewModel
import com.obvora.internal.features.debug.ui.settings.PulsateDebugSdkSettingsFragment
import com.obvora.internal.features.debug.ui.settings.PulsateDebugUserSettingsFragment
import com.obvora.internal.features.logger.PulsateLogger
import com.obvora.internal.features.logger.PulsateMemoryLogTree
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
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
import timber.log.Timber

/** Job 29: the SDK and user settings screens, the in-app preview and the logs view model. */
@RunWith(RobolectricTestRunner::class)
class PulsateDebugSettingsScreensTest {

    @Before
    fun setUp() {
        PulsateTestHost.start()
        PulsateFactory.getInstance(PulsateAuthData(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))
    }

    @After
    fun tearDown() {
        PulsateTestHost.server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** No activity of the SDK hosts these fragments: a plain FragmentActivity does here. */
    private fun host(fragment: Fragment): FragmentActivity {
        // The SDK follows activities once its start has registered its lifecycle callbacks
        val app = PulsateTestHost.application
        // Reads the Application's private list of registered lifecycle callbacks by reflection.
        // The wait below makes sure the SDK's lifecycle manager sees the activity created next.
        val callbacks = android.app.Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(app) as List<*>
        assertTrue(PulsateTestHost.await { PulsateProvider.getDI().pulsateLifecycleManager() in callbacks })
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() runs onCreate, so the fragment's views inflate with it.
        controller.get().setTheme(R.style.Theme_Pulsate)
        val activity = controller.setup().get()
        // commitNow adds the fragment synchronously, so its view exists when host returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity
    }

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    /**
     * Checking a radio button also unchecks the others in its RadioGroup, which is how the on/off
     * choices switch.
     */
    private fun Fragment.check(id: Int) = requireView().findViewById<RadioButton>(id).setChecked(true)
    private fun Fragment.checked(id: Int) = requireView().findViewById<RadioButton>(id).isChecked
    private fun Fragment.edit(id: Int): EditText = requireView().findViewById(id)

    /**
     * Fetched from the DI graph on every access.
     */
    private val settingsUseCases get() = PulsateProvider.getDI().settingsUseCases()
    /**
     * runBlocking lets the test call the suspend use cases from the test thread.
     */
    private fun inAppDuration() = runBlocking { settingsUseCases.getSettings().inAppDuration }
    /**
     * Asks whether the current access token is on the blacklist.
     */
    private fun tokenBlacklisted() = runBlocking { settingsUseCases.isTokenInBlacklist(settingsUseCases.getAccessToken()) }

    @Test
    fun sdkSettingsScreenSavesTheInAppDurationAndTheTokenBlacklist() {
        val fragment = PulsateDebugSdkSettingsFragment()
        host(fragment)
        val duration = fragment.edit(R.id.in_app_duration_text_input_edit_text)
        // The field is filled from the stored settings after the screen loads, so its text is
        // polled.
        assertTrue(PulsateTestHost.await { duration.text.toString() == inAppDuration().toString() })
        assertTrue(fragment.checked(R.id.radio_button_blacklist_token_off))

        // A zero duration is refused; the blacklist choice still goes through
        duration.setText("0")
        fragment.check(R.id.radio_button_blacklist_token_on)
        fragment.click(R.id.btn_save)
        assertTrue(PulsateTestHost.await { tokenBlacklisted() })
        // 12 is the duration the screen loaded. The refused 0 leaves it unchanged.
        assertEquals(12, inAppDuration())

        duration.setText("7")
        fragment.check(R.id.radio_button_blacklist_token_off)
        fragment.click(R.id.btn_save)
        // Both values are written by the save, so both are polled together.
        assertTrue(PulsateTestHost.await { inAppDuration() == 7 && !tokenBlacklisted() })
        // After saving, the screen still shows the saved duration and the blacklist choice.
        assertTrue(PulsateTestHost.await { duration.text.toString() == "7" && fragment.checked(R.id.radio_button_blacklist_token_off) })
    }

    @Test
    fun userSettingsScreenShowsTheUserAndSavesItsChoices() {
        val userUseCases = PulsateProvider.getDI().userUseCases()
        val fragment = PulsateDebugUserSettingsFragment()
        host(fragment)
        // A fresh user starts authorized and with in-app messages on.
        assertTrue(PulsateTestHost.await {
            fragment.checked(R.id.radio_button_authorize) && fragment.checked(R.id.radio_button_in_app_on)
        })

        fragment.check(R.id.radio_button_unauthorize)
        fragment.check(R.id.radio_button_in_app_off)
        fragment.click(R.id.btn_save)
        assertTrue(PulsateTestHost.await {
            // The user data read back from the use case must reflect both unchecked choices.
            runBlocking { userUseCases.getUserData() }.let { !it.isAuthorized && !it.isInAppEnabled }
        })
    }

    @Test
    fun inAppPreviewShowsTheBuiltSmallInAppOnTheScreen() {
        val fragment = PulsateDebugInAppFragment()
        val activity = host(fragment)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // A shown in-app is added to the activity's content view, so the count must grow.
        val before = content.childCount

        fragment.click(R.id.size_small_radio)
        // The small size shows only its own container, with the big one gone.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.small_size_container).visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.big_size_container).visibility)
        fragment.edit(R.id.small_text_edit).setText("Hello from the preview")
        fragment.click(R.id.build_inapp_button)
        // The manager waits 1.5 s before it shows an in-app
        assertTrue(PulsateTestHost.await { content.childCount > before })
    }

    @Test
    fun logsViewModelFiltersByTextAndPriorityCopiesAndClears() {
        // The tree the debug manager's install plants (the SDK's own lines may come in too)
        PulsateLogger.plantMemoryLogTree()
        // Clears lines left by earlier tests. The SDK may still add lines, so every check filters
        // on "dbgvm".
        PulsateMemoryLogTree.clearLogs()
        Timber.w("dbgvm token refreshed")
        Timber.e("dbgvm beacon send failed")
        Timber.w("dbgvm beacon sent")
        val viewModel = PulsateDebugLogsViewModel()
        val effects = mutableListOf<PulsateDebugLogsEffect>()
        // Collects state in the view model's scope, so the flow has a subscriber while the test
        // reads its value.
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        // Effects are kept in the order they are emitted, which the two assertions at the end rely
        // on.
        viewModel.effects.onEach { effects.add(it) }.launchIn(viewModel.viewModelScope)
        fun shown() = viewModel.state.value.filteredLogs.filter { "dbgvm" in it.message }
        // The three lines reach the tree and the state asynchronously, so the count is polled.
        assertTrue(PulsateTestHost.await { shown().size == 3 })

        // The upper-case query matches the lower-case lines. Two of the three contain "dbgvm
        // beacon".
        viewModel.handleEvent(PulsateDebugLogsEvent.SearchQueryChanged("DBGVM BEACON"))
        assertEquals(2, shown().size)
        // With the query still set, ERROR leaves only the Timber.e line.
        viewModel.handleEvent(PulsateDebugLogsEvent.LogPriorityFilterChanged(LogPriorityFilter.ERROR))
        val failed = shown().single()
        assertEquals("dbgvm beacon send failed", failed.message)
        // A blank query is no filter at all
        viewModel.handleEvent(PulsateDebugLogsEvent.SearchQueryChanged("   "))
        // With both filters reset, all three lines show again.
        viewModel.handleEvent(PulsateDebugLogsEvent.LogPriorityFilterChanged(LogPriorityFilter.ALL))
        assertEquals(3, shown().size)

        // The copied text is the timestamp, the priority letter and the tag, then the message. For
        // these untagged lines the tag prints as null.
        viewModel.handleEvent(PulsateDebugLogsEvent.CopyLog(failed))
        viewModel.handleEvent(PulsateDebugLogsEvent.ClearLogs)
        // Both effects and the emptied log list arrive asynchronously, so all are polled together.
        assertTrue(PulsateTestHost.await { effects.size == 2 && viewModel.state.value.allLogs.none { "dbgvm" in it.message } })
        assertEquals(PulsateDebugLogsEffect.CopyToClipboard("${failed.timestamp} E/null: ${failed.message}"), effects[0])
        assertEquals(PulsateDebugLogsEffect.ShowMessage("Logs cleared"), effects[1])
        assertFalse(viewModel.state.value.isLoading)
    }
}
