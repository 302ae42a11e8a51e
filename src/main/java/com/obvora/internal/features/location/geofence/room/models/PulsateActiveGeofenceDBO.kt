/*
 * Room entity for one active geofence entry: a geofence guid, a transition code and a time in
 * milliseconds.
 */
package com.obvora.internal.features.location.geofence.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Locale

@Entity(
    tableName = "pulsate_active_geofence"
)
class PulsateActiveGeofenceDBO(
    @ColumnInfo val guid: String,
    @ColumnInfo val transition: Int,
    @ColumnInfo val time_millis: Long,
    @PrimaryKey var uid: String = (guid + transition).uppercase(Locale.getDefault())
)
