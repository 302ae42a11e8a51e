/*
 * Pairs a fetched message payload with a network state, and either value may be null.
 */
package com.obvora.internal.features.feed.thread.model

import com.obvora.internal.common.PulsateNetworkState
import com.obvora.internal.data.model.feed.messages.PulsateGetMessage

internal class PulsateThreadState(
    val mGetMessage: PulsateGetMessage?,
    val mPulsateNetworkState: PulsateNetworkState?,
) {
}
