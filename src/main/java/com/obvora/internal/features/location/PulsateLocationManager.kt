package com.obvora.internal.features.location

import android.app.Activity
import android.location.Location

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresPermission

import com.obvora.external.pulsate.listener.IPulsateGeofenceListener
import com.obvora.external.pulsate.listener.IPulsateInAppLocationListener
import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.external.pulsate.manager.sub.IPulsateLocationManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.session.PulsateStartAndGetData
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.location.permission.PulsateLocationPermissionManagerPrivate
import com.obvora.internal.features.user.use_case.PulsateUserField
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
internal class PulsateLocationManager @Inject constructor(
    private val pulsateLocationManagerPrivate: PulsateLocationManagerPrivate,
    private val pulsateLocationPermissionManagerPrivate: PulsateLocationPermissionManagerPrivate,
    val pulsateDataManager: PulsateDataManager,
    private val pulsateUserUseCases: PulsateUserUseCases,
) : PulsateLifecycleListener(), IPulsateLocationManager {

    private var mLocationDebounceJob: Job? = null

    init {
        log("PulsateLocationManager - init")
    }

    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {
        handleSessionEvent(event)
    }

    override fun onPulsateAppEvent(event: PulsateAppEvent) {}

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {}

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {}

    private fun handleSessionEvent(event: PulsateSessionEvent) {
        log("PulsateLocationManager - handleSessionEvent()")
        when (event) {
            is PulsateSessionEvent.OnPulsateSessionStart -> {
                if (event.success) {
                    // A successful start may still carry no data. The pending location setting
                    // below is then re-applied anyway.
                    event.pulsateStartAndGetData?.let { handleStartPulsateSessionEvent(data = it) }

                    // re-apply a location setting that is still waiting to be synced
                    pulsateDataManager.getLocalValue("LOCATION_ENABLED")?.let {
                        setLocationUpdatesEnabled(it == true.toString())
                    }
                }
            }

            is PulsateSessionEvent.OnPulsateSessionEnd -> {}

            is PulsateSessionEvent.OnPulsateSessionBlock -> {
                // A blocked session only re-evaluates location state through update(). No user
                // data is changed.
                pulsateLocationManagerPrivate.update()
            }

            is PulsateSessionEvent.OnPulsateLogout -> {}

            is PulsateSessionEvent.OnDefault -> {}
        }
    }

    private fun handleStartPulsateSessionEvent(data: PulsateStartAndGetData) {
        log("PulsateLocationManager - handleStartPulsateSessionEvent()")
        log("PulsateLocationManager - handleStartPulsateSessionEvent() - response.locationTrackingEnabled = ${data.locationTrackingEnabled}")

        // The session response is applied on the manager's scope, so this method returns before
        // the user data, geofences and beacons are updated.
        mScope.launch(mHandler) {
            pulsateUserUseCases.updateUserData.invoke(
                key = PulsateUserField.UPDATE_LOCATION_UPDATES,
                value = if (data.locationTrackingEnabled) true.toString() else false.toString()
            ).join()

            // Runs after the user field is written so that update() sees the tracking flag from
            // the session response.
            pulsateLocationManagerPrivate.update()

            // Geofence and beacon replacement share one lock on pulsateLocationManagerPrivate, so
            // other code holding that lock never sees new geofences alongside old beacons.
            synchronized(lock = pulsateLocationManagerPrivate) {
                // When the response carries no location data, the current geofences are kept
                // rather than replaced with an empty list. Beacons are always replaced.
                if (!data.withLocationData) {
                    log("PulsateLocationManager - handleStartPulsateSessionEvent() - With Location Data is false - Don't update geofences")
                } else {
                    log("PulsateLocationManager - handleStartPulsateSessionEvent() - New Geofences and Polygons received - ${data.geofences}")
                    pulsateLocationManagerPrivate.updateGeofences(data.geofences, true)
                }

                log("PulsateLocationManager - handleStartPulsateSessionEvent() - New Beacons received - ${data.beacons}")
                pulsateLocationManagerPrivate.updateBeacons(data.beacons, true)
            }
        }
    }

    /**
     * maintenance functions
     */

    fun logCurrentState() {
        log("PulsateLocationManager - logCurrentState()")
        pulsateLocationManagerPrivate.logBeaconManagerState()
        pulsateLocationManagerPrivate.logGeofenceManagerState()
    }

    fun start() {
        log("PulsateLocationManager - start()")
        pulsateLocationManagerPrivate.start()
    }

    /**
     * use [IPulsateInAppLocationListener] to listen for the Resolution.
     *
     * @param activity the activity the permission is requested from
     * @param listener is used for the user to hook into this to know when the location permission is granted / rejected
     * @param resultLauncher the launcher used to request the permissions
     * @return the result of the permission manager
     */

    override fun askForLocationPermission(
        activity: Activity,
        listener: IPulsateInAppLocationListener,
        resultLauncher: ActivityResultLauncher<Array<String>>
    ): Boolean {
        log("PulsateLocationManager - askForLocationPermission(activity = ${activity})")
        // The return value comes straight from the permission manager. The grant or denial itself
        // arrives later through the listener.
        return pulsateLocationPermissionManagerPrivate.askForLocationPermission(activity, listener,resultLauncher)
    }

    override fun askForBackgroundLocationPermission(
        activity: Activity,
        listener: IPulsateInAppLocationListener,
        resultLauncher: ActivityResultLauncher<Array<String>>
    ): Boolean {
        log("PulsateLocationManager - askForBackgroundLocationPermission(activity = ${activity})")
        return pulsateLocationPermissionManagerPrivate.askForBackgroundLocationPermission(
            activity,
            listener,
            resultLauncher
        )
    }

    /**
     * this method will enable the user to disable / enable location tracking
     *
     * @param enabled boolean
     */
    override fun setLocationUpdatesEnabled(enabled: Boolean) {
        log("PulsateLocationManager - setLocationUpdatesEnabled(enabled = ${enabled})")

        // In unit test mode the change is applied at once, without persisting or debouncing, so
        // tests need not wait 60 seconds.
        if (PulsateDebugLogger.UNIT_TEST_MODE) {
            pulsateUserUseCases.updateUserData.invoke(
                key = PulsateUserField.UPDATE_LOCATION_UPDATES,
                value = if (enabled) true.toString() else false.toString()
            )
            pulsateLocationManagerPrivate.update()
            return
        }

        // Persisted first so readers see the requested value at once, during the 60-second wait,
        // before the user data is updated.
        pulsateDataManager.persistLocally(
            key = "LOCATION_ENABLED",
            value = if (enabled) true.toString() else false.toString()
        )
        mLocationDebounceJob?.cancel()
        // Debounce: each call cancels the pending job and restarts a 60-second wait, so only the
        // last value within a burst of calls reaches the server. For example, calls with true,
        // false, true ten seconds apart sync only true, 60 seconds after the third call.
        mLocationDebounceJob = mScope.launch(mHandler) {
            //wait for 60 seconds, if no other location setting is received after this or before this
            //then save the latest value and trigger updates to pulsate server
            delay(60_000)

            try {
                // The pending value is cleared only once the stored user setting matches or the
                // update has completed, so it stays pending when the sync fails.
                val user = pulsateUserUseCases.getUserData.invoke()
                // Skips the server call and local update when the stored user setting already
                // equals the requested value.
                if (user.isLocationEnabled == enabled) {
                    pulsateDataManager.clearLocalData(key = "LOCATION_ENABLED")
                    return@launch
                }

                pulsateDataManager.setLocationSettings(enabled)

                pulsateUserUseCases.updateUserData.invoke(
                    key = PulsateUserField.UPDATE_LOCATION_UPDATES,
                    value = if (enabled) true.toString() else false.toString()
                ).join()

                pulsateLocationManagerPrivate.update()
                pulsateDataManager.clearLocalData(key = "LOCATION_ENABLED")
            } catch (ex: Exception) {
                // Failures in the delayed sync are only reported. LOCATION_ENABLED is kept, so
                // the change is retried at the next session start.
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(ex)
            }
        }
    }

    /**
     * caller of this method should provide @param[listener] - this will be used to return the value
     * in the caller function
     *
     * @param listener a callback to get the result value whether location updates are enabled or not
     */
    override fun isLocationUpdatesEnabled(listener: IPulsateValueListener<Boolean>?) {
        log("PulsateLocationManager - isLocationUpdatesEnabled(listener = ${listener})")

        mScope.launch(mHandler) {
            try {
                // The pending local value takes precedence over the user data, because it is the
                // newer request that has not yet been synced.
                val localValue = pulsateDataManager.getLocalValue(key = "LOCATION_ENABLED")
                if (localValue != null) {
                    listener?.onSuccess(localValue == true.toString())
                } else {
                    val user = pulsateUserUseCases.getUserData.invoke()
                    listener?.onSuccess(user.isLocationEnabled)
                }
            } catch (ex: Exception) {
                // Every failure is forwarded to the listener. With a null listener the error is
                // silently dropped.
                listener?.onError(ex)
            }
        }
    }

    override suspend fun isLocationUpdatesEnabled(): Boolean? {
        log("PulsateLocationManager - suspend isLocationUpdatesEnabled()")

        try {
            // Same precedence as the listener variant: the pending LOCATION_ENABLED value wins
            // over the user data.
            val localValue = pulsateDataManager.getLocalValue(key = "LOCATION_ENABLED")
            return if (localValue != null) {
                localValue == true.toString()
            } else {
                val user = pulsateUserUseCases.getUserData.invoke()
                user.isLocationEnabled
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        // Null is reached only when reading either source threw.
        return null
    }

    /**
     * this method will enable the user to disable / enable sending the location with beacon events
     *
     * @param enabled boolean
     */
    override fun sendLocationWithBeaconEvents(enabled: Boolean) {
        log("PulsateLocationManager -  sendLocationWithBeaconEvents(enabled = $enabled)")

        // Written directly with no debounce or local persistence, unlike
        // setLocationUpdatesEnabled.
        pulsateUserUseCases.updateUserData.invoke(
            key = PulsateUserField.UPDATE_LOCATION_WITH_BEACONS,
            value = if (enabled) true.toString() else false.toString()
        )
    }

    /**
     * caller of this method should provide @param[listener] - this will be used to return the value
     * in the caller function
     *
     * @param listener a callback to get the result value whether the location is sent with beacon events or not
     */
    override fun isLocationWithBeaconEvents(listener: IPulsateValueListener<Boolean>?) {
        log("PulsateLocationManager -  isLocationWithBeaconEvents(listener = $listener)")

        mScope.launch(mHandler) {
            try {
                val user = pulsateUserUseCases.getUserData.invoke()
                listener?.onSuccess(user.sendLocationWithBeacons)
            } catch (ex: Exception) {
                listener?.onError(ex)
            }
        }
    }

    /**
     * returns the lastknownlocation
     *
     * @param listener to wrap the result where the result is the last know location or if there was an error
     * this will return what happened if there was an error
     */
    @RequiresPermission(value = "android.permission.ACCESS_FINE_LOCATION")
    override fun getLastKnownLocation(listener: IPulsateValueListener<Location>?) {
        log("PulsateLocationManager -  getLastKnownLocation(listener = $listener)")

        mScope.launch(mHandler) {
            try {
                // A non-null location is delivered and the coroutine returns, so onError below
                // runs only for a null location.
                pulsateLocationManagerPrivate.getLastKnownLocation()?.let {
                    listener?.onSuccess(it)
                    return@launch
                }

                listener?.onError(Throwable(message = "Last known Location is null"))
            } catch (ex: Exception) {
                // Exceptions are reported both to the crash reporter and to the listener. A null
                // listener still gets the report.
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(ex)
                listener?.onError(ex)
            }
        }
    }

    /**
     * this will allow the user to listen to geofence events
     *
     * @param listener a listener that will allow this sdk to communicate back to where the "developer" has set its configuration
     */
    override fun setGeofenceListener(listener: IPulsateGeofenceListener?) {
        log("PulsateLocationManager -  setGeofenceListener(listener = $listener)")
        pulsateLocationManagerPrivate.setGeofenceListener(listener)
    }

    /**
     * convenient functions
     */

    private fun log(message: String) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_LOCATION_MANAGER, PulsateLogTag.PULSATE_LOCATION_MANAGER, message)
    }
}
