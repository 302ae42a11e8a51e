package com.obvora.internal.features.feed.html.ui

/**
 * The three WebViews of the web feed screen.
 */
internal enum class PulsateWebViewType {
    /**
     * Reordering entries changes their ordinals and any ordering that relies on them.
     */
    FEED_WEBVIEW,
    FEED_POST_WEBVIEW,
    FEED_POST_BACK_WEBVIEW
}
