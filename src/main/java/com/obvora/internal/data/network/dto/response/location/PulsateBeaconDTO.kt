/*
 * Holds a beacon record that Gson fills from the uuid, major and minor keys, and converts it into
 * a PulsateBeacon.
 */
package com.obvora.internal.data.network.dto.response.location

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.location.PulsateBeacon

@StabilityInferred(parameters = 0)
data class PulsateBeaconDTO(
    @SerializedName("uuid")
    @Expose
    var uuid: String? = null,
    @SerializedName("major")
    @Expose
    var major: String? = null,
    @SerializedName("minor")
    @Expose
    var minor: String? = null
){
    /**
     * Each missing key becomes an empty string, so a response without minor gives minor = "".
     */
    fun asDomainModel() = PulsateBeacon(
        uuid = uuid ?: "",
        major = major ?: "",
        minor = minor ?: ""
    )

}
