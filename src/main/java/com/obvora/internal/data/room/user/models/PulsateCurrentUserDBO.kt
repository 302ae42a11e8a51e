/*
 * Stores the current user's alias; the default uid of 1 lets a REPLACE insert overwrite that same
 * row.
 */
package com.obvora.internal.data.room.user.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pulsate_current_user")
data class PulsateCurrentUserDBO(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 1,
    @ColumnInfo
    var alias: String = ""
)
