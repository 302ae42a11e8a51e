/*
 * Wires the screen-record storage chain for Dagger. The app database yields the DAO, the DAO is
 * wrapped in the repository, and that one repository is shared by three action objects bundled
 * into a single use-case holder. Every provider is @Singleton, so within a component each consumer
 * gets the same DAO, repository and use-case instance.
 */
package com.obvora.internal.features.analytics.screen

import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordDao
import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordRepo
import com.obvora.internal.features.analytics.screen.use_case.PulsateScreenRecorderUseCases
import com.obvora.internal.features.analytics.screen.use_case.actions.PulsateDeleteAllScreenRecords
import com.obvora.internal.features.analytics.screen.use_case.actions.PulsateGetAllScreenRecords
import com.obvora.internal.features.analytics.screen.use_case.actions.PulsateInsertScreenRecords

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class PulsateScreenRecorderModule {

    @Provides
    @Singleton
    fun providePulsateScreenRecordDao(appDatabase: PulsateAppDatabase): PulsateScreenRecordDao {
        return appDatabase.pulsateScreenRecordDao()
    }

    @Provides
    @Singleton
    fun providePulsateScreenRecordRepo(screenRecordDao: PulsateScreenRecordDao): PulsateScreenRecordRepo {
        return PulsateScreenRecordRepo(screenRecordDao)
    }

    @Provides
    @Singleton
    fun providePulsateScreenRecordUseCases(repo: PulsateScreenRecordRepo): PulsateScreenRecorderUseCases {
        // All three actions receive the same repository instance. The arguments are positional, so
        // their order must match the constructor of PulsateScreenRecorderUseCases.
        return PulsateScreenRecorderUseCases(
            PulsateInsertScreenRecords(repo),
            PulsateGetAllScreenRecords(repo),
            PulsateDeleteAllScreenRecords(repo),
        )
    }
}
