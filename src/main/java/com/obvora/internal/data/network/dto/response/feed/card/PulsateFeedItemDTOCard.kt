/*
 * Holds one card entry of a feed response as read by Gson, and turns it into a PulsateFeedItemCard
 * through asDomainModel. Missing values get defaults, and the front and back part lists are
 * converted element by element.
 */
package com.obvora.internal.data.network.dto.response.feed.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardFrontBack
import com.obvora.internal.data.network.dto.response.feed.card.part.PulsateCardFrontBackDTO

data class PulsateFeedItemDTOCard(
    @SerializedName("is_both_replied")
    @Expose
    var isBothReplied: Boolean? = null,

    @SerializedName("is_campaign_unread")
    @Expose
    var isCampaignUnread: Boolean? = null,

    @SerializedName("last_sender")
    @Expose
    var lastSender: String? = null,

    @SerializedName("campaign_guid")
    @Expose
    var campaignGuid: String? = null,

    @SerializedName("front")
    @Expose
    var front: List<PulsateCardFrontBackDTO>? = null,

    @SerializedName("back")
    @Expose
    var back: List<PulsateCardFrontBackDTO>? = null,
) : PulsateFeedItemDTO() {

    /**
     * Inherited base fields fall back to empty strings and zero. A missing unread flag counts as
     * unread (true), and a null front or back list becomes an empty list.
     */
    override fun asDomainModel(): PulsateFeedItemCard {
        return PulsateFeedItemCard(
            guid ?: "",
            inboxItemGuid ?: "",
            type ?: "",
            lastInteractionAt ?: 0,
            expiryAt ?: 0,
            isCampaignUnread ?: true,
            campaignGuid ?: "",
            front?.let { asDomainModel(it) } ?: ArrayList(),
            back?.let { asDomainModel(it) } ?: ArrayList()
        )
    }

    /**
     * Converts each part DTO through its own asDomainModel and keeps the list order.
     */
    private fun asDomainModel(dtos: List<PulsateCardFrontBackDTO>): List<PulsateCardFrontBack> =
        dtos.map {
            when (it) {
                else -> it.asDomainModel()
            }
        }
}
