package com.obvora.internal.features.feed.feed.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the feed list. Scrolling down slides the create thread button out of the
 * way and scrolling up brings it back (the end of a refresh also brings it back); reaching the
 * last row asks the view model for the next page.
 *
 * @property fragment the feed fragment owning the list
 */
internal class FeedRecyclerScrollListener(private val fragment: PulsateFeedFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Without a binding there is no button to animate and no list to page, so the callback
        // stops here.
        val binding = fragment._mBinding ?: return

        if (dy > 0) {
            val button = binding.createThreadButton
            // Slides the button down by the gap from its top to the parent's bottom edge. For
            // example, a parent 1000 px tall and a button top of 880 give 120 px, which puts the
            // button just below view.
            button.animate().setDuration(666)
                .translationY(((button.parent as View).height - button.top).toFloat())
        } else if (dy < 0) {
            binding.createThreadButton.animate().setDuration(666).translationY(0f)
        }

        // The view model itself ignores the request while a page is loading or after the end.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = fragment.mAdapter?.itemCount ?: return
        // Only a downward scroll with the last row visible asks for more. An empty adapter never
        // asks.
        if (dy > 0 && itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            fragment.mFeedViewModel.getMoreFeedItems()
        }
    }
}
