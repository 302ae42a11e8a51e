/*
 * Describes a single beacon event as a JSON body: the beacon's three identifiers plus an event
 * string, with the UUID upper-cased using the device's default locale.
 */
package com.obvora.internal.data.network.dto.request.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.altbeacon.beacon.Beacon
import java.util.Locale

/**
 * uuid, major and minor default from beacon, so callers normally pass only beacon and event.
 */
data class PulsateBeaconEventBody(
    val beacon: Beacon,
    @SerializedName("uuid")
    @Expose
    val uuid: String = beacon.id1.toString().uppercase(Locale.getDefault()),
    @SerializedName("major")
    @Expose
    val major: String = beacon.id2.toString(),
    @SerializedName("minor")
    @Expose
    val minor: String = beacon.id3.toString(),
    @SerializedName("event")
    @Expose
    val event: String
)
