/*
 * Puts a client-side throttle in front of the network, using state held in the shared throttle
 * handler. Each call first checks for an active ban, then asks whether another request is allowed,
 * and only then proceeds. In either blocked case it returns a locally built 602 response with an
 * empty body, so no request is sent. A real 429 response starts a ban, so later calls are
 * short-circuited until the handler lifts it.
 */
package com.obvora.internal.data.network.interceptors

import com.obvora.internal.data.network.PulsateRequestThrottleHandler
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlin.io.use
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.GzipSource

class PulsateThrottleInterceptor @Inject constructor(
    private val throttleHandler: PulsateRequestThrottleHandler
) : Interceptor {

    private val CODE_TEMPORARY_BAN = 602
    private val MESSAGE_TEMPORARY_BAN = "Temporary ban, wait 5 minutes"
    private val CODE_THROTTLE_ERROR = 429

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = handleRequest(chain, request)

        return response
    }

    private fun handleRequest(
        chain: Interceptor.Chain,
        request: Request
    ): Response {
        // An active ban returns the synthetic response without asking canDoRequest, so the
        // handler's request count is not touched while banned.
        if (throttleHandler.getTemporaryBan()) {
            //return own error response 602: temporary ban
            val res = Response.Builder()
                .code(CODE_TEMPORARY_BAN)
                .protocol(Protocol.HTTP_2)
                .message(MESSAGE_TEMPORARY_BAN)
                .body("".toResponseBody("text/html; charset=utf-8".toMediaType()))
                .sentRequestAtMillis(System.currentTimeMillis())
                .receivedResponseAtMillis(System.currentTimeMillis())
                .request(chain.request())
                .build()

            return res
        }

        // A refusal here starts a new ban, timed from now, and the current call also gets the 602
        // response.
        val canDoRequest = throttleHandler.canDoRequest()
        if (!canDoRequest) {
            throttleHandler.temporaryBan(System.currentTimeMillis())

            //return own error response 602: temporary ban
            val res = Response.Builder()
                .code(CODE_TEMPORARY_BAN)
                .protocol(Protocol.HTTP_2)
                .message(MESSAGE_TEMPORARY_BAN)
                .body("".toResponseBody("text/html; charset=utf-8".toMediaType()))
                .sentRequestAtMillis(System.currentTimeMillis())
                .receivedResponseAtMillis(System.currentTimeMillis())
                .request(chain.request())
                .build()

            return res
        }

        // Only calls that passed both checks reach the network.
        val response = chain.proceed(request)

        val code = response.code
        // 429 lies in this range. The body text is used only as a gate, so a 429 with no body, or
        // a body of known zero length, does not start a ban.
        if (code in 400..500) {
            val errorString = response.responseBody()
            errorString?.let {
                handleError(code)
            }
        }

        return response
    }

    private fun handleError(code: Int) {
        if (code == CODE_THROTTLE_ERROR) {
            throttleHandler.temporaryBan(System.currentTimeMillis())
        }
    }

    private fun Response.responseBody(): String? {
        val responseBody = this.body ?: return null

        if (responseBody.contentLength() == 0L) return null

        val source = responseBody.source()
        // This buffers the full body so it can be read here and still be delivered to the caller.
        source.request(Long.MAX_VALUE)

        var buffer = source.buffer

        // Gzip bodies are decompressed from a clone into a new buffer, leaving the original bytes
        // for downstream readers.
        if ("gzip".equals(this.headers["Content-Encoding"], ignoreCase = true)) {
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            }
        }

        // UTF-8 is used unless the Content-Type declares a different charset.
        var charset = StandardCharsets.UTF_8
        val contentType: MediaType? = responseBody.contentType()
        contentType?.let {
            charset = it.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        }

        // Cloning again ensures the source buffer is not drained.
        return buffer.clone().readString(charset)
    }

}
