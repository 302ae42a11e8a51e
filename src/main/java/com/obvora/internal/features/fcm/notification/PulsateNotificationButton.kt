/*
 * Holds the data for one notification button, which Gson fills from short JSON keys. Any key
 * missing from the payload leaves its field at the empty default.
 */
package com.obvora.internal.features.fcm.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PulsateNotificationButton {
    @SerializedName("l")
    @Expose
    var label = ""

    @SerializedName("iae")
    @Expose
    var inAppEvents: List<String> = ArrayList()

    @SerializedName("d")
    @Expose
    var destination = ""

    @SerializedName("dt")
    @Expose
    var destinationType = ""

    @SerializedName("on")
    @Expose
    var orderNumber = ""
}
