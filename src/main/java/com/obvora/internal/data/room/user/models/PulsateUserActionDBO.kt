/*
 * Holds one user action and its occurrence times, looked up by guid, action and type.
 */
package com.obvora.internal.data.room.user.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null uid makes Room generate a new key on insert.
 */
@Entity(tableName = "pulsate_user_action")
data class PulsateUserActionDBO(
    @PrimaryKey(autoGenerate = true)
    var uid: Long? = null,
    @ColumnInfo
    var guid: String = "",
    @ColumnInfo
    var action: String = "",
    @ColumnInfo
    var type: String = "",
    @ColumnInfo
    var occurredAtList: List<String> = arrayListOf(),
)
