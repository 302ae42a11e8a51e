/*
 * Thin network layer: it builds the Retrofit interface from the New Relic-named Retrofit and
 * forwards each upload request to it unchanged.
 */
package com.obvora.internal.features.newrelic.data.network

import com.obvora.internal.features.newrelic.data.network.models.PulsateNewRelicRequest
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Singleton
class PulsateNewRelicAPI @Inject constructor(
    @Named("pulsateNewRelicRetrofit")private val mRetrofit: Retrofit
) {
    /**
     * The proxy is created once, when this class is constructed.
     */
    private val mIPulsateCrashAPI: IPulsateNewRelicAPI = mRetrofit.create(IPulsateNewRelicAPI::class.java)

    suspend fun uploadNewRelic(request: PulsateNewRelicRequest) {
        mIPulsateCrashAPI.uploadNewRelic(request)
    }

}
