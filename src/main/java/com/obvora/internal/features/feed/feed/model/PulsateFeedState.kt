/*
 * Holds a feed's paging state: the current page, whether more data exists, and the network state.
 */
package com.obvora.internal.features.feed.feed.model

import com.obvora.internal.common.PulsateNetworkState
import com.obvora.internal.data.model.feed.cards.PulsateFeed

@Suppress("ALL")
class PulsateFeedState(
    var mCurrentPage: Int, val mFeed: PulsateFeed,
    var mNoMoreData: Boolean, var mPulsateNetworkState: PulsateNetworkState
)
