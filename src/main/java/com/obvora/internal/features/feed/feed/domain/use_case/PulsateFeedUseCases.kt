/*
 * Bundles the get and insert actions for the feed and for messages into one object, so callers
 * take a single injected dependency instead of four.
 */
package com.obvora.internal.features.feed.feed.domain.use_case

import com.obvora.internal.features.feed.feed.domain.use_case.actions.PulsateGetFeed
import com.obvora.internal.features.feed.feed.domain.use_case.actions.PulsateGetMessages
import com.obvora.internal.features.feed.feed.domain.use_case.actions.PulsateInsertFeed
import com.obvora.internal.features.feed.feed.domain.use_case.actions.PulsateInsertMessages
import javax.inject.Singleton

/**
 * As a data class it compares and copies by its four action fields.
 */
@Singleton
internal data class PulsateFeedUseCases(
    val getFeed: PulsateGetFeed,
    val getMessages: PulsateGetMessages,
    val insertFeed: PulsateInsertFeed,
    val insertMessages: PulsateInsertMessages
)
