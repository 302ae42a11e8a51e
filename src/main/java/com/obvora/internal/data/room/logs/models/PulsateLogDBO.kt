/*
 * Room entity for one general log line in pulsate_logs, shaped like the job log entity. Leaving
 * uid null lets Room auto-generate the key. logDate comes from its own clock read, not from time,
 * so it can disagree with a time the caller passes.
 */
package com.obvora.internal.data.room.logs.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.obvora.internal.util.PulsateUtils

import java.text.SimpleDateFormat
import java.util.Locale

@Entity(tableName = "pulsate_logs")
data class PulsateLogDBO(
    @ColumnInfo
    val tag: String,
    @ColumnInfo
    val message: String,
    @ColumnInfo
    var time: Long = System.currentTimeMillis(),
    @ColumnInfo
    val logDate: String? = PulsateUtils.getDate(System.currentTimeMillis()),
    @PrimaryKey(autoGenerate = true) var uid: Long? = null
)
{
    /**
     * HH gives 0–23 hours. The formatter is created per call rather than shared.
     */
    fun getReadableTime(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return dateFormat.format(time)
    }
}
