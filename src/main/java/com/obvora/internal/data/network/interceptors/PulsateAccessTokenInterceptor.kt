/*
 * Adds an access token to each outgoing OkHttp request as an Authorization header, or answers
 * locally without reaching the network. The cached token is read first, and a blocking load
 * through getToken runs only when that token is blank. handleRequest returns a made-up response
 * with code 601 for a blank token or 600 for a blacklisted one, and otherwise forwards the
 * request. intercept keeps retrying while the result is 601.
 */
package com.obvora.internal.data.network.interceptors

import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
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
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class PulsateAccessTokenInterceptor(
    private val mPulsateSettingsUseCases: PulsateSettingsUseCases,
) : Interceptor {

    /**
     * A SupervisorJob keeps one failed token load from cancelling the scope, so later getToken
     * launches still run.
     */
    private val mParentJob = SupervisorJob()
    private val mScope = CoroutineScope(mParentJob + Dispatchers.IO)
    /**
     * Uncaught exceptions from launched coroutines go to the crash-reporting manager that
     * PulsateProvider's DI supplies.
     */
    private val mHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
        }
    }

    /**
     * These codes fall outside the standard HTTP range, so callers can tell the locally made
     * responses apart from real server replies.
     */
    private val CODE_USER_BANNED = 600
    private val MESSAGE_USER_BANNED = "Application Access Token Banned"
    private val CODE_MISSING_ACCESS_TOKEN = 601
    private val MESSAGE_MISSING_ACCESS_TOKEN = "Application Access Token is null"
    private val mRetryLimitOnMissingAccessToken = 10
    private val mDelayOnMissingAccessToken = 5_000L

    // Loads the access token on the IO scope and hands the result (or failure) back to the caller.
    private suspend fun getToken(): String =
        suspendCancellableCoroutine { continuation ->
            mScope.launch(mHandler) {
                // The use case's exception is handed back to the suspended caller, so runBlocking
                // throws it again inside intercept.
                try {
                    val token = mPulsateSettingsUseCases.getAccessToken.invoke()
                    continuation.resume(token)
                } catch (exception: Exception) {
                    continuation.resumeWithException(exception)
                }
            }
        }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // The cached value is checked first, so the thread blocks only when no token is held yet.
        val request_access_token = mPulsateSettingsUseCases.getAccessToken.mAccessToken

        var request_access_token_string = if (request_access_token.isBlank()) {
            // runBlocking holds the OkHttp calling thread until the IO coroutine resumes the
            // continuation.
            runBlocking { getToken() }
        } else {
            request_access_token
        }

        var response = handleRequest(request_access_token_string, chain, request)
        var code = response.code
        var nbCall = 1
        // Retry while the token is still missing, waiting between attempts.
        while (code == CODE_MISSING_ACCESS_TOKEN && nbCall <= mRetryLimitOnMissingAccessToken) {
            runBlocking { delay(mDelayOnMissingAccessToken) }
            // The old response is closed before it is replaced, which releases its body.
            response.close()
            // The token is read again on every pass, since it may have been loaded during the
            // delay.
            val current_access_token = mPulsateSettingsUseCases.getAccessToken.mAccessToken
            request_access_token_string = if (current_access_token.isBlank()) {
                runBlocking { getToken() }
            } else {
                current_access_token
            }
            response = handleRequest(request_access_token_string, chain, request)
            code = response.code
            nbCall++
        }

        // Once the retries run out, the caller gets the last 601 response.
        return response
    }

    private fun handleRequest(request_access_token: String, chain: Interceptor.Chain, request: Request): Response {
        if (request_access_token.isBlank()) {
            // No network call is made here, and the response carries the original request from the
            // chain.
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

        // The blacklist is checked only for tokens that are not blank.
        val blacklisted = mPulsateSettingsUseCases.isTokenInBlacklist.invoke(request_access_token)

        if (blacklisted) {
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

        val authString = "Token token=" + request_access_token
        // header() replaces any Authorization header the request already had.
        val builder = request.newBuilder()
            .header("Authorization", authString)
        val newRequest = builder.build()

        // Network errors thrown by proceed pass straight up to the caller.
        val response = chain.proceed(newRequest)

        return response
    }
}
