/*
 * Room entity for the pulsate_daily_job table, holding three Long last-run markers that default to
 * 0.
 */
package com.obvora.internal.data.room.jobs.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pulsate_daily_job")
data class PulsateDailyJobDBO(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 1,
    @ColumnInfo(defaultValue = "0")
    var lastDailyStatSync: Long = 0,
    @ColumnInfo(defaultValue = "0")
    var lastDailyLocationReset: Long = 0,
    @ColumnInfo(defaultValue = "0")
    var lastDailyNewRelicSync: Long = 0
)
