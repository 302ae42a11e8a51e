/*
 * Placeholder DTO that marks a loading state in the feed. It gets a fixed guid when constructed
 * and converts to PulsateFeedItemLoading.
 */
package com.obvora.internal.data.network.dto.response.feed.card

import com.obvora.internal.data.model.feed.cards.PulsateFeedItemLoading

internal data class PulsateFeedItemDTOLoading(
    val itemType: String = "PulsateInboxItemLoading",
) : PulsateFeedItemDTO() {

    init {
        // Fixed guid marking the loading placeholder
        this.guid = "PulsateInboxItemLoading"
    }

    /**
     * Unset inherited fields become empty strings or zero. The guid keeps the fixed value from
     * init unless it is reassigned.
     */
    override fun asDomainModel(): PulsateFeedItemLoading {
        return PulsateFeedItemLoading(
            guid ?: "",
            inboxItemGuid ?: "",
            type ?: "",
            lastInteractionAt ?: 0,
            expiryAt ?: 0
        )
    }
}
