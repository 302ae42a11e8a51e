package com.obvora.example

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ProviderInfo
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.obvora.PulsateTestHost
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.external.pulsate.listener.IPulsateRequestListener
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.network.PulsateUrl
import com.obvora.stubs.server.PulsateStandInServer
import org.altbeacon.beacon.BeaconManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

/**
 * A host app's use of the SDK, run under Robolectric (the Android host here) against the stand-in
 * messaging service. Run it with the command in README.
 */
@RunWith(RobolectricTestRunner::class)
class PulsateHostExample {

    @Test
    fun run() {
        // Each id is 64 characters ("a1" and "b2" repeated 32 times). The same pair goes to the
        // SDK and to tokenFor below, so the server app looked up at the end is the one the session
        // ran against.
        val appId = "a1".repeat(32)
        val appKey = "b2".repeat(32)
        // An app's merged manifest declares AltBeacon's service; the one built here holds the SDK's only.
        BeaconManager.setManifestCheckingDisabled(true)
        val server = PulsateStandInServer().start()
        println("stand-in server at ${server.baseUrl()}")

        // Android's part: FirebaseInitProvider starts Firebase (from the app's google-services
        // values) on a device that has its push token; androidx.startup's InitializationProvider
        // runs ProcessLifecycleInitializer, whose two calls are internal to lifecycle-process (so
        // by reflection here); the manifest's provider is created with the Application as its
        // context; the main looper runs what they posted.
        val application: Application = RuntimeEnvironment.getApplication()
        // Firebase is started first, then the process lifecycle, then PulsateProvider, in the
        // order the comment above gives for a device.
        PulsateTestHost.startFirebase()
        Class.forName("androidx.lifecycle.LifecycleDispatcher")
            .getMethod("init", Context::class.java).invoke(null, application)
        ProcessLifecycleOwner::class.java
            .getMethod("init\$lifecycle_process_release", Context::class.java).invoke(null, application)
        PulsateProvider().attachInfo(application, ProviderInfo().apply { authority = "com.obvora.host.pulsate" })
        // The provider and the lifecycle setup post work to the main looper. Without this idle
        // that work has not run when getDI() is called below.
        shadowOf(Looper.getMainLooper()).idle()
        println("SDK started by PulsateProvider")

        // The SDK's own switch to another server.
        PulsateProvider.getDI().pulsateDebugManager().enterMultiloginMode()
        PulsateUrl.changeData(server.hostAndPort(), "http://")

        // Android starts the app's first activity: the app comes to the foreground.
        Robolectric.buildActivity(Activity::class.java).setup()

        // The app developer's part.
        val pulsate = PulsateFactory.getInstance(PulsateAuthData(appId, appKey))!!
        // Both onSuccess and onError count down, so the wait below ends on either outcome.
        val done = CountDownLatch(1)
        pulsate.startPulsateSessionForAlias("jane", object : IPulsateRequestListener {
            override fun onSuccess() { println("session started"); done.countDown() }
            override fun onError(e: Throwable?) { println("session failed: $e"); done.countDown() }
        })
        // Waits at most 20 000 ms for the session callback.
        PulsateTestHost.await(20_000) { done.count == 0L }
        pulsate.createEvent("example_opened")
        // The condition is always false, so this only lets 3000 ms pass, giving the SDK time to
        // send the event before the server is read.
        PulsateTestHost.await(3000) { false }

        val app = server.app(PulsateStandInServer.tokenFor(appId, appKey))
        for (device in app.devices()) {
            // user is null for a device with no "jane" user, and then the events print as "null".
            val user = device.user("jane")
            println("device ${device.guid}: alias ${device.alias()}, sessions started " +
                "${device.sessionsStarted()}, events ${user?.events()}")
        }
        // Stopped last, after the device data has been read from it.
        server.stop()
    }
}
