/*
 * Models a carousel entry that groups cards. It converts to a DTO by converting each card in
 * order, then copying the carousel's shared base fields onto the result.
 */
package com.obvora.internal.data.model.feed.cards

import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemCarouselDTO
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOCard

data class PulsateFeedItemCarousel(
    override var guid: String,
    override val inboxItemGuid: String,
    override val type: String,
    override var lastInteractionAt: Long,
    override val expiryAt: Long,
    val items: List<PulsateFeedItemCard>
) : PulsateFeedItem(guid, inboxItemGuid, type, lastInteractionAt, expiryAt) {

    override fun asDTOModel(): PulsateFeedItemCarouselDTO {
        return PulsateFeedItemCarouselDTO(
            items = items.asDTOModel()
        ).also {
            // These are the carousel's own identifiers and timestamps. Each nested card already
            // got its own values during its conversion.
            it.guid = guid
            it.inboxItemGuid = inboxItemGuid
            it.type = type
            it.lastInteractionAt = lastInteractionAt
            it.expiryAt = expiryAt
        }
    }

    private fun List<PulsateFeedItemCard>.asDTOModel(): List<PulsateFeedItemDTOCard> {
        return this.map { it.asDTOModel() }
    }
}
