/*
 * When the debug multi-login flag is on, this rewrites each request's scheme and host to the
 * server URL stored in settings. If that URL is empty, it uses the built-in default. Otherwise
 * requests pass through untouched. The settings read blocks the calling OkHttp thread until the
 * coroutine finishes.
 */
package com.obvora.internal.data.network.interceptors

import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class PulsateHostInterceptor(
    private val mPulsateSettingsUseCases: PulsateSettingsUseCases
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (PulsateDebugLogger.MULTI_LOGIN_MODE) {
            request = createDebugRequest(request)
        }

        val response = chain.proceed(request)

        return response
    }

    private fun createDebugRequest(
        request: Request
    ): Request {
        // Settings are loaded from a coroutine and awaited synchronously
        val settings: PulsateSettingsDBO = rxSingle {
            mPulsateSettingsUseCases.getSettings()
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet()
        val defaultUrl = "https://app.obvora.com"

        // An empty stored URL falls back to the default.
        val url = if (settings.serverUrl.isNotEmpty()) {
            settings.serverUrl
        } else defaultUrl

        val oldUrl = request.url
        val host = request.url.host
        val newUrl: String = if (request.isHttps) {
            oldUrl.toString().replace("https://$host", url)
        } else {
            oldUrl.toString().replace("http://$host", url)
        }

        return request.newBuilder().url(newUrl).build()
    }
}
