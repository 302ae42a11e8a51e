/*
 * Room entity for the last known location table, which the repo writes and reads only under uid
 * "1".
 */
package com.obvora.internal.features.location.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pulsate_last_location")
data class PulsateLastLocationDBO (
    @ColumnInfo val latitude: Double,
    @ColumnInfo val longitude: Double,
    @ColumnInfo(defaultValue = "-1") val accuracy: Float,
    @ColumnInfo(defaultValue = "-1") val time: Long,
    @PrimaryKey var uid: String = "1"
)
