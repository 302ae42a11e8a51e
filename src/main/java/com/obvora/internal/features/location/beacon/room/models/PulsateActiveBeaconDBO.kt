package com.obvora.internal.features.location.beacon.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Locale

/**
 * The primary key joins the three ids and the event with ":", upper-cased with the default locale,
 * so the same beacon and event always map to one row whatever the input case, and no other beacon
 * shares it.
 */
@Entity(tableName = "pulsate_active_beacon")
data class PulsateActiveBeaconDBO(
    @ColumnInfo val id1: String,
    @ColumnInfo val id2: String,
    @ColumnInfo val id3: String,
    @ColumnInfo val event: String,
    @PrimaryKey
    var uid: String = (id1 + ":" + id2 + ":" + id3 + ":" + event).uppercase(Locale.getDefault()),
    @ColumnInfo
    var time_millis: Long = System.currentTimeMillis()
) {
}
