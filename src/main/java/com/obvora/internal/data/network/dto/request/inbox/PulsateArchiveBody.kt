/*
 * Builds the archive request body, putting the single campaign_guid into talks_guids when type is
 * exactly "talk" and into campaigns_guids for any other type.
 */
package com.obvora.internal.data.network.dto.request.inbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PulsateArchiveBody(
    @SerializedName("guid")
    @Expose
    val guid: String,
    @SerializedName("alias")
    @Expose
    val alias: String,

    val campaign_guid: String,
    val type: String,

    @SerializedName("talks_guids")
    @Expose
    val talks_guids: MutableList<String> = mutableListOf(),

    @SerializedName("campaigns_guids")
    @Expose
    val campaigns_guids: MutableList<String> = mutableListOf(),
) {
    /**
     * This runs after the defaults are set, so a list the caller passes in also gets the guid, and
     * an existing duplicate is not checked.
     */
    init {
        if (type == "talk")
            talks_guids.add(campaign_guid)
        else
            campaigns_guids.add(campaign_guid)
    }
}
