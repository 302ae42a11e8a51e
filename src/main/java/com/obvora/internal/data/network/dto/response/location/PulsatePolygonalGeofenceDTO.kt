/*
 * Holds a polygonal fence: guid, name, type, a location list of numbers, and a path given as a
 * list of number lists. As a PulsateFenceDTO subclass it converts into a PulsatePolygonalGeofence.
 */
package com.obvora.internal.data.network.dto.response.location

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.location.PulsatePolygonalGeofence

@StabilityInferred(parameters = 0)
data class PulsatePolygonalGeofenceDTO(
    @Expose
    @SerializedName("guid")
    var guid: String? = null,
    @Expose
    @SerializedName("location")
    var location: List<Double>? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("path")
    var path: List<List<Double>>? = null,
    @Expose
    @SerializedName("type")
    var type: String? = null
) : PulsateFenceDTO(){
    /**
     * A missing list becomes a new empty list, so a response without path gives path = [] rather
     * than null. Missing strings become "".
     */
    override fun asDomainModel() = PulsatePolygonalGeofence(
        guid = guid ?: "",
        location = location ?: mutableListOf(),
        name = name ?: "",
        path = path ?: mutableListOf(),
        type = type ?: ""
    )
}
