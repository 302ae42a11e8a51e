/*
 * Room entity that stores the module's settings in one table: app credentials, session start state
 * and its timestamp, in-app duration, inbox and avatar display flags, database vacuum,
 * microfencing, location-permission and test-mode flags, and the server URL.
 */
package com.obvora.internal.data.room.settings.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obvora.internal.util.PulsateUtils

/**
 * A default instance has uid 1 instead of 0, so Room inserts it under that id rather than
 * generating a new one, and each construction calls PulsateUtils.createGUID for a fresh guid.
 */
@Entity(tableName = "pulsate_settings")
data class PulsateSettingsDBO(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 1,
    @ColumnInfo
    var guid: String = PulsateUtils.createGUID(),
    @ColumnInfo
    var appId: String = "",
    @ColumnInfo
    var apiKey: String = "",
    @ColumnInfo()
    var sessionStart: Boolean = false,
    @ColumnInfo()
    var lastSessionStartMillis: Long = 0,
    @ColumnInfo()
    var inAppDuration: Int = 12,
    @ColumnInfo()
    var isNewThreadBtnEnabled: Boolean = true,
    @ColumnInfo()
    var useInitialsForUserAvatar: Boolean = true,
    @ColumnInfo()
    var isInboxRightBtnEnabled: Boolean = true,
    @ColumnInfo(defaultValue = "true")
    var shouldVacuumDB: Boolean = true,
    @ColumnInfo
    var isMicrofencingEnabled: Boolean = false,
    @ColumnInfo
    var serverUrl: String = "https://app.obvora.com",
    @ColumnInfo
    var isFirstLocationPermissionAsk: Boolean = true,
    @ColumnInfo
    var isTestMode: Boolean = false,
)
