/*
 * Carries one click on a feed item: the item, which may be null, its list position, and an event
 * type code.
 */
package com.obvora.internal.features.feed.feed.model

import com.obvora.internal.data.model.feed.cards.PulsateFeedItem

class PulsateFeedClickEvent(
    val mFeedItem: PulsateFeedItem?,
    val mPosition: Int,
    val mEventType: Int
) {
    /**
     * Event type codes for mEventType, with 0 as the unknown case.
     */
    companion object {
        const val EVENT_UNKNOWN = 0
        const val EVENT_DELETE = 1
        const val EVENT_REPLY = 2
        const val EVENT_BTN_ONE = 3
        const val EVENT_BTN_TWO = 4
    }
}
