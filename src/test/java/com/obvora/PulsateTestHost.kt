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
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.json.JSONObject

/**
 * Test helper: does the host's part of the start (Android creating the manifest's PulsateProvider
 * with the Application as its context)
 * and points the SDK at the stand-in server.
 */
object PulsateTestHost {

    const val AUTHORITY = "com.obvora.host.pulsate"
    /**
     * 64 characters, "a1" 32 times; the start test's spaced value has the same length, so only its
     * space sets it apart.
     */
    val APP_ID = "a1".repeat(32)
    val APP_KEY = "b2".repeat(32)
    const val FCM_TOKEN = "fcm-token-of-this-device"

    lateinit var server: PulsateStandInServer

    val application: Application get() = RuntimeEnvironment.getApplication()

    fun start(): PulsateStandInServer {
        PulsateDebugLogger.UNIT_TEST_MODE = true
        PulsateLogger.PULSATE_UNIT_TEST_MODE = true
        // observeOn(mainThread) then runs on the calling thread, so no looper has to be driven;
        // the location screens test puts the real main looper back.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        BeaconManager.setManifestCheckingDisabled(true)
        // Started before the SDK, whose URLs are pointed at this server's host and port further
        // down.
        server = PulsateStandInServer().start()
        // As on a device, the default FirebaseApp exists before PulsateProvider starts the SDK.
        startFirebase()
        // The graph and the database are process-wide; each test starts from a fresh one. Jobs of
        // the last test still running call getDI(theirApplication): under the locks that building
        // them takes, none can build them for that Application between the reset and the start.
        synchronized(PulsateAppDatabase.Companion) {
            synchronized(PulsateProvider.Companion) {
                // Nulled so that the next getDI() and database access build new ones for this
                // test.
                resetStatic(PulsateProvider::class.java, "diComponent")
                resetStatic(PulsateAppDatabase::class.java, "INSTANCE")
                // As Android does for a provider of the app's own package: the Application is its context.
                PulsateProvider().attachInfo(application, ProviderInfo().apply { authority = AUTHORITY })
            }
        }
        // Runs after the start, so getDI() hands back the graph just built for this Application.
        PulsateProvider.getDI().pulsateDebugManager().enterMultiloginMode()
        // Every request of the SDK goes to the test server over plain http.
        PulsateUrl.changeData(server.hostAndPort(), "http://")
        return server
    }

    /** Runs the main looper until [done] holds or the time runs out. */
    fun await(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        // Wall-clock deadline: the SDK's background threads keep real time, not the looper's
        // clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Runs the main looper's due tasks, such as results posted back by background work.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // Gives background threads time to post their results before the next check.
            Thread.sleep(20)
        }
        return false
    }

    /**
     * As FirebaseInitProvider does on a device whose push token is already known: the default
     * FirebaseApp, and FirebaseMessaging's stored token (so getToken() answers without Play services).
     */
    fun startFirebase() {
        // initializeApp throws if a default FirebaseApp already exists, so the last test's apps go
        // first.
        FirebaseApp.getApps(application).forEach { it.delete() }
        // The Firebase components the AARs' manifests declare (not merged into the test manifest).
        shadowOf(application.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = application.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                listOf("messaging.FirebaseMessagingRegistrar", "installations.FirebaseInstallationsRegistrar",
                    "datatransport.TransportRegistrar").forEach {
                    putString("com.google.firebase.components:com.google.firebase.$it", "com.google.firebase.components.ComponentRegistrar")
                }
            }
        })
        val senderId = "123456789"
        @Suppress("DEPRECATION")
        val appVersion = application.packageManager.getPackageInfo(application.packageName, 0).versionCode.toString()
        val token = JSONObject().put("token", FCM_TOKEN).put("appVersion", appVersion)
            .put("timestamp", System.currentTimeMillis()).toString()
        application.getSharedPreferences("com.google.android.gms.appid", 0).edit()
            .putString("|T|$senderId|*", token).commit()
        // Without this marker FirebaseMessaging takes the store for a restored backup and clears it.
        java.io.File(application.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        // FirebaseMessaging keeps its token store in a static field; the next one reads this app's.
        resetStatic(com.google.firebase.messaging.FirebaseMessaging::class.java, "store")
        // The application ID embeds that same sender ID.
        FirebaseApp.initializeApp(application, FirebaseOptions.Builder()
            .setApplicationId("1:$senderId:android:0123456789abcdef").setApiKey("AIza" + "x".repeat(35))
            .setProjectId("test-project").setGcmSenderId(senderId).build())
    }

    /**
     * Nulls a static field; throws NoSuchFieldException if the field is renamed, which shows up
     * here first.
     */
    private fun resetStatic(cls: Class<*>, name: String) {
        val field = cls.getDeclaredField(name)
        field.isAccessible = true
        field.set(null, null)
    }
}
