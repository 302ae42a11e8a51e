/*
 * Builds the body that reports a beacon event for a stored user: a guid, the user's alias, a
 * nested beacon event body and, optionally, a coordinate pair.
 */
package com.obvora.internal.data.network.dto.request.event

import android.location.Location
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import org.altbeacon.beacon.Beacon

/**
 * The defaults read pulsateUserDataDBO, beacon, event and lastLocation, so those parameters are
 * declared before the defaulted fields that use them.
 */
data class PulsateSendBeaconEventsBody(
    val pulsateUserDataDBO: PulsateUserDataDBO,
    val beacon: Beacon,
    val event: String,
    val lastLocation: Location?,
    @SerializedName("guid")
    @Expose
    val guid: String,
    @SerializedName("alias")
    @Expose
    val alias: String = pulsateUserDataDBO.alias,
    @SerializedName("beacon")
    @Expose
    val beacon_event: PulsateBeaconEventBody = PulsateBeaconEventBody(beacon = beacon, event = event),
    // Latitude and longitude, only sent when the user allows location with beacons and a real fix exists
    @SerializedName("current_location")
    @Expose
    var currentLocation: List<Double>? = if (pulsateUserDataDBO.sendLocationWithBeacons) {
        /**
         * A Location whose provider is the literal string "null" counts as having no fix.
         */
        if (lastLocation != null && lastLocation.provider != "null") {
            // Latitude comes first, so a fix at 51.5, -0.12 becomes [51.5, -0.12].
            arrayListOf(lastLocation.latitude, lastLocation.longitude)
        } else {
            null
        }
    } else {
        null
    }
)
