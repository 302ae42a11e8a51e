/*
 * Room entity for a stored geofence, with coordinates kept as strings, and a mapper from stored
 * rows to PulsateGeofence.
 */
package com.obvora.internal.features.location.geofence.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvora.internal.data.model.location.PulsateGeofence

@Entity(
    tableName = "pulsate_geofence"
)
data class PulsateGeofenceDBO(
    @PrimaryKey val guid: String,
    @ColumnInfo val lat: String,
    @ColumnInfo val lng: String,
    @ColumnInfo val name: String,
    @ColumnInfo val radius: Int,
    @ColumnInfo val type: String
)

fun List<PulsateGeofenceDBO>.toPulsateGeofenceList(): List<PulsateGeofence> =
    this.map {
        PulsateGeofence(
            it.guid,
            it.type,
            it.name,
            it.radius,
            it.lat.toDouble(),
            it.lng.toDouble(),
            0.0
        )
    }
