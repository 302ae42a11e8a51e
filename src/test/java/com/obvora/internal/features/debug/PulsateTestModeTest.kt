/*
 * Covers test mode. A test-mode push flips PulsateDebugLogger.PULSATE_TEST_MODE and the stored
 * setting, and turning it off later uploads the run's log files to a storage bucket. The test then
 * inspects the paths and bytes written to that bucket. It also opens the test-mode screen from its
 * pending intent and checks that its buttons start the beacon and geofence screens. setUp and
 * tearDown both reset the static flag because it outlives each test. setUp clears the bucket's
 * recorded paths before the SDK starts.
 */
package com.obvora.internal.features.debug

import android.app.PendingIntent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.storage.FirebaseStorage
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.ui.PulsateTestModeActivity
import com.obvora.internal.features.debug.ui.location.beacon.PulsateDebugBeaconActivity
import com.obvora.internal.features.debug.ui.location.geofence.PulsateDebugGeofenceActivity
import com.obvora.internal.features.fcm.receiver.PulsateFirebaseMessagingService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 28: test mode from its push, its screen, and the log upload on leaving it. */
@RunWith(RobolectricTestRunner::class)
class PulsateTestModeTest {

    /**
     * The storage instance the upload writes to. Its paths and getBytes show what was uploaded.
     */
    private val bucket = FirebaseStorage.getInstance("gs://debug-logs.example")

    @Before
    fun setUp() {
        PulsateTestHost.start()
        // The flag is static, so a value left by an earlier test would carry over.
        PulsateDebugLogger.PULSATE_TEST_MODE = false
        bucket.paths.clear()
        val app = PulsateTestHost.application
        // The host app's label and version name, which the upload names
        app.applicationInfo.nonLocalizedLabel = "Host"
        // This version name shows up in the uploaded text checked below.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        // A device with Bluetooth LE: the state log asks the beacon library for it
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        PulsateFactory.getInstance(PulsateAuthData(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY))
    }

    @After
    fun tearDown() {
        PulsateDebugLogger.PULSATE_TEST_MODE = false
        PulsateTestHost.server.stop()
    }

    /**
     * Builds an SDK test-mode push with the given value and hands it straight to a new messaging
     * service instance.
     */
    private fun push(value: String) = PulsateFirebaseMessagingService().onMessageReceived(
        RemoteMessage.Builder("x").setData(
            mapOf("sender" to "Pulsate", "action" to "test_mode", "action_value" to value)
        ).build()
    )

    private fun storedTestMode() = runBlocking { PulsateProvider.getDI().settingsUseCases().getSettings().isTestMode }

    @Test
    fun testModePushTurnsItOnAndOffAndLeavingUploadsTheLogs() {
        push("on")
        // "on" is not an accepted value, so test mode stays off.
        assertFalse(PulsateDebugLogger.PULSATE_TEST_MODE)

        push("true")
        assertTrue(PulsateDebugLogger.PULSATE_TEST_MODE)
        // The stored setting is written asynchronously, so it is polled.
        assertTrue(PulsateTestHost.await { storedTestMode() })

        push("false")
        assertFalse(PulsateDebugLogger.PULSATE_TEST_MODE)
        assertTrue(PulsateTestHost.await { !storedTestMode() })
        // 10 s after leaving, then 5 s for the state log: every file of the run goes to the bucket
        assertTrue(PulsateTestHost.await(30_000) { bucket.paths.any { "GEOFENCE_ERROR_EVENTS-" in it } })
        // single() fails unless exactly one beacon log file was uploaded.
        val beaconFile = bucket.paths.single { "BEACON_ALL_EVENTS-" in it }
        // The path is built from the app label set in setUp.
        assertTrue(beaconFile, beaconFile.startsWith("logs/Host/"))
        val text = String(bucket.getBytes(beaconFile))
        // The file text starts with a line naming the app id.
        assertTrue(text, text.startsWith("App ID: ${PulsateTestHost.APP_ID}\n"))
        assertTrue(text, "App Version - 1.0" in text)
    }

    @Test
    fun testModeScreenFromItsNotificationIntentOpensTheBeaconAndGeofenceScreens() {
        val pendingIntent = PulsateTestModeActivity.createPendingIntent()
        assertTrue(shadowOf(pendingIntent).isActivityIntent)
        // The pending intent must carry the immutable flag.
        assertNotEquals(0, shadowOf(pendingIntent).flags and PendingIntent.FLAG_IMMUTABLE)
        // The activity is started from the intent the pending intent wraps, as a notification tap
        // would start it.
        val activity = Robolectric.buildActivity(
            PulsateTestModeActivity::class.java, shadowOf(pendingIntent).savedIntent
        ).also { it.get().setTheme(R.style.Theme_Pulsate) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val app = shadowOf(PulsateTestHost.application)

        activity.findViewById<View>(R.id.beacon_btn).performClick()
        // nextStartedActivity takes the started intent off the queue, so each button's check sees
        // only its own start.
        assertEquals(PulsateDebugBeaconActivity::class.java.name, app.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.geofence_btn).performClick()
        assertEquals(PulsateDebugGeofenceActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
