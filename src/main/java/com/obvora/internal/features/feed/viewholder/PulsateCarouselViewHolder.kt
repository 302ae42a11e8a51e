/*
 * Binds a horizontal carousel row: each bind stores the carousel, builds a fresh nested feed
 * adapter and horizontal layout manager on the inner RecyclerView, and hands the adapter the
 * carousel's items.
 */
package com.obvora.internal.features.feed.viewholder

import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.obvora.databinding.InboxCarouselBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCarousel
import com.obvora.internal.features.feed.feed.ui.PulsateFeedRecyclerAdapter
import com.obvora.internal.features.feed.utils.PulsateViewHolder

class PulsateCarouselViewHolder(val mBinding: InboxCarouselBinding) : PulsateViewHolder(mBinding.root) {

    /**
     * Carousel from the latest bind, or null when bound with null.
     */
    var feedItemCarousel: PulsateFeedItemCarousel? = null

    fun bind(
        feedItem: PulsateFeedItemCarousel?,
        layoutInflater: LayoutInflater?,
    ) {
        this.feedItemCarousel = feedItem

        mBinding.recyclerView.setHasFixedSize(true)

        // create a new object of the nested adapter
        val feedAdapter = PulsateFeedRecyclerAdapter(
            mApplication = PulsateProvider.getDI().application(),
            mLayoutInflater = layoutInflater,
        )
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(PulsateProvider.getDI().application(), LinearLayoutManager.HORIZONTAL, false)
        // Each bind replaces the adapter and layout manager set by this holder's previous bind.
        mBinding.recyclerView.adapter = feedAdapter
        mBinding.recyclerView.layoutManager = layoutManager

        // A null carousel or item list gives an empty list, so the new adapter still gets data.
        val items = feedItem?.items?.toMutableList<PulsateFeedItem>() ?: mutableListOf()
        feedAdapter.setFeedData(items)
    }
}
