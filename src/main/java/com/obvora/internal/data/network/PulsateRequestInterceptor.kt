/*
 * Gates every outgoing OkHttp call. It may rewrite the host in multi-login debug mode, then
 * obtains an access token. handleRequest then either answers with a locally built refusal or adds
 * an Authorization header and proceeds. intercept repeats the attempt while the result carries the
 * missing-token code. A per-minute request counter and a temporary-ban flag are atomics shared by
 * calls from all threads; a background loop resets the counter. Error bodies are read without
 * consuming them and may blacklist the token or turn off location updates.
 */
package com.obvora.internal.data.network

import com.obvora.external.pulsate.common.PulsateError
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.rx3.rxSingle
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource

internal class PulsateRequestInterceptor(
    private val mPulsateSettingsUseCases: PulsateSettingsUseCases
) : Interceptor {

    /**
     * The supervisor job keeps one failing child from cancelling the reset loop or the ban timer;
     * the empty handler swallows exceptions from the coroutines launched with it.
     */
    private val mParentJob = SupervisorJob()
    private val mScope = CoroutineScope(mParentJob + Dispatchers.IO)
    private val mHandler = CoroutineExceptionHandler { _, _ -> }

    private val CODE_APPLICATION_NOT_AVAILABLE = 410
    private val MESSAGE_APPLICATION_NOT_AVAILABLE = "Application Unavailable"
    private val CODE_TURN_OFF_LOCATION = 460
    private val CODE_USER_BANNED = 600
    private val MESSAGE_USER_BANNED = "Application Access Token Banned"
    private val CODE_MISSING_ACCESS_TOKEN = 601
    private val MESSAGE_MISSING_ACCESS_TOKEN = "Application Access Token is null"
    private val CODE_TEMPORARY_BAN = 602
    private val MESSAGE_TEMPORARY_BAN = "Temporary ban, wait 5 minutes"

    private val REQUEST_PER_MINUTE_LIMIT = 60
    private val ONE_MINUTE = 1000L * 60
    private val FIVE_MINUTES = 5 * ONE_MINUTE

    private val mRetryLimitOnMissingAccessToken = 10
    private val mDelayOnMissingAccessToken = 5000L

    /**
     * Counts requests that reach the rate check since the last reset, whether by the one-minute
     * loop or by the end of a ban.
     */
    private var mRequestsLastMinute = AtomicInteger(0)
    private var mTemporaryBan = AtomicBoolean(false)

    /**
     * The counter resets in fixed one-minute windows that start when the interceptor is created,
     * not over a sliding minute.
     */
    init {
        mScope.launch(mHandler) {
            while (true) {
                mRequestsLastMinute.set(0)
                delay(ONE_MINUTE)
            }
        }
    }

    /**
     * The early return keeps repeated overflows from reporting the error and stopping everything
     * more than once per ban. Five minutes later the timer clears both the counter and the flag.
     */
    private fun temporaryBan() {
        if (mTemporaryBan.get()) return
        PulsateProvider.getDI().pulsateNewRelicManager().caughtPulsateError(PulsateError.NETWORK("Temporary Ban, 60 requests per minute limit", null))
        mTemporaryBan.set(true)
        PulsateProvider.getDI().pulsate().stopEverything()
        mScope.launch(mHandler) {
            delay(FIVE_MINUTES)
            mRequestsLastMinute.set(0)
            mTemporaryBan.set(false)
        }
    }

    /**
     * Bridges the suspending token lookup onto mScope's IO dispatcher. A failure resumes the
     * caller with the same exception, so it propagates out of the runBlocking call in intercept.
     */
    private suspend fun getToken(): String =
        suspendCancellableCoroutine { continuation ->
            mScope.launch {
                try {
                    val token = mPulsateSettingsUseCases.getAccessToken()
                    continuation.resume(token)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (PulsateDebugLogger.MULTI_LOGIN_MODE) {
            request = createDebugRequest(request)
        }
        // The cached field is used first; the blocking lookup runs only when it is blank.
        var token = mPulsateSettingsUseCases.getAccessToken.mAccessToken
        if (token.isBlank()) {
            token = runBlocking { getToken() }
        }
        var response = handleRequest(token, chain, request)
        var code = response.code
        var tryCount = 1

        // tryCount starts at 1 and the limit is 10, so a request gets up to 10 retries after the
        // first attempt. Each retry waits 5000 ms, so this thread can block for about 50 s.
        while (code == CODE_MISSING_ACCESS_TOKEN && tryCount <= mRetryLimitOnMissingAccessToken) {
            runBlocking {
                delay(mDelayOnMissingAccessToken)
            }
            // The previous response is closed before it is replaced, so its body and connection
            // are released.
            response.close()
            token = mPulsateSettingsUseCases.getAccessToken.mAccessToken
            if (token.isBlank()) {
                token = runBlocking { getToken() }
            }
            response = handleRequest(token, chain, request)
            code = response.code
            tryCount++
        }

        return response
    }

    private fun createDebugRequest(request: Request): Request {
        val settingsDBO = rxSingle { mPulsateSettingsUseCases.getSettings() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet()

        val serverUrl = if (settingsDBO.serverUrl.isNotEmpty()) {
            settingsDBO.serverUrl
        } else {
            "https://app.obvora.com"
        }
        val url = request.url

        val urlAsString = url.toString()
        val urlIpAddress = url.host
        val replacement = if (url.isHttps) {
            urlAsString.replace("https://$urlIpAddress", serverUrl)
        } else {
            urlAsString.replace("http://$urlIpAddress", serverUrl)
        }

        return request.newBuilder().url(replacement).build()
    }

    /**
     * The checks run in a fixed order: blank token, blacklisted token, then active ban. Each one
     * answers locally with a synthetic response and an empty body, and nothing reaches the
     * network.
     */
    private fun handleRequest(token: String, chain: Interceptor.Chain, request: Request): Response {

        if (token.isBlank()) {
            return Response.Builder()
                .code(CODE_MISSING_ACCESS_TOKEN)
                .protocol(Protocol.HTTP_2)
                .message(MESSAGE_MISSING_ACCESS_TOKEN)
                .body("".toResponseBody("text/html; charset=utf-8".toMediaType()))
                .sentRequestAtMillis(System.currentTimeMillis())
                .receivedResponseAtMillis(System.currentTimeMillis())
                .request(chain.request())
                .build()
        }
        if (mPulsateSettingsUseCases.isTokenInBlacklist(token)) {
            return Response.Builder()
                .code(CODE_USER_BANNED)
                .protocol(Protocol.HTTP_2)
                .message(MESSAGE_USER_BANNED)
                .body("".toResponseBody("text/html; charset=utf-8".toMediaType()))
                .sentRequestAtMillis(System.currentTimeMillis())
                .receivedResponseAtMillis(System.currentTimeMillis())
                .request(chain.request())
                .build()
        }

        if (mTemporaryBan.get()) {
            return Response.Builder()
                .code(CODE_TEMPORARY_BAN)
                .protocol(Protocol.HTTP_2)
                .message(MESSAGE_TEMPORARY_BAN)
                .body("".toResponseBody("text/html; charset=utf-8".toMediaType()))
                .sentRequestAtMillis(System.currentTimeMillis())
                .receivedResponseAtMillis(System.currentTimeMillis())
                .request(chain.request())
                .build()
        }

        // The request that pushes the count past 60 still goes out after the ban starts. Only
        // later calls get the 602 response.
        if (mRequestsLastMinute.incrementAndGet() > REQUEST_PER_MINUTE_LIMIT) {
            // Too many requests within the last minute
            temporaryBan()
        }

        val apiAccessToken = "Token token=$token"

        val newRequest = request
            .newBuilder()
            .header("Authorization", apiAccessToken)
            .build()

        val response = chain.proceed(newRequest)
        // The range includes 500 itself. Only a non-empty body is passed on to handleError.
        if (response.code in 400..500) {
            val errorString = responseBody(response)
            errorString?.let { handleError(response.code, it) }
        }

        return response
    }

    /**
     * A 410 response blacklists the token only when the body text exactly matches the expected
     * message. A 460 response disables location updates whatever its body says.
     */
    private fun handleError(code: Int, message: String) {
        if (code == CODE_APPLICATION_NOT_AVAILABLE && message == MESSAGE_APPLICATION_NOT_AVAILABLE) {
            mScope.launch(mHandler) {
                val token = mPulsateSettingsUseCases.getAccessToken()
                mPulsateSettingsUseCases.insertBlacklist(token)
            }
        } else if (code == CODE_TURN_OFF_LOCATION) {
            PulsateProvider.getDI().pulsateManager().setLocationUpdatesEnabled(false)
        }
    }

    /**
     * Returns null when the response has no body or declares a zero length. An unknown length of
     * -1 still gets read.
     */
    private fun responseBody(response: Response): String? {
        val rBody = response.body ?: return null

        if (rBody.contentLength() == 0L) {
            return null
        }
        val source: BufferedSource = rBody.source()
        // Requesting Long.MAX_VALUE buffers the whole body in the source without consuming it, so
        // the caller can still read the response later.
        source.request(Long.MAX_VALUE) // Buffer the entire body.

        var buffer: Buffer = source.buffer
        if ("gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)) {
            // The buffer is cloned before decompression so the original compressed bytes stay in
            // the shared source buffer.
            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            }
        }
        var charset: Charset = StandardCharsets.UTF_8

        val contentType: MediaType? = rBody.contentType()
        if (contentType != null) {
            // Falls back to UTF-8 when the content type names no charset.
            charset = contentType.charset(charset) ?: charset
        }
        return buffer.clone().readString(charset)
    }

}
