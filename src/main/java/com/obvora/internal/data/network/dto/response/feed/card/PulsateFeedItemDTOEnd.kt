/*
 * Placeholder DTO that marks the end of the feed. It gets a fixed guid when constructed and
 * converts to PulsateFeedItemEnd.
 */
package com.obvora.internal.data.network.dto.response.feed.card

import com.obvora.internal.data.model.feed.cards.PulsateFeedItemEnd

internal data class PulsateFeedItemDTOEnd(
    val itemType: String = "PulsateInboxItemEnd",
) : PulsateFeedItemDTO() {

    init {
        // Fixed guid marking the end-of-feed placeholder
        this.guid = "PulsateInboxItemEnd"
    }

    /**
     * Unset inherited fields become empty strings or zero. The guid keeps its init value unless it
     * is reassigned.
     */
    override fun asDomainModel(): PulsateFeedItemEnd {
        return PulsateFeedItemEnd(
            guid ?: "",
            inboxItemGuid ?: "",
            type ?: "",
            lastInteractionAt ?: 0,
            expiryAt ?: 0
        )
    }
}
