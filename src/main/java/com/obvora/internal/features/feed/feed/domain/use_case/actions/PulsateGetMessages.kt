/*
 * Returns the stored messages row for a guid, scoped to the alias of the active user and looked up
 * again on every call; the repository's nullable result is passed back unchanged.
 */
package com.obvora.internal.features.feed.feed.domain.use_case.actions

import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo
import com.obvora.internal.features.feed.feed.data.room.models.PulsateMessagesDBO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PulsateGetMessages @Inject constructor(
    private val repo: PulsateFeedRepo
) {

    suspend operator fun invoke(guid: String): PulsateMessagesDBO? {
        val activeUser = PulsateProvider.getDI().userUseCases().getActiveUserAlias()

        return repo.getMessages(guid, activeUser.alias)
    }
}
