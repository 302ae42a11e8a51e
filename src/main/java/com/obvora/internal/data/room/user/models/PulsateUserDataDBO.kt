/*
 * Defines the Room row for the pulsate_user_data table, which holds one user's profile fields as
 * text and a set of on/off feature flags.
 */
package com.obvora.internal.data.room.user.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Alias is the primary key, so a second row with the same alias conflicts with the first. Only
 * alias must be given: the profile strings default to empty, sendLocationWithBeacons to false and
 * every other flag to true.
 */
@Entity(tableName = "pulsate_user_data")
data class PulsateUserDataDBO(
    @PrimaryKey
    var alias: String,

    @ColumnInfo
    var firstName: String = "",

    @ColumnInfo
    var lastName: String = "",

    @ColumnInfo
    var email: String = "",

    @ColumnInfo
    var phoneNumber: String = "",

    @ColumnInfo
    var avatar: String = "",

    @ColumnInfo
    var gender: String = "",

    @ColumnInfo
    var age: String = "",

    @ColumnInfo
    var privacy: Boolean = true,

    @ColumnInfo
    var isAuthorized: Boolean = true,

    @ColumnInfo
    var isLocationEnabled: Boolean = true,

    @ColumnInfo
    var isGeofenceEnabled: Boolean = true,

    @ColumnInfo
    var isBeaconEnabled: Boolean = true,

    @ColumnInfo
    var sendLocationWithBeacons: Boolean = false,

    @ColumnInfo
    var isInAppEnabled: Boolean = true,

    @ColumnInfo
    var isPushEnabled: Boolean = true
)
