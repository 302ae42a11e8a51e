package com.obvora

import android.app.Application
import android.content.pm.ProviderInfo
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.network.PulsateUrl
import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.logger.PulsateLogger
import com.obvora.stubs.server.PulsateStandInServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.altbeacon.beacon.BeaconManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * Test helper: does the host's part of the start (Android creating the manifest's PulsateProvider
 * with the Application as its context)
 * and points the SDK at the stand-in server.
 */
object PulsateTestHost {

    const val AUTHORITY = "com.obvora.host.pulsate"
    val APP_ID = "a1".repeat(32)
    val APP_KEY = "b2".repeat(32)

    lateinit var server: PulsateStandInServer

    val application: Application get() = RuntimeEnvironment.getApplication()

    fun start(): PulsateStandInServer {
        PulsateDebugLogger.UNIT_TEST_MODE = true
        PulsateLogger.PULSATE_UNIT_TEST_MODE = true
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        BeaconManager.setManifestCheckingDisabled(true)
        // The graph and the database are process-wide; each test starts from a fresh one.
        resetStatic(PulsateProvider::class.java, "diComponent")
        resetStatic(PulsateAppDatabase::class.java, "INSTANCE")
        server = PulsateStandInServer().start()
        // As Android does for a provider of the app's own package: the Application is its context.
        PulsateProvider().attachInfo(application, ProviderInfo().apply { authority = AUTHORITY })
        PulsateProvider.getDI().pulsateDebugManager().enterMultiloginMode()
        PulsateUrl.changeData(server.hostAndPort(), "http://")
        return server
    }

    /** Runs the main looper until [done] holds or the time runs out. */
    fun await(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun resetStatic(cls: Class<*>, name: String) {
        val field = cls.getDeclaredField(name)
        field.isAccessible = true
        field.set(null, null)
    }
}
