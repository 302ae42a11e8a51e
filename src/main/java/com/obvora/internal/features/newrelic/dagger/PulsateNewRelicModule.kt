/*
 * Dagger wiring for the New Relic log feature. The DAO comes from the shared app database. The
 * repo combines that DAO with the network API, and one singleton repo instance backs every
 * use-case action. A separate Retrofit, derived from the base one and pointed at the New Relic log
 * host, is published under its own name for the API class to inject.
 */
package com.obvora.internal.features.newrelic.dagger

import com.google.gson.Gson
import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo
import com.obvora.internal.features.newrelic.data.network.PulsateNewRelicAPI
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao
import com.obvora.internal.features.newrelic.domain.use_case.PulsateNewRelicUseCases
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateDeleteNewRelicWithType
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateDeleteNewRelicWithUid
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateGetAllNewRelic
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateInsertNewRelic
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateUploadAndDeleteNewRelic
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class PulsateNewRelicModule {

    @Provides @Singleton
    fun providePulsateNewRelicDao(appDatabase: PulsateAppDatabase): PulsateNewRelicDao {
        return appDatabase.pulsateNewRelicDao()
    }

    @Provides @Singleton
    fun providePulsateNewRelicRepo(
            newRelicAPI: PulsateNewRelicAPI,
            newRelicDao: PulsateNewRelicDao
    ): PulsateNewRelicRepo {
        return PulsateNewRelicRepo(newRelicAPI, newRelicDao)
    }

    @Provides @Singleton
    fun providePulsateNewRelicUseCases(
            repo: PulsateNewRelicRepo,
    ): PulsateNewRelicUseCases {
        // The arguments are positional, so their order must match the constructor parameters of
        // PulsateNewRelicUseCases. All five actions receive the same repo instance.
        return PulsateNewRelicUseCases(
                PulsateUploadAndDeleteNewRelic(repo),
                PulsateInsertNewRelic(repo),
                PulsateGetAllNewRelic(repo),
                PulsateDeleteNewRelicWithType(repo),
                PulsateDeleteNewRelicWithUid(repo)
        )
    }

    /**
     * The API class injects this instance by the name "pulsateNewRelicRetrofit". Renaming it on
     * only one side breaks the graph.
     */
    @Provides @Singleton @Named("pulsateNewRelicRetrofit")
    fun providePulsateNewRelicRetrofit(
            @Named("pulsateOkhttpClient") baseClient: OkHttpClient,
            @Named("pulsateBaseRetrofit") retrofit: Retrofit,
            gson: Gson
   ): Retrofit {
        // newBuilder copies the base configuration. The base URL and client are then replaced, and
        // the Gson factory is added after any converter factories the base already holds; Retrofit
        // uses the first factory that accepts a type.
        val newRetrofit = retrofit.newBuilder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("https://log-api.newrelic.com/")
                .client(baseClient)
                .build()
        return newRetrofit
    }

}
