/*
 * Saves message text for a feed item's guid under the active user's alias by passing all three to
 * the feed repository.
 */
package com.obvora.internal.features.feed.feed.domain.use_case.actions

import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateInsertMessages @Inject constructor(
    private val repo: PulsateFeedRepo
) {
    suspend operator fun invoke(guid: String, messages: String) {
        // The alias is looked up on every call rather than kept, so the messages are stored under
        // whichever user is active at that moment.
        val alias = PulsateProvider.getDI().userUseCases().getActiveUserAlias().alias
        repo.insertMessages(guid, alias, messages)
    }
}
