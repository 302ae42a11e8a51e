/*
 * Compares an old and a new list of feed items so that DiffUtil can work out row changes. Items
 * are the same when their guids match. Contents count as unchanged only when the last interaction
 * time and the type match, and also the unread user message count when both items are talk items.
 */
package com.obvora.internal.features.feed.feed.ui

import androidx.recyclerview.widget.DiffUtil
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk

class PulsateFeedDiffUtilCallback(
    private val mOldFeedItems: List<PulsateFeedItem?>,
    private val mNewFeedItems: List<PulsateFeedItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldFeedItems.size
    }

    override fun getNewListSize(): Int {
        return mNewFeedItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldInboxItem: PulsateFeedItem? = mOldFeedItems[oldItemPosition]
        val newInboxItem: PulsateFeedItem? = mNewFeedItems[newItemPosition]
        // Both entries must be non-null, because the !! throws on a null entry.
        return oldInboxItem!!.guid == newInboxItem!!.guid
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldInboxItem: PulsateFeedItem? = mOldFeedItems[oldItemPosition]
        val newInboxItem: PulsateFeedItem? = mNewFeedItems[newItemPosition]
        // Starts as true, and any mismatch clears it; every check runs, so their order does not
        // change the result.
        var result = true
        if(oldInboxItem!!.lastInteractionAt != newInboxItem!!.lastInteractionAt){
            result = false
        }
        // Unread counts are compared only when the old and the new item are both talk items.
        if (oldInboxItem is PulsateFeedItemTalk
            && newInboxItem is PulsateFeedItemTalk
        ) {
            if (oldInboxItem.userMessagesUnread != newInboxItem.userMessagesUnread) {
                result = false
            }
        }
        if(oldInboxItem.type != newInboxItem.type){
            result = false
        }
        return result
    }
}
