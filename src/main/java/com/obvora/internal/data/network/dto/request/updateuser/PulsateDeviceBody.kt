/*
 * Builds the device payload sent to a server, taking token, device and app facts and optional
 * permission states as default parameter values when an instance is built. Gson serializes only
 * the @Expose fields, under the snake_case keys, so application, isInAppPermissionGranted and
 * sendPermissions are inputs only and never leave the object. writeToJson writes the same keys by
 * hand to a streaming writer. The permission fields are vars, so callers can overwrite them after
 * construction.
 */
package com.obvora.internal.data.network.dto.request.updateuser

import android.app.Application
import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import com.obvora.internal.util.PulsateDeviceUtils
import java.util.Locale
import java.util.TimeZone

/**
 * Defaults are evaluated once per construction, so an instance records locale, timezone and
 * permission state as they were at that moment; being a data class, its equality also compares
 * application and the other input-only flags.
 */
data class PulsateDeviceBody(
    val application: Application,
    val isInAppPermissionGranted: Boolean,
    @Expose
    @SerializedName("token")
    val token: String,
    val sendPermissions: Boolean,
    @Expose
    @SerializedName("type")
    val type: String = "android",
    @Expose
    @SerializedName("language")
    val language: String = Locale.getDefault().language,
    @Expose
    @SerializedName("os_version")
    val osVersion: String = Build.VERSION.RELEASE,
    @Expose
    @SerializedName("sdk_version")
    val sdkVersion: String = "4.5.5RC5",

    @Expose
    @SerializedName("app_version")
    val appVersion: String = PulsateDeviceUtils.getAppVersion(),
    @Expose
    @SerializedName("timezone")
    val timezone: String = "" + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT),
    // Permission fields are only sent when sendPermissions is set; otherwise they stay null
    @Expose
    @SerializedName("location_permission")
    var locationPermission: Boolean? = if (sendPermissions) PulsateDeviceUtils.isLocationPermissionGranted() else null,
    @Expose
    @SerializedName("background_location_permission")
    var backgroundLocationPermission: Boolean? = if (sendPermissions) PulsateDeviceUtils.isBackgroundLocationPermissionGranted() else null,
    @Expose
    @SerializedName("push_permission")
    var pushPermission: Boolean? = if (sendPermissions) PulsateDeviceUtils.isPushPermissionGranted() else null,
    @Expose
    @SerializedName("in_app_permission")
    var inAppPermission: Boolean? = if (sendPermissions) isInAppPermissionGranted else null,
) {
    /**
     * Writes bare name/value pairs; the caller must already have opened a JSON object. Permission
     * keys are written only when set.
     */
    fun writeToJson(writer: JsonWriter) {
        // Keys are written in field declaration order, and the key strings repeat the
        // SerializedName values, so a renamed key must change in both places.
        writer.name("token").value(token)
        writer.name("type").value(type)
        writer.name("language").value(language)
        writer.name("os_version").value(osVersion)
        writer.name("sdk_version").value(sdkVersion)
        writer.name("app_version").value(appVersion)
        // The timezone is the short standard-time name, without daylight saving, such as "PST"
        // rather than "PDT".
        writer.name("timezone").value(timezone)
        // When sendPermissions was false, all four permission values are null, so none of these
        // keys appear in the output.
        locationPermission?.let { writer.name("location_permission").value(it) }
        backgroundLocationPermission?.let { writer.name("background_location_permission").value(it) }
        pushPermission?.let { writer.name("push_permission").value(it) }
        inAppPermission?.let { writer.name("in_app_permission").value(it) }
    }
}
