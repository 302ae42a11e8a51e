package com.obvora.internal.data.network.dto.request.inbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * PulsateSendMessageBody defines the request body for sending a message
 * @param guid - String
 * @param alias - String
 * @param isTalk - Boolean
 * @param campaignGuid - String?
 * @param content - String
 */
data class PulsateSendMessageBody(
    @SerializedName("guid")
    @Expose
    val guid: String,
    @SerializedName("alias")
    @Expose
    val alias: String,
    val isTalk: Boolean,
    val campaignGuid: String?,
    @Expose
    @SerializedName("content")
    val content: String,
    @Expose
    @SerializedName("talk_guid")
    var talk_guid: String? = if (isTalk) campaignGuid else null,
    @Expose
    @SerializedName("campaign_guid")
    var campaign_guid: String? = if (isTalk) null else campaignGuid
)
