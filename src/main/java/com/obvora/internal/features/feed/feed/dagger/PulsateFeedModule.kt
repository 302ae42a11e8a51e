/*
 * Puts the feed storage chain and feed use cases into the Dagger graph as singletons. The DAO
 * comes from the app database, the repo wraps that DAO, and the use-case bundle builds its four
 * actions on top of the repo. Because each provider is @Singleton, every consumer in a component
 * shares one instance of each.
 */
package com.obvora.internal.features.feed.feed.dagger

import com.obvora.internal.data.network.PulsateRequestManager
import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo
import com.obvora.internal.features.feed.feed.data.room.PulsateFeedDao
import com.obvora.internal.features.feed.feed.domain.use_case.PulsateFeedUseCases
import com.obvora.internal.features.feed.feed.domain.use_case.actions.PulsateGetFeed
import com.obvora.internal.features.feed.feed.domain.use_case.actions.PulsateGetMessages
import com.obvora.internal.features.feed.feed.domain.use_case.actions.PulsateInsertFeed
import com.obvora.internal.features.feed.feed.domain.use_case.actions.PulsateInsertMessages

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

// Dagger module for providing Feed-related dependencies
@Module
internal class PulsateFeedModule {

    // Provide PulsateFeedDao instance
    @Provides
    @Singleton
    fun providePulsateFeedDao(appDatabase: PulsateAppDatabase): PulsateFeedDao {
        // The DAO is taken from the injected database instance rather than constructed here.
        return appDatabase.pulsateFeedDao()
    }

    // Provide PulsateFeedRepo instance
    @Provides
    @Singleton
    fun providePulsateFeedRepo(feedDao: PulsateFeedDao): PulsateFeedRepo {
        return PulsateFeedRepo(feedDao)
    }

    // Provide PulsateFeedUseCases instance
    @Provides
    @Singleton
    fun providePulsateFeedUseCases(repo: PulsateFeedRepo, requestManager: PulsateRequestManager): PulsateFeedUseCases {
        // All four actions share the same repo instance, so feed and message reads and writes go
        // through one DAO. Only PulsateGetFeed also receives the request manager.
        return PulsateFeedUseCases(
            getFeed = PulsateGetFeed(repo, requestManager),
            getMessages = PulsateGetMessages(repo),
            insertFeed = PulsateInsertFeed(repo),
            insertMessages = PulsateInsertMessages(repo)
        )
    }
}
