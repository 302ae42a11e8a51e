/*
 * Compares an old feed list against a new list of messages for DiffUtil. Rows are matched by
 * message id, and a matched row counts as unchanged only when its content, sender and creation
 * time all match. Each old entry is cast to PulsateMessage, so any position DiffUtil compares must
 * hold a non-null message or the cast throws.
 */
package com.obvora.internal.features.feed.thread

import androidx.recyclerview.widget.DiffUtil
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.messages.PulsateMessage

internal class PulsateThreadDiffUtilCallback(
    private val mOldFeedItems: List<PulsateFeedItem?>,
    private val mNewInboxItems: List<PulsateMessage>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return mOldFeedItems.size
    }

    override fun getNewListSize(): Int {
        return mNewInboxItems.size
    }

    /**
     * Equal ids mark the same message, so DiffUtil can track it as moved or kept instead of
     * removed and re-inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldInboxItem: PulsateMessage = mOldFeedItems[oldItemPosition] as PulsateMessage
        val newInboxItem: PulsateMessage = mNewInboxItems[newItemPosition]
        return oldInboxItem.id == newInboxItem.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldInboxItem: PulsateMessage = mOldFeedItems[oldItemPosition] as PulsateMessage
        val newInboxItem: PulsateMessage = mNewInboxItems[newItemPosition]

        // A difference in any one of the three checked fields marks the row changed. Fields not
        // checked here never cause a change to be reported.
        var contentsTheSame = true
        if (oldInboxItem.content != newInboxItem.content) contentsTheSame = false
        if (oldInboxItem.sender != newInboxItem.sender) contentsTheSame = false
        if (oldInboxItem.createdAt != newInboxItem.createdAt) contentsTheSame = false

        return contentsTheSame
    }
}
