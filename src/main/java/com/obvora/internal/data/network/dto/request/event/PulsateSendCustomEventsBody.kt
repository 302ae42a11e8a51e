/*
 * Carries a batch of custom in-app events, together with a guid and an alias, as a JSON body.
 */
package com.obvora.internal.data.network.dto.request.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.PulsateCustomEvent

/**
 * The event list is stored as given, and an empty list still produces an in_app_events array.
 */
data class PulsateSendCustomEventsBody(
    @SerializedName("guid")
    @Expose
    val mGuid: String,
    @SerializedName("alias")
    @Expose
    val mAlias: String,
    @SerializedName("in_app_events")
    @Expose
    val mCustomEvents: List<PulsateCustomEvent>
)
