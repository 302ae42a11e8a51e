/*
 * Declares the metadata shared by every deserialized feed item, and a list conversion that keeps
 * only the card, talk, loading and end subclasses. Each subclass supplies its own asDomainModel,
 * and the list function filters by type before it dispatches on type.
 */
package com.obvora.internal.data.network.dto.response.feed.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemEnd

abstract class PulsateFeedItemDTO {
    @Expose @SerializedName("guid") var guid: String? = null
    @Expose @SerializedName("inbox_item_guid") var inboxItemGuid: String? = null
    @Expose @SerializedName("type") var type: String? = null
    @Expose @SerializedName("last_interaction_at") var lastInteractionAt: Long? = null
    @Expose @SerializedName("expiry_at") var expiryAt: Long? = null
    @Expose @SerializedName("user_messages_unread") var userMessagesUnread: Int? = null

    abstract fun asDomainModel(): PulsateFeedItem
}

/**
 * For example, a list of card, carousel and end yields two items, because the carousel subclass is
 * not among the accepted types.
 */
internal fun List<PulsateFeedItemDTO>.asDomainModel(): List<PulsateFeedItem> {
    return this
        .filter {
            when (it) {
                is PulsateFeedItemDTOCard -> true
                is PulsateFeedItemDTOTalk -> true
                is PulsateFeedItemDTOLoading -> true
                is PulsateFeedItemDTOEnd -> true
                else -> false
            }
        }
        .map {
            // After the filter, the else branch cannot be reached; it exists only to make the when
            // exhaustive.
            when (it) {
                is PulsateFeedItemDTOCard -> it.asDomainModel()
                is PulsateFeedItemDTOTalk -> it.asDomainModel()
                is PulsateFeedItemDTOLoading -> it.asDomainModel()
                is PulsateFeedItemDTOEnd -> it.asDomainModel()
                else -> PulsateFeedItemEnd("", "", "", 0, 0)
            }
        }
        .toMutableList()
}
