/*
 * Builds the shared networking stack: one Gson with custom DTO adapters, a throttle handler, an
 * ordered interceptor list, an OkHttp client that installs that list, and a Retrofit base. The
 * same throttle handler instance is injected into the throttle interceptor and exposed on the
 * component, so both work with one object. Because every provider is @Singleton, the interceptor
 * list and client are built once, on first request, and are then reused.
 */
package com.obvora.internal.dagger.module

import android.app.Application

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obvora.internal.common.gson.PulsateCardAttrsDeserializer
import com.obvora.internal.common.gson.PulsateCardAttrsSerializer
import com.obvora.internal.common.gson.PulsateGeofenceDeserializer
import com.obvora.internal.common.gson.PulsateInboxItemDeserializer
import com.obvora.internal.common.gson.PulsateInboxItemSerializer
import com.obvora.internal.common.gson.PulsateNotificationDeserializer
import com.obvora.internal.common.gson.PulsateUserBodyNullAdapter
import com.obvora.internal.data.network.PulsateRequestThrottleHandler
import com.obvora.internal.data.network.dto.request.updateuser.PulsateUserBody
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardAttrsDTO
import com.obvora.internal.data.network.dto.response.location.PulsateGeofenceDTO
import com.obvora.internal.data.network.interceptors.PulsateAccessTokenInterceptor
import com.obvora.internal.data.network.interceptors.PulsateErrorInterceptor
import com.obvora.internal.data.network.interceptors.PulsateHostInterceptor
import com.obvora.internal.data.network.interceptors.PulsateThrottleInterceptor
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.network.PulsateDebugHttpLogger
import com.obvora.internal.features.fcm.notification.PulsateNotification
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases

import dagger.Module
import dagger.Provides

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

@Module
class PulsateBaseNetworkModule() {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Each feed-item and card-attrs DTO gets its serializer and its deserializer as two
        // separate registrations; Gson uses each one for the direction it implements.
        // serializeNulls writes null fields as JSON null instead of dropping them.
        // excludeFieldsWithoutExposeAnnotation makes reflective (de)serialization skip any field
        // that lacks @Expose, so a new DTO field stays out of JSON until it is annotated.
        val gson = GsonBuilder()
            .registerTypeAdapter(
                PulsateGeofenceDTO::class.java, PulsateGeofenceDeserializer()
            )
            .registerTypeAdapter(
                PulsateFeedItemDTO::class.java,
                PulsateInboxItemDeserializer()
            )
            .registerTypeAdapter(
                PulsateFeedItemDTO::class.java,
                PulsateInboxItemSerializer()
            )
            .registerTypeAdapter(
                PulsateCardAttrsDTO::class.java,
                PulsateCardAttrsDeserializer()
            )
            .registerTypeAdapter(
                PulsateCardAttrsDTO::class.java, PulsateCardAttrsSerializer()
            )
            .registerTypeAdapter(
                PulsateNotification::class.java,
                PulsateNotificationDeserializer()
            )
            .registerTypeAdapter(
                PulsateUserBody::class.java, PulsateUserBodyNullAdapter()
            )
            .serializeNulls()
            .excludeFieldsWithoutExposeAnnotation().create()

        return gson
    }

    @Provides
    @Singleton
    @Named("pulsateThrottleHandler")
    fun providePulsateThrottleHandler(pulsateSettingsUseCases: PulsateSettingsUseCases): PulsateRequestThrottleHandler {
        // The same instance reaches the throttle interceptor and the component getter only because
        // the provider is @Singleton and both sides use this qualifier.
        return PulsateRequestThrottleHandler(pulsateSettingsUseCases)
    }

    @Provides
    @Singleton
    @Named("pulsateInterceptorProvider")
    fun providePulsateInterceptors(
        application: Application,
        pulsateSettingsUseCases: PulsateSettingsUseCases,
        @Named("pulsateThrottleHandler") throttleHandler: PulsateRequestThrottleHandler
    ): PulsateInterceptorProvider {

        // Order matters: OkHttp runs application interceptors in insertion order on the request
        // and in reverse order on the response.
        val interceptors = ArrayList<Interceptor>()

        // The flag is read once, when this singleton is first built, so changing it later does not
        // change the list.
        if (PulsateDebugLogger.PULSATE_LOG_NETWORK) {
            // Kept traffic records are never expired, and capture raises no notification.
            val chuckerCollector =
                ChuckerCollector(
                    context = application,
                    showNotification = false,
                    retentionPeriod = RetentionManager.Period.FOREVER
                )

            // Create the Interceptor
            val chuckerInterceptor = ChuckerInterceptor.Builder(application)
                .collector(chuckerCollector)
                .build()

            // Added before the token, host and error interceptors, the debug interceptors see the
            // request before those later ones alter it, and the response after they have handled
            // it.
            interceptors.add(chuckerInterceptor)

            // Http Logging Interceptor
            val httpLoginInterceptor = HttpLoggingInterceptor()
            // BODY logs the request and response lines, headers and full bodies.
            httpLoginInterceptor.level = HttpLoggingInterceptor.Level.BODY

            interceptors.add(httpLoginInterceptor)

            val pulsateDebugHttpLogger = PulsateDebugHttpLogger()

            interceptors.add(pulsateDebugHttpLogger)
        }

        // Access Token Interceptor
        interceptors.add(
            PulsateAccessTokenInterceptor(
                pulsateSettingsUseCases
            )
        )

        // Host Interceptor
        interceptors.add(
            PulsateHostInterceptor(
                pulsateSettingsUseCases
            )
        )

        // Error Interceptor
        interceptors.add(
            PulsateErrorInterceptor(
                pulsateSettingsUseCases
            )
        )

        // Throttle Interceptor
        interceptors.add(
            PulsateThrottleInterceptor(
                throttleHandler
            )
        )

        // The throttle interceptor is last in the list, so it is the closest to the network of the
        // application interceptors.
        return PulsateInterceptorProvider(interceptors)

    }

    @Provides
    @Singleton
    @Named("pulsateOkhttpClient")
    fun provideBaseClient (
        @Named("pulsateInterceptorProvider") interceptorProvider: PulsateInterceptorProvider
    ): OkHttpClient {

        val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

        // Add the provided interceptors
        for (interceptor in interceptorProvider.interceptors) {
            // addInterceptor installs them as application interceptors, in the provider's list
            // order.
            clientBuilder.addInterceptor(interceptor)
        }

        // Connect, read and write timeouts are each 60 seconds.
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)

        return clientBuilder.build()
    }

    @Provides
    @Singleton
    @Named("pulsateBaseRetrofit")
    fun provideBaseRetrofit(): Retrofit {
        // Retrofit requires the base URL to end in "/". Only an RxJava3 call adapter is attached;
        // with no client or converter set here, Retrofit uses its own default OkHttpClient and
        // built-in converters.
        return Retrofit.Builder()
            .baseUrl("https://localhost/")
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

}
