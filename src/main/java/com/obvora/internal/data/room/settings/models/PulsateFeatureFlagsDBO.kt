/*
 * Room row of feature switches that all default to true.
 */
package com.obvora.internal.data.room.settings.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pulsate_feature_flags")
data class PulsateFeatureFlagsDBO(
    @PrimaryKey(autoGenerate = true) var uid: Long = 1,
    @ColumnInfo var updateBadgesRealTime: Boolean = true,
    @ColumnInfo(defaultValue = "true") var shouldVacuumDB: Boolean = true,
)
