/*
 * Saves an already serialized inbox string under the active user's alias, which is read at call
 * time and is the same key PulsateGetFeed's fallback reads.
 */
package com.obvora.internal.features.feed.feed.domain.use_case.actions

import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PulsateInsertFeed @Inject constructor(
    private val repo: PulsateFeedRepo
) {

    suspend operator fun invoke(inbox: String) {
        val activeUser = PulsateProvider.getDI().userUseCases().getActiveUserAlias()

        return repo.insertFeed(activeUser.alias, inbox)
    }
}
