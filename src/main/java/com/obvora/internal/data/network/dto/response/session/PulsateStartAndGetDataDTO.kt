/*
 * Converts a Gson-deserialized session start response into a PulsateStartAndGetData domain object.
 * Each nullable field is replaced by a fixed default when absent. The geofence and beacon lists
 * are mapped element by element through their DTOs' asDomainModel. The in-app notification is
 * either mapped or replaced by a placeholder, so the domain object receives no nulls.
 */
package com.obvora.internal.data.network.dto.response.session

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.location.PulsateBeacon
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.data.model.session.PulsateStartAndGetData
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.data.network.dto.response.location.PulsateBeaconDTO
import com.obvora.internal.data.network.dto.response.location.PulsateGeofenceDTO
import com.obvora.internal.data.network.dto.response.session.inappnotification.PulsateInAppNotificationDTO

data class PulsateStartAndGetDataDTO(
    @SerializedName("opted_out_of_push")
    @Expose
    var optedOutOfPush: Boolean? = null,
    @SerializedName("location_tracking_enabled")
    @Expose
    var locationTrackingEnabled: Boolean? = null,
    @SerializedName("user_avatar_url")
    @Expose
    var userAvatarUrl: String? = null,
    @SerializedName("geofences")
    @Expose
    var geofences: List<PulsateGeofenceDTO>? = null,
    @SerializedName("beacons")
    @Expose
    var beacons: List<PulsateBeaconDTO>? = null,
    @SerializedName("in_app_notification")
    @Expose
    var inAppNotificationDTO: PulsateInAppNotificationDTO? = null,
) {
    /**
     * The two flags have different defaults: a body missing both booleans yields optedOutOfPush
     * false but locationTrackingEnabled true.
     */
    fun asDomainModel(): PulsateStartAndGetData {
        val realOptedOutOfPush = optedOutOfPush ?: false
        val realLocationTrackingEnabled = locationTrackingEnabled ?: true
        // A missing avatar URL becomes an empty string rather than null.
        val realUserAvatarUrl = userAvatarUrl ?: ""

        val pulsateGeofences = if (geofences != null) {
            geofenceAsDomainModel(geofences!!)
        } else ArrayList()

        val pulsateBeacons = if (beacons != null) {
            beaconAsDomainModel(beacons!!)
        } else ArrayList()

        // When in_app_notification is absent, a notification built from zero, empty strings and an
        // empty list is used instead, so inAppNotification is never null here.
        val pulsateInAppNotification = inAppNotificationDTO?.asDomainModel()
            ?: PulsateInAppNotification(0, "", "", "", "", "", ArrayList())

        return PulsateStartAndGetData(
            optedOutOfPush = realOptedOutOfPush,
            locationTrackingEnabled = realLocationTrackingEnabled,
            userAvatarUrl = realUserAvatarUrl,
            geofences = pulsateGeofences,
            beacons = pulsateBeacons,
            inAppNotification = pulsateInAppNotification,
        )
    }

    /**
     * Both helpers map in input order, and an empty list maps to an empty list.
     */
    private fun geofenceAsDomainModel(geofenceDTOs: List<PulsateGeofenceDTO>): List<PulsateGeofence> = geofenceDTOs.map { geofenceDTO ->
        geofenceDTO.asDomainModel()
    }

    private fun beaconAsDomainModel(beaconDTOs: List<PulsateBeaconDTO>): List<PulsateBeacon> =
        beaconDTOs.map { beaconDTO ->
            beaconDTO.asDomainModel()
        }
}
