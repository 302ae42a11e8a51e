/*
 * Room entity holding the client's geofencing state, which embeds the location used for geofencing
 * and the monitored geofences, plus a mapper from monitored items to PulsateGeofence.
 */
package com.obvora.internal.features.location.geofence.room.models

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvora.internal.data.model.location.PulsateGeofence

@Entity(
    tableName = "pulsate_geofence_client_state"
)
data class PulsateGeofenceClientStateDBO(
    @PrimaryKey var uid: Long = 1,
    @Embedded val locationUsedToGeofence: PulsateLocationUsedToGeofenceDBO,
    @Embedded val monitoredGeofences: PulsateMonitoredGeofenceDBO
)

fun List<PulsateMonitoredGeofenceItemDBO>.toPulsateGeofence(): List<PulsateGeofence> =
    this.map {
        PulsateGeofence(
            it.geofenceGuid,
            it.geofenceType,
            it.geofenceName,
            it.geofenceRadius,
            it.geofenceLat.toDouble(),
            it.geofenceLng.toDouble(),
            0.0
        )
    }
