package com.obvora.internal.features.feed.html.ui

/**
 * Where the web feed stands. The post destinations carry the guid of the post they show; FEED_POST_URL
 * pages are loaded for it. The BACK_TO_ destinations only change which WebViews are visible.
 */
internal sealed class PulsateFeedDestination(open val feedPostGuid: String = "") {
    /** The feed alone. */
    data object FEED : PulsateFeedDestination()

    /** A post over the feed. */
    data class FEED_POST(override val feedPostGuid: String) : PulsateFeedDestination(feedPostGuid)

    /** The back side of a post opened from the feed. */
    data class FEED_POST_BACK(override val feedPostGuid: String) : PulsateFeedDestination(feedPostGuid)

    /** The back side of a post opened from the post itself. */
    data class FEED_POST_TO_BACK(override val feedPostGuid: String) : PulsateFeedDestination(feedPostGuid)

    /** Back from a post's back side to the post. */
    data class BACK_TO_FEED_POST(override val feedPostGuid: String) : PulsateFeedDestination(feedPostGuid)

    /** Back to the feed. */
    data object BACK_TO_FEED : PulsateFeedDestination()

    /** Leaving the web feed. */
    data object FEED_EXIT : PulsateFeedDestination()
}
