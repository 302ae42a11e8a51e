/*
 * Coordinates beacon scanning and geofencing behind one singleton. start polls on an RxJava
 * interval until location permission is granted and the user's location setting is on, then starts
 * both managers and disposes its own subscription so polling ends. update re-reads user data and
 * either starts polling again or stops both managers. Beacon and geofence lists are written
 * through the data manager, and a completed beacon write notifies the beacon manager. Errors from
 * the Rx callbacks and the coroutines go to the crash reporter from the DI provider.
 */
package com.obvora.internal.features.location

import android.location.Location
import com.google.android.gms.location.GeofencingEvent
import com.obvora.external.pulsate.listener.IPulsateGeofenceListener
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.location.PulsateBeacon
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.location.beacon.PulsateBeaconManager
import com.obvora.internal.features.location.geofence.PulsateGeofenceManager
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.util.PulsateDeviceUtils
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.altbeacon.beacon.Beacon

@Singleton
internal class PulsateLocationManagerPrivate @Inject constructor(
    val pulsateBeaconManager: PulsateBeaconManager,
    val pulsateGeofenceManager: PulsateGeofenceManager,
    private val mPulsateDataManager: PulsateDataManager,
    val mPulsateUserUseCases: PulsateUserUseCases
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later ticks and update
     * calls still run on the IO dispatcher.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Reports exceptions that escape a launched coroutine instead of letting them propagate.
     */
    private val mHandler = CoroutineExceptionHandler { _, exception ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }
    /**
     * Holds the polling interval subscription; start clears it before subscribing again, so only
     * the newest interval is kept.
     */
    val mCompositeDisposable = CompositeDisposable()

    fun start() {
        // Disposes any earlier interval so repeated start or restart calls do not leave several
        // pollers ticking.
        mCompositeDisposable.clear()
        // Retries every minute until the location manager has been started once
        Observable.interval(10, 60, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                // Each tick launches its own coroutine and does not wait for it; the first tick
                // fires 10 s after subscribing, then one every 60 s.
                override fun onNext(aLong: Long) {
                    mScope.launch(mHandler) {
                        // Only this tick ends here; the interval keeps running, so the start is
                        // tried again a minute later.
                        if (!PulsateDeviceUtils.isLocationPermissionGranted()) {
                            PulsateDebugLogger.showLog(
                                PulsateDebugLogger.LOG_LOCATION_MANAGER,
                                PulsateLogTag.PULSATE_LOCATION_MANAGER,
                                "Trying to start PulsateLocationManager but !isLocationPermissionGranted()."
                            )
                            return@launch
                        }
                        try {
                            val userData = mPulsateUserUseCases.getUserData.invoke()
                            // As with the permission check, the next tick tries again, so enabling
                            // the setting later is picked up within about a minute.
                            if (!userData.isLocationEnabled) {
                                PulsateDebugLogger.showLog(
                                    PulsateDebugLogger.LOG_LOCATION_MANAGER,
                                    PulsateLogTag.PULSATE_LOCATION_MANAGER,
                                    "Start PulsateLocationManager Failed - Location Manager disabled. Use setLocationUpdatesEnabled(true) to turn on Location Scanning."
                                )
                                return@launch
                            }

                            PulsateDebugLogger.showLog(
                                PulsateDebugLogger.LOG_LOCATION_MANAGER,
                                PulsateLogTag.PULSATE_LOCATION_MANAGER,
                                "Start PulsateLocationManager."
                            )

                            // Both managers are started before the subscription is cleared; if
                            // either throws, the catch reports it and the interval stays alive to
                            // retry.
                            pulsateBeaconManager.start()

                            //Start Geofencing
                            pulsateGeofenceManager.startGeofencing()
                            // Disposes the interval from inside the coroutine, which ends polling
                            // after the first successful start.
                            mCompositeDisposable.clear()
                        } catch (e: Exception) {
                            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                        }
                    }
                }

                // An Rx error ends the interval stream, so no further start attempts happen after
                // this is reported.
                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }

                override fun onComplete() {}
            })
    }

    /**
     * The managers stop at once, but start only schedules polling, so they resume no sooner than
     * 10 s later and only if permission and the setting allow.
     */
    fun restart() {
        stop()
        start()
    }

    /**
     * Stops only the two managers; the polling subscription in mCompositeDisposable is left as is.
     */
    private fun stop() {
        pulsateBeaconManager.stop()
        pulsateGeofenceManager.stopGeofencing()
    }

    /**
     * Without permission neither start nor stop runs, so the managers stay in whatever state they
     * were in.
     */
    fun update() {
        mScope.launch(mHandler) {
            try {
                val userData = mPulsateUserUseCases.getUserData.invoke()
                if (!PulsateDeviceUtils.isLocationPermissionGranted()) {
                    PulsateDebugLogger.showLog(
                        PulsateDebugLogger.LOG_LOCATION_MANAGER,
                        PulsateLogTag.PULSATE_LOCATION_MANAGER,
                        "Trying to start PulsateLocationManager but !isLocationPermissionGranted()."
                    )
                    return@launch
                }
                if (userData.isLocationEnabled) {
                    // Calls start, which resets the interval, so the managers are started again
                    // from the first tick about 10 s later.
                    start()
                } else {
                    stop()
                }
            } catch (e: Exception) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    fun setGeofenceListener(listener: IPulsateGeofenceListener?) {
        pulsateGeofenceManager.setGeofenceListener(listener)
    }

    /**
     * Suspends while the geofence manager looks up the location; null is passed through unchanged.
     */
    suspend fun getLastKnownLocation(): Location? {
        return pulsateGeofenceManager.getLastKnownLocation()
    }

    fun insertActiveBeacon(beacon: Beacon?, event: String?) {
        pulsateBeaconManager.insertActiveBeacon(beacon, event)
    }

    fun insertActiveGeofence(guid: String?, transition: Int) {
        pulsateGeofenceManager.insertActiveGeofence(guid, transition)
    }

    fun getAllGeofences(): List<PulsateGeofence> {
        return pulsateGeofenceManager.getAllGeofences()
    }

    /**
     * Active geofences are whatever the geofence manager reports as tracked.
     */
    fun getActiveGeofences(): List<PulsateGeofence> {
        return pulsateGeofenceManager.getTrackedGeofences()
    }

    /**
     * With update false the list is ignored; with update true a null list is written as an empty
     * list. Unlike updateBeacons, the geofence manager is not notified after the write.
     */
    fun updateGeofences(geofences: List<PulsateGeofence>?, update: Boolean) {
        if (update) {
            val localGeofences = geofences ?: ArrayList()
            mPulsateDataManager.insertGeofences(localGeofences).subscribe(object :
                CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {}
                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
        }
    }

    /**
     * Returns the beacon manager's list object itself, with whatever it holds at call time.
     */
    fun getAllBeacons(): List<PulsateBeacon> {
        return pulsateBeaconManager.mAllPulsateBeacons
    }

    /**
     * With update false nothing happens; a null list with update true is written as an empty list.
     */
    fun updateBeacons(beacons: List<PulsateBeacon>?, update: Boolean) {
        if (update) {
            val localBeacons = beacons ?: ArrayList()
            mPulsateDataManager.insertBeacons(localBeacons).subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}
                // Runs only after the insert completes, so the beacon manager is notified only
                // once the new beacons are stored.
                override fun onComplete() {
                    pulsateBeaconManager.onNewBeaconsReceived()
                }

                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
        }
    }

    fun handleGeofencingEvent(geofencingEvent: GeofencingEvent) {
        pulsateGeofenceManager.handleGeofencingEvent(geofencingEvent)
    }

    fun handleLocationUpdate(location: Location) {
        // Every update from here is tagged with the fixed source label "PulsateLocationReceiver".
        pulsateGeofenceManager.handleLocationUpdate(location, "PulsateLocationReceiver")
    }

    fun logBeaconManagerState() {
        pulsateBeaconManager.logCurrentState()
    }

    fun logGeofenceManagerState() {
        pulsateGeofenceManager.logCurrentState()
    }
}
