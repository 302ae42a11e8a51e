/*
 * A feed item that carries only the shared feed-item fields plus a fixed itemType string, and
 * converts itself into a DTO built with no arguments.
 */
package com.obvora.internal.data.model.feed.cards

import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTO
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOLoading

data class PulsateFeedItemLoading(
    override var guid: String,
    override val inboxItemGuid: String,
    override val type: String,
    override var lastInteractionAt: Long,
    override val expiryAt: Long,
    val itemType: String = "PulsateInboxItemLoading",
) : PulsateFeedItem(
    guid,
    inboxItemGuid,
    type,
    lastInteractionAt,
    expiryAt,
) {
    /**
     * No field of this item, including guid, timestamps and itemType, is passed to the new DTO, so
     * whatever it starts with is what callers get.
     */
    override fun asDTOModel(): PulsateFeedItemDTO {
        return PulsateFeedItemDTOLoading()
    }
}
