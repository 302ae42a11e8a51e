package com.obvora.internal.features.location

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.obvora.PulsateTestHost
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.location.geofence.client.PulsateLocationReceiver
import com.obvora.internal.util.PulsateCoroutineUtils
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.service.MonitoringStatus
import org.altbeacon.beacon.service.ScanJob
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Plays the device's part for the location jobs: Play services' fused and geofencing clients
 * (interfaces here) record their calls and answer from [lastLocation]; fixes and geofence
 * transitions reach the SDK's receivers as Play services would send them.
 */
internal class LocationDevice {
    val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()
    @Volatile var lastLocation: Location? = null
    /** The client method whose task fails, as Play services' may. */
    @Volatile var failing: String? = null

    /** Rx clock of the location managers' start loop (Observable.interval). */
    val rxClock = TestScheduler()

    fun install() {
        val app = PulsateTestHost.application
        // The device is online (WorkManager's network constraint) and has Bluetooth LE (AltBeacon).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val di = PulsateProvider.getDI()
        setField(di.pulsateLocationClient(), "mClient", client(FusedLocationProviderClient::class.java))
        setField(di.pulsateGeofencingClient(), "client", client(GeofencingClient::class.java))
        RxJavaPlugins.setComputationSchedulerHandler { rxClock }
    }

    fun uninstall() = RxJavaPlugins.setComputationSchedulerHandler(null)

    fun args(method: String) = calls.filter { it.first == method }.map { it.second }

    /** Waits for [done] while the managers' start loop ticks. */
    fun await(done: () -> Boolean) = PulsateTestHost.await(20_000) {
        rxClock.advanceTimeBy(10, TimeUnit.SECONDS)
        done()
    }

    private fun <T> client(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "LocationDevice.${type.simpleName}"
                else -> {
                    calls += method.name to (args?.toList() ?: emptyList())
                    val answer = if (method.name.startsWith("get")) lastLocation else null
                    if (method.name == failing) Tasks.forException<Any>(IllegalStateException("$failing failed"))
                    else if (method.returnType == Task::class.java) Tasks.forResult(answer) else null
                }
            }
        })

    fun deliverFix(fix: Location) = PulsateLocationReceiver().onReceive(PulsateTestHost.application,
        Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(fix))))

    /** What Play services adds to the SDK's PendingIntent for a transition of these request ids ("guid.name"). */
    fun transition(transition: Int, at: Location, vararg requestIds: String): Intent {
        val fences = requestIds.map {
            val fence = Geofence.Builder().setRequestId(it).setCircularRegion(at.latitude, at.longitude, 100f)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(transition).build()
            val parcel = Parcel.obtain()
            (fence as Parcelable).writeToParcel(parcel, 0)
            parcel.marshall().also { parcel.recycle() }
        }
        return Intent().putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.triggering_location", at)
            .putExtra("com.google.android.location.intent.extra.geofence_list", ArrayList(fences))
    }

    companion object {
        fun fix(lat: Double, lng: Double, ageMs: Long = 0) = Location("gps").apply {
            latitude = lat
            longitude = lng
            accuracy = 20f
            time = System.currentTimeMillis() - ageMs
        }

        fun setStatic(cls: Class<*>, name: String, value: Any?) =
            cls.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

        fun setField(owner: Any, name: String, value: Any?) =
            generateSequence<Class<*>>(owner.javaClass) { it.superclass }
                .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == name } }
                .apply { isAccessible = true }.set(owner, value)

        /**
         * Runs a manager's coroutine waits (debounces of 30 to 60 s, its throttle window) a hundred
         * times faster: its scope, and the throttle made on it, move to [QuickClock].
         */
        fun quicken(owner: Any, throttled: String? = null) {
            val scope = CoroutineScope(SupervisorJob() + QuickClock)
            setField(owner, "mScope", scope)
            if (throttled != null) {
                val run = owner.javaClass.getDeclaredMethod(throttled).apply { isAccessible = true }
                setField(owner, "mThrottleCallback",
                    PulsateCoroutineUtils().throttleFirst<Unit>(30000L, scope) { run.invoke(owner) })
            }
        }
    }
}

/** Dispatches on Dispatchers.IO; each delay lasts a hundredth of its length. */
@OptIn(InternalCoroutinesApi::class)
internal object QuickClock : CoroutineDispatcher(), Delay {
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "quick-clock").apply { isDaemon = true } }

    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = timer.schedule({ continuation.resume(Unit) }, timeMillis / 100, TimeUnit.MILLISECONDS)
        continuation.invokeOnCancellation { resume.cancel(false) }
    }
}

/**
 * What an app's merged manifest adds for AltBeacon (the manifest built here holds the SDK's own
 * entries only): its scan job ids. AltBeacon keeps process-wide singletons; each test starts them
 * afresh.
 */
internal object HostManifest {
    const val TOKEN = "host-fcm-token"

    fun install(app: android.app.Application) {
        LocationDevice.setStatic(BeaconManager::class.java, "sInstance", null)
        LocationDevice.setStatic(MonitoringStatus::class.java, "sInstance", null)
        declare(app, ScanJob::class.java.name, Bundle().apply {
            putInt("immediateScanJobId", 208352939)
            putInt("periodicScanJobId", 208352940)
        })
    }

    private fun declare(app: android.app.Application, service: String, meta: Bundle) =
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = service
            applicationInfo = app.applicationInfo
            metaData = meta
        })
}
