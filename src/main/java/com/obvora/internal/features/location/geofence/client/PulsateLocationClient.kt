/*
 * Tracks the device location and answers "where is the device now" by trying several sources in
 * turn. startLocationClient registers a recurring fused request whose fixes go to
 * PulsateLocationReceiver, which writes each one into mLastKnownLocation. getLastKnownLocation
 * first tries that in-memory fix, then the stored database fix, the fused provider's cached fix
 * and a fresh fused fix. Each of these must be at most one hour old and no worse than 300 m in
 * accuracy; if none qualifies, it falls back to the memory and database values without those
 * limits. The class is a singleton, so the receiver and callers share one mLastKnownLocation.
 */
package com.obvora.internal.features.location.geofence.client

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.location.Location
import androidx.annotation.RequiresPermission
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.util.PulsateDeviceUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

@Singleton
internal class PulsateLocationClient @Inject constructor(
    private val mApplication: Application,
    private val mClient: FusedLocationProviderClient,
    private val mPulsateDataManager: PulsateDataManager,
) {

    /**
     * Built once, with request code 0 and the receiver intent; this same PendingIntent both
     * carries the updates and identifies the registration.
     */
    private var mPendingIntent: PendingIntent = PulsateLocationReceiver.getPendingIntent(mApplication)

    /**
     * Null until the first broadcast arrives; set by PulsateLocationReceiver on each delivered fix
     * and read by getLastMemoryLocation.
     */
    var mLastKnownLocation: Location? = null
    var mNextLocationUpdateAt: Float = 0.0f

    @SuppressLint("MissingPermission")
    fun startLocationClient() {
        log("PulsateLocationClient - startLocationClient")
        // Any earlier request tied to mPendingIntent is removed before the new one is made, so a
        // repeated start leaves one request at the interval below.
        mClient.removeLocationUpdates(mPendingIntent)
        // Fixes are delivered to PulsateLocationReceiver through mPendingIntent, every 5 minutes
        // at balanced power accuracy.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, TimeUnit.MINUTES.toMillis(5)).build()
        mClient.requestLocationUpdates(locationRequest, mPendingIntent)
    }

    fun stopLocationClient() {
        log("PulsateLocationClient - stopLocationClient")
        // A newly built PendingIntent with the same receiver intent and request code resolves to
        // the same token as mPendingIntent, so this removes that registration.
        val pendingIntent = PulsateLocationReceiver.getPendingIntent(mApplication)
        mClient.removeLocationUpdates(pendingIntent)
    }

    @SuppressLint("MissingPermission")
    suspend fun getLastKnownLocation(): Location? {

        // Without permission no source is tried, not even memory or database.
        if (!PulsateDeviceUtils.isLocationPermissionGranted()) {
            log("PulsateLocationClient - getLastLocation - Missing location permission")
            return null
        }

        // 1. Try in-memory last location
        val memoryLocation = getLastMemoryLocation(forceGet = false)
        // The provider label tells the caller which step answered; here it lands on
        // mLastKnownLocation itself, because getLastMemoryLocation returns that object, so the
        // stored fix keeps the label.
        memoryLocation?.provider = "Memory"
        if (memoryLocation != null) return memoryLocation

        // 2. Try database stored location
        val databaseLocation = getLastDatabaseLocation(forceGet = false)
        databaseLocation?.provider = "Database"
        if (databaseLocation != null) return databaseLocation

        // 3. Try fused location client (async)
        val fusedLocation = getLastFusedLocation()
        fusedLocation?.provider = "FusedLocation"
        if (fusedLocation != null) return fusedLocation

        // 4. Try fused location client (current)
        val currentFusedLocation = getCurrentFusedLocation()
        currentFusedLocation?.provider = "CurrentFusedLocation"
        if (currentFusedLocation != null) return currentFusedLocation

        // 5. Try last known location in memory (force get)
        val lastMemoryLocation = getLastMemoryLocation(forceGet = true)
        lastMemoryLocation?.provider = "Forced Memory"
        if (lastMemoryLocation != null) return lastMemoryLocation

        // 6. At least database location (force get)
        val lastDBLocation = getLastDatabaseLocation(forceGet = true)
        lastDBLocation?.provider = "Forced Database"
        if (lastDBLocation != null) return lastDBLocation

        return null
    }

    private fun getLastMemoryLocation(forceGet: Boolean = false): Location? {
        if (mLastKnownLocation == null) return null

        mLastKnownLocation?.let {
            // The cutoff is one hour before now: a fix taken 90 minutes ago fails freshness, and
            // one with 350 m accuracy fails accuracy; forceGet skips both checks.
            val tenDaysAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1) // 1 hours
            val failsFreshness = !forceGet && it.time < tenDaysAgo
            val failsAccuracy = !forceGet && it.accuracy > 300f

            if (failsFreshness || failsAccuracy) { return null }
        }

        return mLastKnownLocation
    }

    private suspend fun getLastDatabaseLocation(forceGet: Boolean = false): Location? {
        // Rebuilds a Location from the stored row; with no saved row this step yields null.
        val locationDBO = mPulsateDataManager.getLastLocation() ?: return null
        val location = Location("Database").apply {
            latitude = locationDBO.latitude
            longitude = locationDBO.longitude
            accuracy = locationDBO.accuracy
            time = locationDBO.time
        }

        val tenDaysAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1) // 1 hours
        val failsFreshness = !forceGet && location.time < tenDaysAgo
        val failsAccuracy = !forceGet && location.accuracy > 300f

        return if (failsFreshness || failsAccuracy) null else location
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private suspend fun getLastFusedLocation(): Location? {
        return try {
            if (!PulsateDeviceUtils.isLocationPermissionGranted()) return null

            // A fused call taking over 5 s becomes null, and the inner and outer catches turn
            // failures into null, so a slow or failing provider just moves the caller on to the
            // next step.
            withTimeoutOrNull(5000L) {
                try {
                    val location = mClient.lastLocation.await() ?: return@withTimeoutOrNull null

                    val tenDaysAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1) // 1 hours
                    // Uses the same one-hour and 300 m limits as the memory and database steps,
                    // but with no forced variant.
                    val failsFreshness = location.time < tenDaysAgo
                    val failsAccuracy = location.accuracy > 300f

                    if (failsFreshness || failsAccuracy) null else location
                } catch (e: Exception) {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private suspend fun getCurrentFusedLocation(): Location? {
        return try {

            if (!PulsateDeviceUtils.isLocationPermissionGranted()) return null

            withTimeoutOrNull<Location?>(5000L) {
                try {
                    // Requests a new fix at balanced power accuracy with no cancellation token; a
                    // null result or a failed task both give null.
                    mClient.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null).await()
                } catch (e: Exception) {
                    null
                }
            }
        } catch (e: TimeoutCancellationException) {
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * All client messages share the location-client log type and tag.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            type = PulsateDebugLogger.LOG_LOCATION_CLIENT,
            logTag = PulsateLogTag.PULSATE_LOCATION_CLIENT,
            message = message
        )
    }

}
