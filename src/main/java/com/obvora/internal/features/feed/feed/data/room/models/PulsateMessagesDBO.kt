/*
 * Room row holding one messages JSON string per guid.
 */
package com.obvora.internal.features.feed.feed.data.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pulsate_messages")
data class PulsateMessagesDBO(
    @PrimaryKey
    val guid: String,

    @ColumnInfo
    val alias: String,

    @ColumnInfo
    val messagesJSON: String,
)
