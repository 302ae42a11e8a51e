/*
 * Room row of request-rate limit settings: allowed requests per minute, ban length and when the
 * last ban began.
 */
package com.obvora.internal.data.room.settings.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pulsate_internal_settings")
data class PulsateInternalSettingsDBO(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 1,
    @ColumnInfo(defaultValue = "60")
    var requestPerMinLimit: Int = 60,
    @ColumnInfo(defaultValue = "300000") // 5 min
    var banDurationMillis: Long = 5 * 60 * 1000,
    @ColumnInfo(defaultValue = "0")
    var lastBanAt: Long = 0,
)
