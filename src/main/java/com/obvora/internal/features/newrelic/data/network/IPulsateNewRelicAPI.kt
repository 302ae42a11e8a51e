/*
 * Declares a Retrofit endpoint that POSTs a serialized PulsateNewRelicRequest to the log/v1 path.
 */
package com.obvora.internal.features.newrelic.data.network

import com.obvora.internal.features.newrelic.data.network.models.PulsateNewRelicRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface IPulsateNewRelicAPI {
    /**
     * The key goes in the query string; with no return value, failures surface only as thrown
     * exceptions.
     */
    @POST("log/v1?Api-Key=YOUR_NEW_RELIC_API_KEY")
    suspend fun uploadNewRelic(@Body request: PulsateNewRelicRequest)
}
