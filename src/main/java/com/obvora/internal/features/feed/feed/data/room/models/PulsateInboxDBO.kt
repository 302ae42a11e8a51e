/*
 * Room row holding one inbox JSON string per alias, which is the primary key.
 */
package com.obvora.internal.features.feed.feed.data.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pulsate_inbox")
data class PulsateInboxDBO(
    @PrimaryKey
    val alias: String,

    @ColumnInfo
    val inboxJSON: String
)
