/*
 * Holds a snapshot of device state for debugging and writes it as JSON under the key
 * "device_debug_info". Every field except application and isUserAuthorized has a default that
 * queries PulsateDebugUtils or PulsateDeviceUtils, so those values are read once, when the
 * instance is built, unless the caller passes them in. The application property has no @Expose
 * annotation, and writeToJson never writes it. Each key in writeToJson matches the @SerializedName
 * of its property.
 */
package com.obvora.internal.data.network.dto.request.updateuser

import android.app.Application
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import com.obvora.internal.features.debug.PulsateDebugUtils
import com.obvora.internal.util.PulsateDeviceUtils

/**
 * Container object that holds the details of the debug info related to the Android device.
 */
data class PulsateDeviceDebugInfo(
    val application: Application,

    @Expose
    @SerializedName("is_user_authorized")
    val isUserAuthorized: Boolean,

    @Expose
    @SerializedName("location_state")
    val locationState: String = PulsateDebugUtils.getLocationState(),

    @Expose
    @SerializedName("is_location_enabled")
    val isLocationEnabled: Boolean = PulsateDebugUtils.isLocationEnabled(),

    @Expose
    @SerializedName("ble_state")
    val bleState: String = PulsateDebugUtils.getBleState(),

    @Expose
    @SerializedName("push_channel_importance")
    val pushImportance: String = PulsateDebugUtils.getPushImportance(),

    @Expose
    @SerializedName("is_dnd_active")
    val isDndActive: Boolean = PulsateDebugUtils.isDoNotDisturbActive(),

    @Expose
    @SerializedName("is_background_restricted")
    val isBackgroundRestricted: Boolean = PulsateDebugUtils.isBackgroundExecutionRestricted(),

    @Expose
    @SerializedName("battery_bucket")
    val batteryBucket: String = PulsateDeviceUtils.getBatteryBucket(),
) {

    /**
     * Writes the device debug info as a nested "device_debug_info" object into the given JSON writer.
     */
    fun writeToJson(writer: JsonWriter) {
        // The writer must already be inside an open JSON object, because name() is only valid
        // there; this line opens a nested object under that key.
        writer.name("device_debug_info").beginObject()
        // The values are written in a fixed order from the stored properties, so the JSON reflects
        // the state at construction, not at write time.
        writer.name("is_user_authorized").value(isUserAuthorized)
        writer.name("location_state").value(locationState)
        writer.name("is_location_enabled").value(isLocationEnabled)
        writer.name("ble_state").value(bleState)
        writer.name("push_channel_importance").value(pushImportance)
        writer.name("is_dnd_active").value(isDndActive)
        writer.name("is_background_restricted").value(isBackgroundRestricted)
        writer.name("battery_bucket").value(batteryBucket)
        // The nested object must be closed here, or the caller's later names would land inside
        // device_debug_info.
        writer.endObject()
    }
}
