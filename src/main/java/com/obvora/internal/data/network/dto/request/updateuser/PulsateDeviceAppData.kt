/*
 * Gathers app and build details for a device update request, filling defaults from the given
 * Application when the object is built. The same six keys can be serialized through the Gson
 * annotations or written by hand with writeToJson onto a JSON object the caller has already
 * opened.
 */
package com.obvora.internal.data.network.dto.request.updateuser

import android.app.Application

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonWriter
import android.os.Build
import com.obvora.internal.util.PulsateDeviceUtils

/**
 * The application field has no Expose annotation, so Gson drops it only when configured to require
 * that annotation.
 */
data class PulsateDeviceAppData(

    val application: Application,

    @SerializedName("app_version")
    @Expose
    val appVersion: String = PulsateDeviceUtils.getAppVersion(),

    @SerializedName("min_android_sdk_version")
    @Expose
    val minSDK: Int = if (Build.VERSION.SDK_INT >= 24) application.applicationInfo.minSdkVersion else 0,

    @SerializedName("target_android_sdk_version")
    @Expose
    val targetSDK: Int = application.applicationInfo.targetSdkVersion,

    @SerializedName("app_build_type")
    @Expose
    val appBuildType: String = "release",

    @SerializedName("app_package_name")
    @Expose
    val appPackageName: String = application.packageName,

    @SerializedName("sdk_version")
    @Expose
    val sdkVersion: String = "4.7.13"

) {
    /**
     * Writes only name/value pairs, so the caller must call beginObject before and endObject
     * after.
     */
    fun writeToJson(writer: JsonWriter) {
        writer.name("app_version").value(appVersion)
        // The cast picks the Number overload; minSDK is 0 below API 24, where
        // applicationInfo.minSdkVersion does not exist.
        writer.name("min_android_sdk_version").value(minSDK as Number)
        writer.name("target_android_sdk_version").value(targetSDK as Number)
        writer.name("app_build_type").value(appBuildType)
        writer.name("app_package_name").value(appPackageName)
        writer.name("sdk_version").value(sdkVersion)
    }
}
