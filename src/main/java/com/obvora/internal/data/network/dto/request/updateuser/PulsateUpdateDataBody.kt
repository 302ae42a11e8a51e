/*
 * Builds the JSON body for a user update, carrying the alias, the user object, tag changes,
 * actions, screen records, a timestamp in seconds and an optional location. Inputs without @Expose
 * are there only to derive the exposed defaults.
 */
package com.obvora.internal.data.network.dto.request.updateuser

import android.app.Application
import android.location.Location
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.features.analytics.screen.room.models.PulsateScreenRecordDBO

/**
 * Defaults are evaluated in parameter order, so alias and user can read pulsateUserDataDBO and
 * fcmToken. occurred_at is whole seconds at construction, so 12,345 ms becomes 12.
 */
data class PulsateUpdateDataBody (
    val application: Application,
    @SerializedName("guid")
    @Expose
    val guid: String,
    val fcmToken: String,
    val pulsateUserDataDBO: PulsateUserDataDBO,
    val lastLocation: Location?,
    @Expose
    @SerializedName("alias")
    val alias: String = pulsateUserDataDBO.alias,
    @Expose
    @SerializedName("user")
    val user: PulsateUserBody = PulsateUserBody(application, pulsateUserDataDBO, fcmToken, true),
    @Expose
    @SerializedName("custom_tags")
    val userUpdates: List<PulsateUpdatePropertyBody>,
    @Expose
    @SerializedName("user_actions")
    val userActions: List<PulsateUserActionBody>,
    @Expose
    @SerializedName("screen_records")
    val screenRecords: List<PulsateScreenRecordDBO>,
    @Expose
    @SerializedName("occurred_at")
    val occurred_at: Long = System.currentTimeMillis() / 1000,
    @Expose
    @SerializedName("current_location")
    var current_location: List<Double>? = if (lastLocation != null && lastLocation.provider != "null") {
        /**
         * Latitude comes first, then longitude. The location is left null when there is none or
         * when its provider is the literal string "null".
         */
        mutableListOf(
            lastLocation.latitude,
            lastLocation.longitude
        )
    } else null

)
