/*
 * Room entity for one pulsate_new_relic row; uid stays null until Room generates it at insertion.
 */
package com.obvora.internal.features.newrelic.data.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pulsate_new_relic")
data class PulsateNewRelicDBO(
    @PrimaryKey(autoGenerate = true) var uid: Long? = null,
    @ColumnInfo val timeMilis: Long,
    @ColumnInfo val date: String,
    @ColumnInfo val newRelicLog: String,
    @ColumnInfo val newRelicLogType: String
)
