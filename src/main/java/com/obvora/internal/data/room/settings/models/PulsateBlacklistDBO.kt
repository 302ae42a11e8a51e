/*
 * Room row for one blocked API access token, which is its own primary key.
 */
package com.obvora.internal.data.room.settings.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pulsate_blacklist")
data class PulsateBlacklistDBO(
    @PrimaryKey val apiAccessToken : String,
)
