/*
 * Holds a geofence record that Gson reads from guid, type, name, radius, lat and lng, and maps it
 * to a PulsateGeofence; it does not extend PulsateFenceDTO.
 */
package com.obvora.internal.data.network.dto.response.location

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.location.PulsateGeofence

@StabilityInferred(parameters = 0)
data class PulsateGeofenceDTO(
    @SerializedName("guid")
    @Expose
    var guid: String? = null,
    @SerializedName("type")
    @Expose
    var type: String? = null,
    @SerializedName("name")
    @Expose
    var name: String? = null,
    @SerializedName("radius")
    @Expose
    var radius: Int? = null,
    @SerializedName("lat")
    @Expose
    var lat: Double? = null,
    @SerializedName("lng")
    @Expose
    var lng: Double? = null
){
    /**
     * The arguments are positional, so their order must match the PulsateGeofence constructor.
     * Nulls become "", 0 or 0.0, so a missing radius gives 0, and the final argument is always
     * 0.0.
     */
    fun asDomainModel() = PulsateGeofence(
        guid ?: "",
        type ?: "",
        name ?: "",
        radius?.toInt() ?: 0,
        lat?.toDouble() ?: 0.0,
        lng?.toDouble() ?: 0.0,
        0.0
    )

}
