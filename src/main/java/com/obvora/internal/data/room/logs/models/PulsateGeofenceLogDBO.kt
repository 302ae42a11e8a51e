/*
 * Room entity for one geofence transition, stored as a row of pulsate_geofence_logs, with helpers
 * that turn the stored event code and epoch-millisecond time into display text. The primary key
 * logUuid defaults to the GUID, name, event code and time joined by spaces. So two logs with the
 * same four values get the same key unless a key is passed in.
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

@Entity(tableName = "pulsate_geofence_logs")
data class PulsateGeofenceLogDBO(
    @ColumnInfo(name = "geofenceGuid")
    var geofenceGuid: String = "",
    @ColumnInfo(name = "geofenceName")
    var geofenceName: String = "",
    @ColumnInfo(name = "geofenceEvent")
    var geofenceEvent: Int = 0,
    @ColumnInfo(name = "geofenceEventTime")
    var geofenceEventTime: Long = 0L,
    @ColumnInfo(name = "geofenceTriggeringLat")
    var geofenceTriggeringLat: Double = 0.0,
    @ColumnInfo(name = "geofenceTriggeringLng")
    var geofenceTriggeringLng: Double = 0.0,
    @ColumnInfo(name = "geofenceEventStatus")
    var geofenceEventStatus: String = "",
    @ColumnInfo(name = "geofenceEventStatusMessage")
    var geofenceEventStatusMessage: String = "",
    @ColumnInfo(name = "geofenceEventDetails")
    var geofenceEventDetails: String = "",
    @PrimaryKey
    var logUuid: String = "$geofenceGuid $geofenceName $geofenceEvent $geofenceEventTime",
)
{
    /**
     * Room does not persist this flag, so it is false on every object built, including rows read
     * back from the table.
     */
    @Ignore
    var isExpanded: Boolean = false

    /**
     * Maps the stored code to a label: 2 gives EXIT, and 0, the constructor default, falls through
     * to UNKNOWN.
     */
    fun getReadableEvent(): String {
        // 1 = enter transition, 2 = exit transition
        return when (geofenceEvent) {
            1 -> "ENTER"
            2 -> "EXIT"
            else -> "UNKNOWN"
        }
    }

    fun getReadableTime(): String {
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // Gives the day.month.year date, a space, then the default locale's time-only text. Both
        // parts use the same millisecond value, passed first as a Long and then wrapped in a Date.
        return dateFormat.format(geofenceEventTime) + " " + DateFormat.getTimeInstance().format(Date(geofenceEventTime))
    }
}
