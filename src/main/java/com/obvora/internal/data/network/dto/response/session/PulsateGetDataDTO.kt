/*
 * Turns a Gson-deserialized response holding geofence and beacon lists into a PulsateGetData
 * domain object. asDomainModel checks each list for null, maps every element through its own DTO's
 * asDomainModel, and puts in an empty list when the field was absent from the JSON.
 */
package com.obvora.internal.data.network.dto.response.session

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.location.PulsateBeacon
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.data.model.session.PulsateGetData
import com.obvora.internal.data.network.dto.response.location.PulsateBeaconDTO
import com.obvora.internal.data.network.dto.response.location.PulsateGeofenceDTO

data class PulsateGetDataDTO(
    @SerializedName("geofences")
    @Expose
    var geofences: List<PulsateGeofenceDTO>? = null,
    @SerializedName("beacons")
    @Expose
    var beacons: List<PulsateBeaconDTO>? = null,
) {
    /**
     * The result never holds null lists: a JSON body with only "beacons" yields an empty geofence
     * list plus the mapped beacons.
     */
    fun asDomainModel(): PulsateGetData {
        val pulsateGeofences = if (geofences != null) {
            geofenceAsDomainModel(geofences!!)
        } else ArrayList()

        val pulsateBeacons = if (beacons != null) {
            beaconAsDomainModel(beacons!!)
        } else ArrayList()

        return PulsateGetData(geofences = pulsateGeofences, beacons = pulsateBeacons)
    }

    /**
     * Keeps element order, and an empty input list maps to an empty output list.
     */
    private fun geofenceAsDomainModel(geofenceDTOs: List<PulsateGeofenceDTO>): List<PulsateGeofence> = geofenceDTOs.map { geofenceDTO ->
        geofenceDTO.asDomainModel()
    }

    private fun beaconAsDomainModel(beaconDTOs: List<PulsateBeaconDTO>): List<PulsateBeacon> =
        beaconDTOs.map { beaconDTO ->
            beaconDTO.asDomainModel()
        }
}
