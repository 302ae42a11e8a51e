package com.obvora.internal.data.network.dto.request.inbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body for new thread
 * @property message - String
 * @property category - String
 * @property subject - String
 * @property campaign_guid - String
 */
data class PulsateNewThreadBody(
    @SerializedName("category")
    @Expose
    val category: String,
    @SerializedName("subject")
    @Expose
    val subject: String,
    val message: String,
    @Expose
    @SerializedName("campaign_guid")
    val campaign_guid: String = "",
    @Expose
    @SerializedName("message_attributes")
    val message_attributes: PulsateNewThreadAttributesBody =
        PulsateNewThreadAttributesBody(message)
)
