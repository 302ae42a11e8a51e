/*
 * Defines the Room row for pulsate_user_update, which stores one value as text under a unique key,
 * with its type names and an occuredAt number.
 */
package com.obvora.internal.data.room.user.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pulsate_user_update")
data class PulsateUserUpdateDBO(
    @PrimaryKey
    val key: String,

    @ColumnInfo
    val type: String,

    @ColumnInfo
    val value: String,

    @ColumnInfo
    val valueType: String,

    @ColumnInfo
    val occuredAt: Long
)
