/*
 * Captures the platform type, locale language, OS release and time zone when an instance is built,
 * and writes them as flat keys into the caller's open JSON object.
 */
package com.obvora.internal.data.network.dto.request.updateuser

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import java.util.Locale
import java.util.TimeZone

/**
 * Container object that holds system details attached to the Android device.
 */
data class PulsateDeviceSystemData(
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
    @SerializedName("timezone")
    val timezone: String = "${TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)}",
) {

    /**
     * Writes the system data into the given JSON writer.
     */
    fun writeToJson(writer: JsonWriter) {
        writer.name("type").value(type)
        writer.name("language").value(language)
        writer.name("os_version").value(osVersion)
        // Because the name was taken with daylight=false, the zone's standard-time short name is
        // used even during daylight time; for example, Los Angeles gives "PST" in summer.
        writer.name("timezone").value(timezone)
    }
}
