package com.obvora.external.pulsate.manager.sub

import android.app.Activity
import android.location.Location
import androidx.activity.result.ActivityResultLauncher
import com.obvora.external.pulsate.listener.IPulsateGeofenceListener
import com.obvora.external.pulsate.listener.IPulsateInAppLocationListener
import com.obvora.external.pulsate.listener.IPulsateValueListener

/**
 * Manages all Pulsate interactions regarding Location Services.
 */
interface IPulsateLocationManager {

    /**
     * Aids in asking for user location permissions.
     *
     * PLEASE NOTE!:
     * Continuing your app after obtaining the permission.
     * Upon granting this permission, you must manually restart your app or call .setLocationUpdatesEnabled(enabled = true)
     * in the callback, for your app to continue.
     *
     * @param activity The activity that will ask for permissions
     * @param listener Listener to report the permission status after permissions have been asked
     * @param resultLauncher Launcher that launches to check the permission request result
     */
    fun askForLocationPermission(
        activity: Activity,
        listener: IPulsateInAppLocationListener,
        resultLauncher: ActivityResultLauncher<Array<String>>
    ): Boolean

    /**
     * On Android 10 or later, aids in asking for background user location permissions.
     *
     * PLEASE NOTE!:
     * Continuing your app after obtaining the permission.
     * Upon granting this permission, you must manually restart your app or call .setLocationUpdatesEnabled(enabled = true)
     * in the callback, for your app to continue.
     *
     * @param activity The activity that will ask for permissions
     * @param listener Listener to obtain the permission status after permissions have been asked
     * @param resultLauncher Launcher that launches to check the permission request result
     */
    fun askForBackgroundLocationPermission(
        activity: Activity,
        listener: IPulsateInAppLocationListener,
        resultLauncher: ActivityResultLauncher<Array<String>>
    ): Boolean

    /**
     * Sets the flag to tell Pulsate whether location updates should be sent with events.
     *
     * @param enabled Whether to send updates with events or not
     */
    fun setLocationUpdatesEnabled(enabled: Boolean)

    /**
     * Gets the value of whether location updates are enabled or not.
     *
     * @param listener The listener to consume a wrapped Boolean with the update of [listener] succeeding or failing,
     * use [doOnSuccess] or [doOnError] on the result
     */
    fun isLocationUpdatesEnabled(listener: IPulsateValueListener<Boolean>?)

    /**
     * Checks if Location permissions are enabled in Settings for the current Android app on the device.
     *
     * @return True if Location permissions are enabled in Settings, false if not, null if there was an error retrieving the information
     */
    suspend fun isLocationUpdatesEnabled(): Boolean?

    /**
     * Sets the flag to tell Pulsate whether location updates should be sent with beacon events.
     *
     * @param enabled Whether to send updates with beacon events or not
     */
    fun sendLocationWithBeaconEvents(enabled: Boolean)

    /**
     * Gets the value of whether location updates are sent with beacon events or not.
     */
    fun isLocationWithBeaconEvents(listener: IPulsateValueListener<Boolean>?)

    /**
     * Gets the last known location of the user.
     */
    fun getLastKnownLocation(listener: IPulsateValueListener<Location>?)

    /**
     * Sets the global geofence entered listener.
     */
    fun setGeofenceListener(listener: IPulsateGeofenceListener?)

}
