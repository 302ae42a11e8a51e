/*
 * Represents a top-level in-app notification as Gson reads it from the response. asDomainModel
 * builds the domain notification and passes each front entry to PulsateInAppFrontDTO, which in
 * turn converts that entry's attributes.
 */
package com.obvora.internal.data.network.dto.response.session.inappnotification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppFront
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification

data class PulsateInAppNotificationDTO(
    @SerializedName("created_at")
    @Expose
    var createdAt: Int? = null,
    @SerializedName("guid")
    @Expose
    var guid: String? = null,
    @SerializedName("position")
    @Expose
    var position: String? = null,
    @SerializedName("size")
    @Expose
    var size: String? = null,
    @SerializedName("type")
    @Expose
    var type: String? = null,
    @SerializedName("campaign_guid")
    @Expose
    var campaignGuid: String? = null,
    @SerializedName("front")
    @Expose
    var frontDTO: List<PulsateInAppFrontDTO>? = null,
    @SerializedName("html")
    @Expose
    var html: String? = null
){
    /**
     * Missing fields get defaults: createdAt becomes 0 and the strings become empty. html is
     * passed through as is, so it can stay null. front is copied into a mutable list, which is
     * empty when the response has none.
     */
    fun asDomainModel(): PulsateInAppNotification {
        return PulsateInAppNotification(
            createdAt = createdAt ?: 0,
            guid = guid ?: "",
            position = position ?: "",
            size = size ?: "",
            type = type ?: "",
            campaignGuid = campaignGuid ?: "",
            front = frontDTO?.asDomainModel()?.toMutableList() ?: ArrayList<PulsateInAppFront>().toMutableList(),
            html = html,
        )
    }
    /**
     * Keeps the front entries in their response order, and an empty input gives an empty result.
     */
    private fun List<PulsateInAppFrontDTO>.asDomainModel(): List<PulsateInAppFront> {
        return this.map {
            it.asDomainModel()
        }
    }
}
