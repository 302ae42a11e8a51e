/*
 * Sorts feed items that are really messages by creation time, earliest first, by casting each one
 * to PulsateMessage and comparing createdAt.
 */
package com.obvora.internal.features.feed.utils

import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.messages.PulsateMessage

import java.util.Comparator

/**
 * Comparator class to sort messages by [PulsateMessage.createdAt], oldest first
 */
class PulsateMessageComparator: Comparator<PulsateFeedItem?> {
    override fun compare(messageResponse1: PulsateFeedItem?, messageResponse2: PulsateFeedItem?): Int {
        // Every compared item must be a non-null PulsateMessage, or this cast throws.
        val editedAt1 = (messageResponse1 as PulsateMessage).createdAt
        val editedAt2 = (messageResponse2 as PulsateMessage).createdAt
        return java.lang.Long.signum(editedAt1 - editedAt2)
    }

}
