/*
 * Holds the deserialized feed response and converts it to a PulsateFeed, with a missing count
 * becoming 0 and missing lists becoming empty.
 */
package com.obvora.internal.data.network.dto.response.feed.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.PulsateFeed

data class PulsateFeedDTO(
    @Expose @SerializedName("total_unread") var totalUnread: Int? = null,
    @Expose @SerializedName("categories") var categories: List<Any>? = null,
    @Expose @SerializedName("inbox_items") var feedItemDTOS: List<PulsateFeedItemDTO?>? = null
) {

    /**
     * Null inbox entries are removed first, and the list extension then drops items of unsupported
     * subclasses.
     */
    fun asDomainModel() = PulsateFeed(
        totalUnread = totalUnread ?: 0,
        categories = categories ?: ArrayList(),
        feedItems = feedItemDTOS?.filterNotNull()?.asDomainModel()?.toMutableList() ?: ArrayList()
    )
}
