package com.obvora.internal.data.network.dto.response.feed.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem

/**
 * Shared fields of every feed item. Each subtype builds its own domain model, so a new subtype
 * must override asDomainModel.
 */
abstract class PulsateFeedItemDTO {
    @Expose @SerializedName("guid") var guid: String? = null
    @Expose @SerializedName("inbox_item_guid") var inboxItemGuid: String? = null
    @Expose @SerializedName("type") var type: String? = null
    @Expose @SerializedName("last_interaction_at") var lastInteractionAt: Long? = null
    @Expose @SerializedName("expiry_at") var expiryAt: Long? = null
    /**
     * No mapper shown here reads this field.
     */
    @Expose @SerializedName("user_messages_unread") var userMessagesUnread: Int? = null

    abstract fun asDomainModel(): PulsateFeedItem
}
