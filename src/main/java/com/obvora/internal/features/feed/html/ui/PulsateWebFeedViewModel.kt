package com.obvora.internal.features.feed.html.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the web feed: the current destination, which the fragment observes to
 * show and load its WebViews. It starts at the feed.
 */
internal class PulsateWebFeedViewModel : ViewModel() {

    private val mPulsateFeedDestination =
        MutableLiveData<PulsateFeedDestination>(PulsateFeedDestination.FEED)
    val pulsateFeedDestination: LiveData<PulsateFeedDestination> get() = mPulsateFeedDestination

    fun setPulsateFeedDestination(destination: PulsateFeedDestination) {
        // setValue must run on the main thread. Observers are notified even when the destination
        // equals the current one.
        mPulsateFeedDestination.value = destination
    }
}
