/*
 * Holds a feed's unread count, categories and items, and turns the whole feed into its DTO by
 * converting each item.
 */
package com.obvora.internal.data.model.feed.cards

import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedDTO
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTO

data class PulsateFeed(
    val totalUnread: Int,
    val categories: List<Any>,
    val feedItems: MutableList<PulsateFeedItem>
) {
    fun asDTOModel(): PulsateFeedDTO {
        // Each item's own override picks its DTO subtype, so cards and carousels keep their shape
        // in the list.
        return PulsateFeedDTO(totalUnread, categories, feedItems.asDTOModel())
    }

    private fun List<PulsateFeedItem>.asDTOModel(): List<PulsateFeedItemDTO> {
        return this.map { it.asDTOModel() }
    }
}
