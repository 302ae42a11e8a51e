/*
 * Builds the JSON body for a geofence transition event, deriving the sent event name and current
 * location from the raw transition code and coordinates when it is constructed.
 */
package com.obvora.internal.data.network.dto.request.event

import com.google.android.gms.location.Geofence
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * currentLocation is [lat, lng] only when both coordinates are non-zero, so a position with either
 * value exactly 0.0 sends null.
 */
data class PulsateSendGeofenceEventsBody(
    @SerializedName("guid")
    @Expose
    val guid: String,

    @SerializedName("alias")
    @Expose
    val alias: String,

    @SerializedName("geofence_guid")
    @Expose
    val geofence_guid: String,

    val event: Int,

    val triggeringLat: Double,

    val triggeringLng: Double,

    @SerializedName("event")
    @Expose
    var eventName: String = when (event) {
        /**
         * Codes other than enter and exit give an empty name.
         */
        Geofence.GEOFENCE_TRANSITION_ENTER -> "enter"
        Geofence.GEOFENCE_TRANSITION_EXIT -> "exit"
        else -> ""
    },

    @SerializedName("current_location")
    @Expose
    var currentLocation: List<Double>? = if (triggeringLat != 0.0 && triggeringLng != 0.0)
        arrayListOf(triggeringLat, triggeringLng)
    else
        null
)
