/*
 * Starts and stops location-based geofencing, passes location fixes into storage, server downloads
 * and the geofencing client, and reports geofence transitions. A start request passes through a
 * 30-second throttle and then a 30-second debounce before it checks the user's location and
 * geofence settings. If both settings are on, it starts both clients and polls for a last known
 * location until one arrives. Each location fix is saved, may trigger a single download of
 * geofences, and is handed to the geofencing client. All background work runs in one coroutine
 * scope, so stopGeofencing can cancel it in one step while the scope stays usable for a later
 * start.
 */
package com.obvora.internal.features.location.geofence

import android.annotation.SuppressLint
import android.app.Application
import android.location.Location
import com.google.android.gms.location.GeofencingEvent
import com.obvora.external.pulsate.listener.IPulsateGeofenceListener
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.location.geofence.client.PulsateGeofencingClient
import com.obvora.internal.features.location.geofence.client.PulsateLocationClient
import com.obvora.internal.features.location.geofence.jobs.PulsateSendGeofence
import com.obvora.internal.features.session.PulsateSessionManager
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.util.PulsateCoroutineUtils
import com.obvora.internal.util.PulsateDeviceUtils
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingle
import kotlinx.coroutines.rx3.rxSingle

@Singleton
internal class PulsateGeofenceManager @Inject constructor(
    private val mApplication: Application,
    private val mPulsateLocationClient: PulsateLocationClient,
    private val mPulsateGeofencingClient: PulsateGeofencingClient,
    private val mPulsateDataManager: PulsateDataManager,
    private val mPulsateUserUseCases: PulsateUserUseCases
) {

    /**
     * True from the moment a debounced start begins its checks until stopGeofencing or a failed
     * start clears it; any later debounced start ends early while it is set.
     */
    private var mIsManagerActive = false

    /**
     * Only ever set to true, and nothing in this class clears it, so logCurrentState does its work
     * once per instance.
     */
    private var mIsLoggingState = false

    // Listener

    private var mGeofenceListener: IPulsateGeofenceListener? = null

    // Manager Dependencies

    private var mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Keeps uncaught coroutine errors from crashing the app
    private val mHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * The pending or running last-location lookup; it is replaced on each checkLastLocation call
     * and cancelled on stop.
     */
    private var mLastLocationUpdateJob: Job? = null

    /**
     * The pending delayed start; each throttled pass cancels the previous one, so only the latest
     * pass does any work.
     */
    private var mStartGeofencingDebounceJob: Job? = null

    // Coroutines Utils

    private val mPulsateCoroutineUtils = PulsateCoroutineUtils()

    // Utils

    private var mThrottleCallback: (Unit) -> Unit

    init {
        // The throttle is bound to the current mScope, which is why the field is a var: it is
        // rebuilt whenever the scope is replaced.
        mThrottleCallback = mPulsateCoroutineUtils.throttleFirst<Unit>(
            30000L,
            mScope
        ) {
            startGeofenceManagerThrottled()
        }

        log("PulsateGeofenceManager - init")
    }

    // ---------------------------------------------------------------------------------------------
    // - Geofencing Functions --------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    fun startGeofencing() {
        log("PulsateGeofenceManager - startGeofencing()")

        // Throttled to once per 30 sec
        mThrottleCallback(Unit)
    }

    /**
     * Runs only when the throttle lets a call through; it schedules the real start 30 s later, and
     * never starts the clients directly.
     */
    private fun startGeofenceManagerThrottled() {
        log("startGeofenceManagerThrottled - start")

        // Coroutines
        if (!mScope.isActive) {
            // A cancelled scope cannot launch new coroutines, so a fresh scope and a throttle tied
            // to it replace both old ones before anything is launched.
            mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            mThrottleCallback = mPulsateCoroutineUtils.throttleFirst<Unit>(
                30000L, // 30 sec
                mScope
            ) {
                startGeofenceManagerThrottled()
            }
        }

        // 1. Start debounce function
        mStartGeofencingDebounceJob?.cancel()
        // Launched with mHandler on the IO dispatcher; cancelChildren in stopGeofencing cancels
        // this job while it is still in its delay.
        mStartGeofencingDebounceJob = mScope.launch(mHandler) {
            // For example, a pass at t=0 does its work at t=30 s; another pass at t=10 s cancels
            // that job and moves the work to t=40 s.
            delay(30000L)
            try {

                // 1. Check if it should start the managers
                if (mIsManagerActive) {
                    log("PulsateGeofenceManager - mIsManagerActive")
                    return@launch
                } else {
                    // Set before the settings check, so a concurrent start sees it at once, and so
                    // stopGeofencing's guard passes if the check fails.
                    mIsManagerActive = true
                    val isAllowed = isGeofencingAllowed()
                    if (isAllowed) {
                        log("PulsateGeofenceManager - startGeofencing() - isGeofencingAllowed() = TRUE - startLocationUpdates()")
                        // Both clients are started before checkLastLocation queues its delayed
                        // lookup.
                        mPulsateLocationClient.startLocationClient()
                        mPulsateGeofencingClient.startGeofencingClient()
                        checkLastLocation()
                    } else {
                        log("PulsateGeofenceManager - startGeofencing() - isGeofencingAllowed() = TRUE - startLocationUpdates() - stopGeofencing()")
                        // Because the flag was set just above, this clears it and stops both
                        // clients, leaving the manager ready for a later start.
                        stopGeofencing()
                    }
                }

            } catch (e: Exception) {
                // Failures are reported instead of rethrown, and a failed start clears
                // mIsManagerActive so a later start can try again.
                mIsManagerActive = false
                PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    /**
     * Does nothing unless a start has set mIsManagerActive, so calling it before any start, or
     * twice, changes nothing.
     */
    fun stopGeofencing() {

        log("PulsateGeofenceManager - stopGeofencing()")

        if (mIsManagerActive) {
            mIsManagerActive = false
            mLastLocationUpdateJob?.cancel()
            // Cancelling the scope's children cancels the pending debounce job, the last-location
            // retry loop and any running get-data request; the scope stays usable for a restart.
            mScope.coroutineContext.cancelChildren()
            mPulsateLocationClient.stopLocationClient()
            mPulsateGeofencingClient.stopGeofencingClient()
        }
    }

    fun getAllGeofences(): List<PulsateGeofence> {
        // Returns the geofencing client's list as it is, with no filtering here.
        return mPulsateGeofencingClient.allGeofences
    }

    fun getTrackedGeofences(): List<PulsateGeofence> {
        return mPulsateGeofencingClient.trackedGeofences
    }

    // ---------------------------------------------------------------------------------------------
    // - Helper Functions ------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    private suspend fun isGeofencingAllowed(): Boolean {

        // Data
        val currentUser = mPulsateUserUseCases.getUserData()
        // Geofencing needs both user flags on; an exception from getUserData reaches the catch in
        // the debounce job, which clears mIsManagerActive.
        val locationManagerEnabled = currentUser.isLocationEnabled
        val gpsManagerEnabled = currentUser.isGeofenceEnabled
        return locationManagerEnabled && gpsManagerEnabled
    }

    /**
     * Retries until it gets a usable location: each attempt waits 5 s, and a miss waits another 30
     * s and then calls this method again.
     */
    private fun checkLastLocation() {
        log("PulsateGeofenceManager - checkLastLocation()")
        // Cancel previous call
        mLastLocationUpdateJob?.cancel()

        // Create new call
        mLastLocationUpdateJob = mScope.launch(mHandler) {
            // A first attempt therefore happens 5 s after start, and later attempts come 35 s
            // apart (30 s wait plus the new job's 5 s delay).
            delay(TimeUnit.SECONDS.toMillis(5))
            val location = mPulsateLocationClient.getLastKnownLocation()
            // A location whose provider is the text "null" counts as no location, the same as a
            // null result.
            if (location != null && location.provider != "null") {
                log("PulsateGeofenceManager - checkLastLocation() - lastLocation - $location")
                val provider = location.provider ?: "UNKNOWN"
                handleLocationUpdate(location, provider)
            } else {

                // Run again - per 30 sec
                delay(30000)

                // Calling this from inside the job cancels the current job through
                // mLastLocationUpdateJob and launches a replacement, so only one lookup job exists
                // at a time.
                this@PulsateGeofenceManager.checkLastLocation()

                log("PulsateGeofenceManager - checkLastLocation() - lastLocation - location returned is null - ERROR")
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // - Update Location -------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    fun handleLocationUpdate(locationUpdate: Location?, source: String) {
        // Used both for polled and for geofence-trigger locations; a null location is ignored with
        // no side effects.
        log("PulsateGeofenceManager - handleLocationUpdate(locationUpdate = $locationUpdate)")

        // The order matters: saveLocationToDB may overwrite provider with the source, and the same
        // Location object then goes to the download and to the geofencing client.
        locationUpdate?.let { location ->

            // Save Location to DB
            saveLocationToDB(location, source)

            // Get Data
            downloadDataUsingLocation(location)

            // Update Geofencing to Find New Geofences
            mPulsateGeofencingClient.updateLocation(location, PulsateGeofenceManagerLocationListener())
        }
    }

    /**
     * The last location is always stored; history rows are added only when one of the two debug
     * flags is on.
     */
    private fun saveLocationToDB(location: Location, source: String) {
        log("PulsateGeofenceManager - saveLocationToDB()")

        mPulsateDataManager.insertLastLocation(location)

        // Location history is kept only in debug modes, skipping cached sources
        if (PulsateDebugLogger.LOG_GEOFENCE_MANAGER || PulsateDebugLogger.MULTI_LOGIN_MODE) {
            // Fixes from these cached sources are skipped, so history holds only fresh fixes.
            when (source) {
                "Forced Memory" -> return
                "Memory" -> return
                "Forced Database" -> return
                "Database" -> return
            }
            // This changes the caller's Location, so provider holds the source label from here on.
            location.provider = source
            mPulsateDataManager.insertLocationHistory(location)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // - Get Data Request ------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    private fun downloadDataUsingLocation(location: Location) {
        log("PulsateGeofenceManager - downloadDataUsingLocation()")
        // shouldUseGetData is shared session state; it is cleared before the request, so at most
        // one download runs each time it is set, and a failed download does not set it again.
        if (PulsateSessionManager.shouldUseGetData) {
            logLocation("PulsateGeofenceManager - handleLocationUpdate() - GET DATA")

            PulsateSessionManager.shouldUseGetData = false
            startGetDataRequest(location)
        }
    }

    private fun startGetDataRequest(location: Location) {
        log("PulsateGeofenceManager - startGetDataRequest(location = $location)")

        // Runs in mScope, so stopGeofencing cancels a request that is still in flight; errors are
        // reported, not rethrown.
        mScope.launch(mHandler) {
            try {

                // The Rx source is subscribed on and observed on the IO scheduler, then bridged
                // into the coroutine.
                val observable = mPulsateDataManager.getData(location)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())

                // Suspends until getData emits; an error or an empty result throws into the catch
                // below, and nothing is stored.
                val pulsateGetData = observable.awaitSingle()

                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER, PulsateLogTag.PULSATE_GEOFENCE_MANAGER, "startGetDataRequest - New Geofences and Polygons received")

                // Insert to DB
                mPulsateDataManager.insertGeofences(pulsateGetData.geofences).await()

            } catch (e: Exception) {
                PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // - Handle Events ---------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    fun handleGeofencingEvent(geofencingEvent: GeofencingEvent) {
        // The listener sees the raw event first; then each triggering geofence is reported on its
        // own, and one user update follows.
        log("PulsateGeofenceManager - handleGeofencingEvent(geofencingEvent = $geofencingEvent)")

        // 1. Geofence Listener
        mGeofenceListener?.onTrigger(geofencingEvent)

        // 2. Geofence Object
        geofencingEvent.triggeringGeofences?.forEach { geofence ->

            // 2.1 Params
            val geofenceGuid = geofence.requestId
            // Transition and location belong to the event, so every geofence in the same event
            // shares them.
            val geofenceTransition = geofencingEvent.geofenceTransition
            // This may be null; handleLocationUpdate then does nothing, and 0.0 is sent for both
            // coordinates.
            val location = geofencingEvent.triggeringLocation

            // 2.2 Save Location
            handleLocationUpdate(locationUpdate = location, source = "handleGeofencingEvent")

            // 2.3 Handle Geofencing Event
            val guidData = geofenceGuid.split(".")
            // The requestId must have the form "<guid>.<name>" (PulsateGeofence.toGeofence). With no "." in it,
            // guidData[1] throws IndexOutOfBoundsException and stops the remaining geofences in
            // this event.
            val pulsateSendGeofence = PulsateSendGeofence(
                mContext = mApplication,
                mLogUuid = "",
                mGuid = guidData[0],
                mName = guidData[1],
                mEvent = geofenceTransition,
                mEventTime = System.currentTimeMillis(),
                mLat = location?.latitude ?: 0.0,
                mLng = location?.longitude ?: 0.0,
                mSendDataMethod = PulsateConstants.SendDataMethod.DIRECT
            )
            // Each geofence gets its own PulsateSendGeofence, created with the DIRECT send method
            // and the current time.
            pulsateSendGeofence.tryAgain()
        }

        // 3. Send user update request
        mPulsateUserUseCases.sendUpdateUserRequest(1)
    }

    fun insertActiveGeofence(guid: String?, transition: Int) {
        log("PulsateGeofenceManager - insertActiveGeofence(guid = $guid, transition = $transition)")

        // A null guid throws NullPointerException here instead of storing anything.
        mPulsateDataManager.insertActiveGeofence(guid!!, transition)
    }

    // ---------------------------------------------------------------------------------------------
    // - Listener --------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    fun setGeofenceListener(listener: IPulsateGeofenceListener?) {
        log("PulsateGeofenceManager - setGeofenceListener(listener = $listener)")

        mGeofenceListener = listener
    }

    // ---------------------------------------------------------------------------------------------
    // - Helper Functions ------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    suspend fun getLastKnownLocation(): Location? {
        // Delegates directly to the location client, with no fallback or retry.
        return mPulsateLocationClient.getLastKnownLocation()
    }

    @SuppressLint("MissingPermission")
    fun logCurrentState() {
        log("PulsateGeofenceManager - logCurrentState()")

        // Stops any later call once the first call has begun, because the flag is never cleared.
        if (mIsLoggingState) return

        mIsLoggingState = true

        // Debug Start
        log("\n\n\n\n\n\n---------------------------------------------------------------------------------\n")

        log("PulsateGeofenceManager - logCurrentState() - mIsManagerActive = $mIsManagerActive")

        // Reads the permission state at call time for the log only; the result does not change any
        // state.
        val locationPermissionGranted = PulsateDeviceUtils.isLocationPermissionGranted()
        log("PulsateGeofenceManager - logCurrentState() - locationPermissionGranted = $locationPermissionGranted")

        // A Single cannot emit null, so a missing location is replaced with a Location whose
        // provider is "null"; the log then shows that text instead of failing.
        rxSingle { mPulsateLocationClient.getLastKnownLocation() ?: Location("null") }.subscribe(object : SingleObserver<Location> {
            // The Disposable is not kept, so this lookup cannot be cancelled from here.
            override fun onSubscribe(d: Disposable) {}

            override fun onSuccess(location: Location) {
                log("PulsateGeofenceManager - logCurrentState() - getLastLocation() - $location")
            }

            override fun onError(e: Throwable) {
                log("PulsateGeofenceManager - logCurrentState() - getLastLocation() - ERROR  " + e.message)
            }
        })
    }

    // ---------------------------------------------------------------------------------------------
    // - Logger Functions ------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------------

    private fun logLocation(message: String) {
        // Controlled by the location-update debug flag, separate from the manager flag that log()
        // checks.
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_LOCATION_UPDATE, PulsateLogTag.PULSATE_LOCATION_UPDATE, message)
    }

    private fun log(message: String) {
        // Every manager message goes through here and is shown only when LOG_GEOFENCE_MANAGER
        // allows it.
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER, PulsateLogTag.PULSATE_GEOFENCE_MANAGER, message)
    }
}
