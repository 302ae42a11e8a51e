/*
 * Watches server error responses and reacts to two specific ones, while passing every request and
 * response through unchanged. For any status from 400 to 500 it reads the body as text without
 * consuming it. A 410 whose body text is exactly "Application Unavailable" starts a background
 * coroutine that reads the access token and stores it in the blacklist. A 460 turns off location
 * updates.
 */
package com.obvora.internal.data.network.interceptors

import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import java.nio.charset.StandardCharsets
import kotlin.io.use
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

class PulsateErrorInterceptor(
    private val mPulsateSettingsUseCases: PulsateSettingsUseCases
): Interceptor {

    /**
     * The supervisor job keeps one failed blacklist coroutine from cancelling the scope, so later
     * launches still run.
     */
    private val mParentJob = SupervisorJob()
    private val mScope = CoroutineScope(mParentJob + Dispatchers.IO)
    /**
     * Any exception thrown inside a launched coroutine ends up here and is reported rather than
     * crashing the IO thread.
     */
    private val mHandler = CoroutineExceptionHandler { _, throwable ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(throwable)
    }

    private val CODE_APPLICATION_NOT_AVAILABLE = 410
    private val MESSAGE_APPLICATION_NOT_AVAILABLE = "Application Unavailable"
    private val CODE_TURN_OFF_LOCATION = 460

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = handleRequest(chain, request)

        return response
    }

    private fun handleRequest(
        chain: Interceptor.Chain,
        request: Request
    ): Response {
        val response = chain.proceed(request)

        val code = response.code
        // The range is inclusive, so 500 is handled but 501 and above are not.
        if (code in 400..500) {
            val errorString = response.responseBody()
            errorString?.let {
                handleError(code, errorString)
            }
        }

        return response
    }

    private fun handleError(code: Int, message: String) {
        // This compares the body text, not the HTTP reason phrase, and the match is
        // case-sensitive.
        if (code == CODE_APPLICATION_NOT_AVAILABLE && message == MESSAGE_APPLICATION_NOT_AVAILABLE) {
            mScope.launch(mHandler) {
                val accessToken = mPulsateSettingsUseCases.getAccessToken()
                mPulsateSettingsUseCases.insertBlacklist(accessToken)
            }
        } else if (code == CODE_TURN_OFF_LOCATION) {
            val manager = PulsateProvider.getDI().pulsateManager()
            manager.setLocationUpdatesEnabled(false)
        }
    }

    private fun Response.responseBody(): String? {
        val responseBody = this.body ?: return null

        // A length of -1 means unknown and still gets read; only a body known to be empty is
        // skipped.
        if (responseBody.contentLength() == 0L) return null

        val source = responseBody.source()
        // This buffers the whole body in memory so it can be copied while the original stays
        // readable downstream.
        source.request(Long.MAX_VALUE)

        var buffer = source.buffer

        if ("gzip".equals(this.headers["Content-Encoding"], ignoreCase = true)) {
            // Decompressing a clone leaves the source buffer intact and puts the plain text into a
            // fresh buffer.
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            }
        }

        var charset = StandardCharsets.UTF_8
        val contentType: MediaType? = responseBody.contentType()
        contentType?.let {
            charset = it.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        }

        // Reading from a clone keeps the source buffer unconsumed when no gzip decoding replaced
        // it.
        return buffer.clone().readString(charset)
    }

}
