package com.obvora.internal.features.feed.feed.ui

import com.obvora.internal.common.PulsateNetworkState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Network state collector for the feed screen.
 * Each emitted state is handed to the fragment on the main thread, which shows or hides the
 * no-connection snackbar.
 *
 * @property fragment the feed fragment collecting the network state
 */
internal class FeedNetworkStateCollector(private val fragment: PulsateFeedFragment) :
    FlowCollector<PulsateNetworkState> {

    /**
     * Each emission suspends the collecting coroutine until the fragment has handled it on the
     * main thread, so states reach the fragment one at a time and in order.
     */
    override suspend fun emit(value: PulsateNetworkState) {
        // Collected on the IO dispatcher; the snackbar must be touched on the main thread.
        withContext(Dispatchers.Main) {
            fragment.onPulsateConnectionErrorStateEvent(value)
        }
    }
}
