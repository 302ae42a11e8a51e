/*
 * Receives the fused provider's location broadcasts requested by PulsateLocationClient and passes
 * on the newest fix. onReceive hands that fix to the location manager and stores it as the
 * client's mLastKnownLocation, which getLastKnownLocation checks first. getPendingIntent builds
 * the PendingIntent that the client uses both to register and to remove these updates.
 */
package com.obvora.internal.features.location.geofence.client

import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.LocationResult
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag

class PulsateLocationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        PulsateDebugLogger.showLog(
            type = PulsateDebugLogger.LOG_LOCATION_CLIENT,
            logTag = PulsateLogTag.PULSATE_LOCATION_CLIENT,
            message = "PulsateLocationReceiver - onReceive"
        )

        // extractResult gives null when the intent carries no location result; that case is only
        // logged.
        val result = LocationResult.extractResult(intent)
        if (result != null) {
            // Only the most recent fix of a delivered batch is used.
            val newLocation = result.lastLocation
            if (newLocation != null) {
                val locationManager = PulsateProvider.getDI().locationManager()
                locationManager.handleLocationUpdate(newLocation)

                // Taken from the shared DI graph, so this updates the same singleton client that
                // answers getLastKnownLocation.
                val locationClient = PulsateProvider.getDI().pulsateLocationClient()
                locationClient.mLastKnownLocation = newLocation
            }
        } else {
            PulsateDebugLogger.showLog(
                type = PulsateDebugLogger.LOG_LOCATION_CLIENT,
                logTag = PulsateLogTag.PULSATE_LOCATION_CLIENT,
                message = "PulsateLocationReceiver - result is null can't get locations"
            )
        }
    }


    companion object {
        fun getPendingIntent(application: Application): PendingIntent {
            val intent = Intent(application, PulsateLocationReceiver::class.java)
            val pendingIntent: PendingIntent
            // From Android 12 a mutability flag is required, and a mutable intent lets the fused
            // provider add the location extras; FLAG_UPDATE_CURRENT keeps request code 0 mapped to
            // one token whose extras are replaced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(
                    application,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )!!
            } else {
                pendingIntent = PendingIntent.getBroadcast(
                    application,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )!!
            }
            return pendingIntent
        }
    }


}
