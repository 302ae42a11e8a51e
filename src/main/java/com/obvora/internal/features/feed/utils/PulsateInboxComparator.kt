/*
 * Orders possibly null feed items by last interaction time so the latest interaction comes first,
 * with a null item counted as time zero.
 */
package com.obvora.internal.features.feed.utils

import com.obvora.internal.data.model.feed.cards.PulsateFeedItem

import java.util.Comparator

/**
 * Comparator class to sort feed items by [PulsateFeedItem.lastInteractionAt], newest first
 */
class PulsateInboxComparator: Comparator<PulsateFeedItem?> {
    override fun compare(feedObject1: PulsateFeedItem?, feedObject2: PulsateFeedItem?): Int {
        val currentTs = feedObject1?.lastInteractionAt ?: 0L
        val previousTs = feedObject2?.lastInteractionAt ?: 0L
        // Example: times 5 and 9 give signum(9 - 5) = 1, so the item at 5 sorts after the item at
        // 9.
        return java.lang.Long.signum(previousTs - currentTs)
    }
}
