/*
 * Maps a carousel feed item, with its shared metadata and its nested cards, to the domain carousel
 * model.
 */
package com.obvora.internal.data.network.dto.response.feed.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCarousel

data class PulsateFeedItemCarouselDTO(
    @Expose @SerializedName("items") var items: List<PulsateFeedItemDTOCard>? = null
) : PulsateFeedItemDTO() {

    /**
     * Missing strings become empty, missing timestamps become 0 and null items become an empty
     * list; userMessagesUnread is not passed here.
     */
    override fun asDomainModel() = PulsateFeedItemCarousel(
        guid = guid.orEmpty(),
        inboxItemGuid = inboxItemGuid.orEmpty(),
        type = type.orEmpty(),
        lastInteractionAt = lastInteractionAt ?: 0L,
        expiryAt = expiryAt ?: 0L,
        items = items?.asDomainModel() ?: ArrayList()
    )

    /**
     * Keeps the result typed as PulsateFeedItemCard, where the top-level list extension would
     * return plain PulsateFeedItem values.
     */
    private fun List<PulsateFeedItemDTOCard>.asDomainModel(): List<PulsateFeedItemCard> =
        this.map { it.asDomainModel() }

}
