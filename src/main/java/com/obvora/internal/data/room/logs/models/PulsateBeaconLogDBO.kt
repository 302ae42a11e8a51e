/*
 * Room entity holding one beacon event log row: the beacon's identity, the event, its time in
 * epoch milliseconds, a status with message and details, keyed by a string built from these
 * fields.
 */
package com.obvora.internal.data.room.logs.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Entity(
    tableName = "pulsate_beacon_logs"
)
/**
 * The key is computed once at construction, so later changes to the fields leave it unchanged;
 * uuid "u", major "1", minor "2", event "enter", time 0 give "u 1 2 enter 0".
 */
data class PulsateBeaconLogDBO(
    @ColumnInfo(
        name = "beaconUuid"
    )
    var beaconUuid: String = "",

    @ColumnInfo(
        name = "beaconMajor"
    )
    var beaconMajor: String = "",

    @ColumnInfo(
        name = "beaconMinor"
    )
    var beaconMinor: String = "",

    @ColumnInfo(
        name = "beaconEvent"
    )
    var beaconEvent: String = "",

    @ColumnInfo(
        name = "beaconEventTime"
    )
    var beaconEventTime: Long = 0L,

    @ColumnInfo(
        name = "beaconEventStatus"
    )
    var beaconEventStatus: String = "",

    @ColumnInfo(
        name = "beaconEventStatusMessage"
    )
    var beaconEventStatusMessage: String = "",

    @ColumnInfo(
        name = "beaconEventDetails"
    )
    var beaconEventDetails: String = "",

    // Defaults to a key built from the beacon identity and the event time
    @PrimaryKey
    var logUuid: String = beaconUuid + " " + beaconMajor + " " + beaconMinor + " " + beaconEvent + " " + beaconEventTime
) {

    /**
     * Not stored, so every row loaded from the database starts collapsed.
     */
    @Ignore
    var isExpanded: Boolean = false

    /**
     * Has no backing field, so it is formatted again on each read.
     */
    val readableTime: String
        get() {
            val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            // DateFormat.format accepts the raw Long as a Number, so the date and time parts
            // describe the same instant.
            return "${formatter.format(beaconEventTime)} ${DateFormat.getTimeInstance().format(Date(beaconEventTime))}"
        }
}
