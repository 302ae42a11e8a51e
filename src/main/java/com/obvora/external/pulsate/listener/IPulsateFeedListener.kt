/*
 * Feed-close callback with a default helper that runs onFeedClose on the Android main thread.
 */
package com.obvora.external.pulsate.listener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface IPulsateFeedListener {
    fun onFeedClose()

    fun onFeedCloseMainThread() {
        // Each call builds a fresh scope, and launch returns at once, so onFeedClose runs later,
        // after the helper has returned.
        CoroutineScope(Dispatchers.Main).launch {
            onFeedClose()
        }
    }
}
