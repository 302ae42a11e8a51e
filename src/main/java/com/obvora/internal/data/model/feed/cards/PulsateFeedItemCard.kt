/*
 * Models a single card with front and back content parts, converts it to a DTO, and finds
 * call-to-action attributes on either side. The conversion passes card-specific fields to the
 * constructor and copies the shared base fields onto the result afterwards.
 */
package com.obvora.internal.data.model.feed.cards

import com.obvora.internal.data.model.feed.cards.parts.PulsateCardFrontBack
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardCallToActionAttrs
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOCard
import com.obvora.internal.data.network.dto.response.feed.card.part.PulsateCardFrontBackDTO

data class PulsateFeedItemCard(
    override var guid: String,
    override val inboxItemGuid: String,
    override val type: String,
    override var lastInteractionAt: Long,
    override val expiryAt: Long,
    var isCampaignUnread: Boolean,
    val campaignGuid: String,
    val front: List<PulsateCardFrontBack>,
    val back: List<PulsateCardFrontBack>
) : PulsateFeedItem(guid, inboxItemGuid, type, lastInteractionAt, expiryAt) {

    override fun asDTOModel(): PulsateFeedItemDTOCard {
        return PulsateFeedItemDTOCard(
            isCampaignUnread = isCampaignUnread,
            campaignGuid = campaignGuid,
            front = front.asDTOModel(),
            back = back.asDTOModel()
        ).also {
            // Base fields are copied after construction because the call above passes only the
            // card-specific arguments.
            it.guid = guid
            it.inboxItemGuid = inboxItemGuid
            it.type = type
            it.lastInteractionAt = lastInteractionAt
            it.expiryAt = expiryAt
        }
    }

    private fun List<PulsateCardFrontBack>.asDTOModel(): List<PulsateCardFrontBackDTO> {
        return this.map { it.asDTOModel() }
    }

    fun getFrontCallToActionAttrs(orderNumber: Int): PulsateCardCallToActionAttrs? {
        // Returns the attribute at index orderNumber of the first front part holding a
        // call-to-action there. Parts with too few attributes are skipped, so index 2 ignores a
        // part with two attrs. Returns null when no part matches.
        return front.firstOrNull { it.attrs.size > orderNumber && it.attrs[orderNumber] is PulsateCardCallToActionAttrs }
            ?.let {
                it.attrs[orderNumber] as PulsateCardCallToActionAttrs
            }
    }

    fun getBackCallToActionAttrs(): List<PulsateCardCallToActionAttrs> {
        // Collects call-to-action attributes from every back part typed call_to_action, keeping
        // their order. Other attribute kinds in those parts are dropped.
        return back.filter { it.type == "call_to_action" }
            .flatMap { it.attrs.filterIsInstance<PulsateCardCallToActionAttrs>() }
    }
}
