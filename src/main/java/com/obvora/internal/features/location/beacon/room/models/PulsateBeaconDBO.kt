package com.obvora.internal.features.location.beacon.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.obvora.internal.data.model.location.PulsateBeacon

import java.util.Locale

/**
 * The primary key is uuid, major and minor joined with ":" and upper-cased, so one beacon maps to
 * one row regardless of case, and major 1 minor 23 stays apart from major 12 minor 3.
 */
@Entity(tableName = "pulsate_beacon")
data class PulsateBeaconDBO(
    @ColumnInfo
    val uuid: String,
    @ColumnInfo
    val major: String,
    @ColumnInfo
    val minor: String,
    @PrimaryKey
    var uid: String = (uuid + ":" + major + ":" + minor).uppercase(Locale.getDefault())
) {
    /**
     * Only uuid, major and minor are carried over; uid is dropped.
     */
    fun toPulsateBeacon(): PulsateBeacon {
        return PulsateBeacon(uuid = this.uuid, major = this.major, minor = this.minor)
    }
}
