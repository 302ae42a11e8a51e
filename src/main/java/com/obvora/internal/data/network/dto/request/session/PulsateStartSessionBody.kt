package com.obvora.internal.data.network.dto.request.session

import android.app.Application
import android.location.Location

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.network.dto.request.updateuser.PulsateDeviceBody
import com.obvora.internal.features.session.PulsateSessionManager

/**
 * @property application - Application
 * @property isInAppPermissionGranted - Boolean
 * @property fcmToken - String
 * @property guid - String
 * @property alias - String
 * @property lastLocation - Location?
 * @property device - PulsateDeviceBody
 * @property occurredAt - Long
 */
data class PulsateStartSessionBody(
    val application: Application,
    val isInAppPermissionGranted: Boolean,
    @SerializedName("guid")
    @Expose
    val guid: String,
    @SerializedName("alias")
    @Expose
    val alias: String,
    val fcmToken: String,
    val lastLocation: Location?,
    @Expose
    @SerializedName("device")
    val device: PulsateDeviceBody = PulsateDeviceBody(
        application, isInAppPermissionGranted, fcmToken, true
    ),
    @Expose
    @SerializedName("occurred_at")
    val occurredAt: Long = System.currentTimeMillis() / 1000,
    @Expose
    @SerializedName("localization_data")
    val withData: String = "true",
    /**
     * Latitude and longitude of lastLocation, or null when there is no usable location
     */
    @Expose
    @SerializedName("current_location")
    var currentLocation: List<Double>? = if (lastLocation != null && lastLocation.provider != "null") {
        /**
         * Computing this default also sets a global flag as a side effect: every body built
         * without an explicit currentLocation rewrites PulsateSessionManager.shouldUseGetData,
         * false when a location is sent.
         */
        PulsateSessionManager.shouldUseGetData = false
        /**
         * Sent as a two-element list, latitude first, e.g. [53.34, -6.26].
         */
        arrayListOf(
            lastLocation.latitude, lastLocation.longitude
        )
    } else {
        // Reached when there is no location or its provider is the literal text "null"; the flag
        // becomes true and current_location is sent as null.
        PulsateSessionManager.shouldUseGetData = true
        null
    }
)
