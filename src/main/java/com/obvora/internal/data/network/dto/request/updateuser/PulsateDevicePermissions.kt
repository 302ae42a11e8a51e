/*
 * Holds the push token and, optionally, four permission flags, and writes them into the caller's
 * open JSON object. The sendPermissions flag controls two things: whether the permission defaults
 * are computed at construction and whether writeToJson emits them.
 */
package com.obvora.internal.data.network.dto.request.updateuser

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import com.obvora.internal.util.PulsateDeviceUtils

/**
 * Container object that holds the details of the permissions attached to the Android device.
 */
data class PulsateDevicePermissions(
    val sendPermissions: Boolean,
    val isInAppPermissionGranted: Boolean,

    @Expose
    @SerializedName("token")
    val token: String,

    @Expose
    @SerializedName("location_permission")
    val locationPermission: Boolean? = if (sendPermissions) {
        /**
         * A default value can use sendPermissions because Kotlin evaluates parameter defaults in
         * declaration order.
         */
        PulsateDeviceUtils.isLocationPermissionGranted()
    } else {
        // When sendPermissions is false this stays null, and writeToJson omits the key rather than
        // writing null.
        null
    },

    @Expose
    @SerializedName("background_location_permission")
    val backgroundLocationPermission: Boolean?= if (sendPermissions) {
        PulsateDeviceUtils.isBackgroundLocationPermissionGranted()
    } else {
        null
    },

    @Expose
    @SerializedName("push_permission")
    val pushPermission: Boolean? = if (sendPermissions) {
        PulsateDeviceUtils.isPushPermissionGranted()
    } else {
        null
    },

    @Expose
    @SerializedName("in_app_permission")
    val inAppPermission: Boolean? = if (sendPermissions) {
        // This takes the caller-supplied flag rather than querying the device.
        isInAppPermissionGranted
    } else {
        null
    },
) {
    /**
     * Writes the token and, when enabled, the permission states into the given JSON writer.
     */
    fun writeToJson(writer: JsonWriter) {
        // The token is written at the current nesting level, with no wrapping object, so the
        // caller must have an object open.
        writer.name("token").value(token)
        // If sendPermissions is true but a flag was explicitly passed as null, value() writes a
        // JSON null for that key.
        if (sendPermissions) {
            writer.name("location_permission").value(locationPermission)
            writer.name("background_location_permission").value(backgroundLocationPermission)
            writer.name("push_permission").value(pushPermission)
            writer.name("in_app_permission").value(inAppPermission)
        }
    }
}
