/*
 * Room entity for the location history table, with one row for each location that the repo saves.
 */
package com.obvora.internal.features.location.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvora.internal.util.PulsateUtils

@Entity(tableName = "pulsate_location_history")
data class PulsateLocationHistoryDBO(
    @ColumnInfo val latitude: Double,
    @ColumnInfo val longitude: Double,
    @ColumnInfo val accuracy: Float,
    @ColumnInfo(defaultValue = "UNKNOWN") val provider: String,
    @ColumnInfo val timeMillis: Long,
    @ColumnInfo val logDate: String? = PulsateUtils.getDate(System.currentTimeMillis()),
    @PrimaryKey(autoGenerate = true) var uid: Long? = null
)
