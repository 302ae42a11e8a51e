package com.obvora.internal.features.debug.network

import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Writes one line per request and one per answer (or failure) to the SDK's network log, so the
 * traffic shows among the SDK's own logs. Requests and answers pass through unchanged.
 */
class PulsateDebugHttpLogger : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        log("--> ${request.method} ${request.url}")

        // The time covers the rest of the chain until the answer returns. The body is not read
        // here, so its download is not counted.
        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            log("<-- HTTP FAILED ${request.method} ${request.url}: $e")
            // The failure is rethrown, so the caller still sees it. Only IOException gets a
            // failure line; other exceptions pass through unlogged.
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
        log("<-- ${response.code} ${request.method} ${request.url} (${tookMs}ms)")
        return response
    }

    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.PULSATE_LOG_NETWORK,
            PulsateLogTag.PULSATE_NETWORK_MANAGER,
            message
        )
    }
}
