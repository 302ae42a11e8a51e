/*
 * Receives geofence broadcasts and passes valid ones to the location manager. An intent must carry
 * the GEOFENCE_KEY extra. If the event has an error, only the error code is logged. Otherwise each
 * triggering geofence's id parts and the transition are logged, and then the whole GeofencingEvent
 * goes to handleGeofencingEvent.
 */
package com.obvora.internal.features.location.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.GeofencingEvent
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag

/**
 * Triggered by the Geofence.  Handles only Geofences from ObvoRa
 */
internal class PulsateGeofenceTransitionsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
            PulsateLogTag.PULSATE_GEOFENCE_EVENT,"onReceive")
        val eventType: String? = intent.getStringExtra(GEOFENCE_KEY)
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // Only the presence of the extra is checked here; its value is never compared. A null
        // geofencingEvent continues past this point and is skipped by the null-safe calls below.
        if(eventType == null)
        {
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                PulsateLogTag.PULSATE_GEOFENCE_EVENT,"geofencingEvent == null || eventType == null")
            return
        }

        // An event with an error is logged and never reaches the location manager.
        if (geofencingEvent?.hasError() == true) {
            val errorMessage = geofencingEvent.errorCode
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                PulsateLogTag.PULSATE_GEOFENCE_EVENT,"Geofence Event Failed. Error: $errorMessage")
        } else {
            val triggerList = geofencingEvent?.triggeringGeofences

            if (triggerList != null) {
                for (event in triggerList) {
                    val geofenceGuid = event.requestId
                    // The transition belongs to the whole event, so every geofence in the list
                    // logs the same value.
                    val transition = geofencingEvent!!.geofenceTransition
                    // The log reads the first two dot-separated parts of requestId, so ids are
                    // expected to hold at least one "."; for example, "abc.Home" logs Guid abc,
                    // Name Home.
                    val guidData = geofenceGuid.split(".").toTypedArray()
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                        PulsateLogTag.PULSATE_GEOFENCE_EVENT,"PulsateGeofenceTransitionsReceiver received geofence event - Guid: ${guidData[0]} " +
                            "Name: ${guidData[1]} " +
                            "Event: $transition")
                }
            }

            val pulsateLocationManager = PulsateProvider.getDI().locationManager()
            if (geofencingEvent != null) {
                // The full event is handed on here; the loop above only logs.
                pulsateLocationManager.handleGeofencingEvent(geofencingEvent)
            }
        }
    }

    companion object {
        /**
         * Name of the intent extra that onReceive requires before it reads the event.
         */
        const val GEOFENCE_KEY: String = "GEOFENCE_TYPE"
        const val GEOFENCE_TYPE: String = "GEOFENCE"
    }
}
