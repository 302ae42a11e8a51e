/*
 * Carries a message, with its type and tag, plus app, account and device details as one request
 * body whose JSON keys come from the @SerializedName values, mostly capitalized, as in "AppId",
 * while the text itself goes under lowercase "message". Callers supply the identity and message
 * fields, and the OS, device and build fields fall back to defaults.
 */
package com.obvora.internal.features.newrelic.data.network.models

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.util.PulsateDeviceUtils

data class PulsateNewRelicRequest(
    val uid: Long,
    @SerializedName("AppId")
    @Expose
    val appId: String,
    @SerializedName("AppKey")
    @Expose
    val pulsateKey: String,
    @SerializedName("AccessToken")
    @Expose
    val userAccessKey: String,
    @SerializedName("Alias")
    @Expose
    val alias: String,
    @SerializedName("message")
    @Expose
    val message: String,
    @SerializedName("MessageType")
    @Expose
    val messageType: String,
    @SerializedName("Tag")
    @Expose
    val messageTag: String,
    @SerializedName("OSVersion")
    @Expose
    val osVersion: String = Build.VERSION.RELEASE,
    @SerializedName("ApiLevel")
    @Expose
    val osSdkVersion: String = Build.VERSION.SDK_INT.toString(),
    @SerializedName("DeviceType")
    @Expose
    val device: String = "android",
    @SerializedName("DeviceModel")
    @Expose
    val deviceModel: String = Build.MODEL,
    @SerializedName("AppName")
    @Expose
    val appName: String = PulsateDeviceUtils.getAppName(),
    @SerializedName("AppVersion")
    @Expose
    val appVersion: String = PulsateDeviceUtils.getAppVersion(),
    @SerializedName("SDKVersion")
    @Expose
    val sdkVersion: String = "4.5.5RC5"
)
