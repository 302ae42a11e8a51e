/*
 * Defines the Room row and Gson shape for one timed screen visit. A record is created with startAt
 * set, and setEndAt later closes it by filling endAt and timeSpent.
 */
package com.obvora.internal.features.analytics.screen.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Stored in the pulsate_screen_record table; leaving uid null lets Room assign the key on insert.
 */
@Entity(tableName = "pulsate_screen_record")
data class PulsateScreenRecordDBO(
    @PrimaryKey(autoGenerate = true) var uid: Long? = null,
    @SerializedName(value = "name")
    @Expose
    @ColumnInfo
    val name: String,
    @SerializedName(value = "start_at")
    @Expose
    @ColumnInfo
    var startAt: Long,
    @SerializedName(value = "end_at")
    @Expose
    @ColumnInfo
    var endAt: Long,
    @SerializedName(value = "time_spent")
    @Expose
    @ColumnInfo
    var timeSpent: Double
) {
    val readableTime: String
        get() {
            // A fresh formatter is built on each read and uses the device's default locale and
            // time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return "${sdf.format(startAt)} - ${sdf.format(endAt)}"
        }

    // Closes the record at the current time (in seconds) and stores the elapsed time.
    fun setEndAt() {
        val endTime = System.currentTimeMillis() / 1000
        endAt = endTime
        // For example, startAt 1000 and a current time of 1090 seconds give endAt 1090 and
        // timeSpent 90.0.
        timeSpent = (endTime - startAt).toDouble()
    }
}
