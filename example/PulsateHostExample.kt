package com.obvora.example

import android.app.Application
import android.content.pm.ProviderInfo
import com.obvora.PulsateTestHost
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.external.pulsate.listener.IPulsateRequestListener
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.network.PulsateUrl
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.stubs.server.PulsateStandInServer
import org.altbeacon.beacon.BeaconManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A host app's use of the SDK, run under Robolectric (the Android host here) against the stand-in
 * messaging service. Run it with the command in README.
 */
@RunWith(RobolectricTestRunner::class)
class PulsateHostExample {

    @Test
    fun run() {
        val appId = "a1".repeat(32)
        val appKey = "b2".repeat(32)
        PulsateDebugLogger.UNIT_TEST_MODE = true
        // An app's merged manifest declares AltBeacon's service; the one built here holds the SDK's only.
        BeaconManager.setManifestCheckingDisabled(true)
        val server = PulsateStandInServer().start()
        println("stand-in server at ${server.baseUrl()}")

        // Android's part: FirebaseInitProvider starts Firebase (from the app's google-services
        // values) on a device that has its push token, and the manifest's provider is created with
        // the Application as its context.
        val application: Application = RuntimeEnvironment.getApplication()
        PulsateTestHost.startFirebase()
        PulsateProvider().attachInfo(application, ProviderInfo().apply { authority = "com.obvora.host.pulsate" })
        println("SDK started by PulsateProvider")

        // The SDK's own switch to another server.
        PulsateProvider.getDI().pulsateDebugManager().enterMultiloginMode()
        PulsateUrl.changeData(server.hostAndPort(), "http://")

        // The app developer's part.
        val pulsate = PulsateFactory.getInstance(PulsateAuthData(appId, appKey))!!
        val done = CountDownLatch(1)
        pulsate.startPulsateSessionForAlias("jane", object : IPulsateRequestListener {
            override fun onSuccess() { println("session started"); done.countDown() }
            override fun onError(e: Throwable?) { println("session failed: $e"); done.countDown() }
        })
        done.await(20, TimeUnit.SECONDS)
        pulsate.createEvent("example_opened")
        Thread.sleep(3000)

        val app = server.app(PulsateStandInServer.tokenFor(appId, appKey))
        for (device in app.devices()) {
            val user = device.user("jane")
            println("device ${device.guid}: alias ${device.alias()}, sessions started " +
                "${device.sessionsStarted()}, events ${user?.events()}")
        }
        server.stop()
    }
}
