/*
 * Builds the SDK's HTTP layer and exposes one call per backend operation. Retrofit is built over
 * an injected OkHttp client, with Gson conversion and RxJava 3 adapters, and it yields two service
 * proxies, one for user and session calls and one for inbox calls. Every public method forwards to
 * one of these proxies. Rx-based methods run the request on the IO scheduler and deliver results
 * on the Android main thread, while suspend methods return in the caller's coroutine. Calling
 * addInterceptors rebuilds the client and then the proxies, so calls made after it use the new
 * interceptor chain.
 */
package com.obvora.internal.data.network

import android.app.Application

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.obvora.internal.dagger.module.PulsateInterceptorProvider
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.messages.PulsateGetMessage
import com.obvora.internal.data.model.feed.messages.PulsateMessage
import com.obvora.internal.data.model.feed.thread.PulsateCreateThread
import com.obvora.internal.data.model.session.PulsateGetData
import com.obvora.internal.data.model.session.PulsateStartAndGetData
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.data.network.dto.request.PulsateLogoutBody
import com.obvora.internal.data.network.dto.request.PulsateSetLocationTrackingBody
import com.obvora.internal.data.network.dto.request.PulsateSetPrivacyBody
import com.obvora.internal.data.network.dto.request.PulsateSetPushPreferencesBody
import com.obvora.internal.data.network.dto.request.event.PulsateSendBeaconEventsBody
import com.obvora.internal.data.network.dto.request.event.PulsateSendCustomEventsBody
import com.obvora.internal.data.network.dto.request.event.PulsateSendGeofenceEventsBody
import com.obvora.internal.data.network.dto.request.inbox.PulsateArchiveBody
import com.obvora.internal.data.network.dto.request.inbox.PulsateCreateNewThreadBody
import com.obvora.internal.data.network.dto.request.inbox.PulsateSendMessageBody
import com.obvora.internal.data.network.dto.request.session.PulsateStartSessionBody
import com.obvora.internal.data.network.dto.request.updateuser.PulsateUpdateDataBody
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedDTO
import com.obvora.internal.data.network.dto.response.session.PulsateGetDataDTO
import com.obvora.internal.data.network.interfaces.PulsateInboxApiInterface
import com.obvora.internal.data.network.interfaces.PulsateUserApiInterface
import com.obvora.internal.features.debug.network.PulsateDebugHttpLogger
import com.obvora.internal.util.PulsateUtils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class PulsateRequestManager @Inject constructor(
  private val mApplication: Application,
  @Named("pulsateOkhttpClient") private var mOkHttpClient: OkHttpClient,
  @Named("pulsateInterceptorProvider") private val mInterceptorProvider: PulsateInterceptorProvider
) {
    /**
     * These three fields are replaced together by createAPI, so the service proxies always wrap
     * the current mOkHttpClient.
     */
    private lateinit var mRetrofit: Retrofit
    private lateinit var mPulsateUserApiInterface: PulsateUserApiInterface
    private lateinit var mPulsateInboxApiInterface: PulsateInboxApiInterface

    /**
     * The proxies must exist before any public method runs, otherwise the lateinit reads throw.
     */
    init {
        createAPI()
    }

    private fun createAPI() {
        // Gson comes from PulsateUtils so that request and response bodies share one serializer
        // configuration.
        mRetrofit = Retrofit.Builder()
            .baseUrl("https://app.obvora.com")
            .client(mOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create(PulsateUtils.getGson()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()

        mPulsateUserApiInterface = mRetrofit.create(PulsateUserApiInterface::class.java)
        mPulsateInboxApiInterface = mRetrofit.create(PulsateInboxApiInterface::class.java)
    }

    /**
     * Builds a fresh list on each call. The list holds Chucker, created to post no notification
     * and to keep captured calls for the FOREVER retention period, a full-body
     * HttpLoggingInterceptor, and the debug logger.
     */
    private fun createInterceptors(): List<Interceptor> {
        val interceptors: MutableList<Interceptor> = ArrayList()
        // Chucker interceptor
        val chuckerInterceptor = ChuckerInterceptor.Builder(mApplication)
            .collector(ChuckerCollector(mApplication, false, RetentionManager.Period.FOREVER))
            .build()

        interceptors.add(chuckerInterceptor)

        // Http logging interceptor
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        interceptors.add(loggingInterceptor)

        interceptors.add(PulsateDebugHttpLogger())

        return interceptors
    }

    /**
     * Rebuilds the client with a known chain of application interceptors. They run in this order:
     * the three Pulsate ones, then the caller's list, then those of the injected provider.
     */
    fun addInterceptors(interceptors: List<Interceptor>) {
        val builder = mOkHttpClient.newBuilder()
        // Clearing first removes the interceptors added by any earlier call, so calling this twice
        // does not stack duplicates. Network interceptors are not touched.
        builder.interceptors().clear()

        val pulsateInterceptors = createInterceptors()

        for (interceptor in pulsateInterceptors) {
            builder.addInterceptor(interceptor)
        }

        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }

        for (interceptor in this.mInterceptorProvider.interceptors) {
            builder.addInterceptor(interceptor)
        }

        // The old proxies still hold the previous client, so createAPI must run again, or new
        // interceptors would never see traffic.
        mOkHttpClient = builder.build()
        createAPI()
    }

    /**
     * OkHttp's newBuilder shares the dispatcher, so cancelling here also reaches calls started on
     * clients replaced by addInterceptors.
     */
    fun cancelAllRequests() {
        mOkHttpClient.dispatcher.cancelAll()
    }

    /**
     * Suspends until the response arrives, then maps the response to the domain model. Errors are
     * thrown to the caller.
     */
    suspend fun sendStartSession(startSessionBody: PulsateStartSessionBody): PulsateStartAndGetData {
        return mPulsateUserApiInterface.sendStartSession(startSessionBody).asDomainModel()
    }

    /**
     * The DTO is mapped to PulsateGetData on the IO thread, before the switch to the main thread.
     */
    fun getData(requestParams: Map<String, String>): Observable<PulsateGetData> {
        return mPulsateUserApiInterface
            .getData(requestParams)
            .map(PulsateGetDataDTO::asDomainModel)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * The server response is mapped to a PulsateInAppNotification that subscribers receive on the
     * main thread.
     */
    fun sendCustomEvents(customEventsBody: PulsateSendCustomEventsBody): Observable<PulsateInAppNotification> {
        return mPulsateUserApiInterface
            .sendCustomEvents(customEventsBody)
            .map { it.asDomainModel() }
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * The Rx variant of the user update. updateUserKotlin below sends the same body through a
     * suspend call and discards the result.
     */
    fun updateUser(updateDataBody: PulsateUpdateDataBody): Observable<Any> {
        return mPulsateUserApiInterface
            .updateUser(updateDataBody)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    suspend fun updateUserKotlin(updateDataBody: PulsateUpdateDataBody) {
        mPulsateUserApiInterface.updateUserKotlin(updateDataBody)
    }

    fun logoutCurrentUser(logoutBody: PulsateLogoutBody): Observable<Any> {
        return mPulsateUserApiInterface
            .logoutCurrentUser(logoutBody)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Like the other suspend setters below, this returns the raw response as Any? without mapping
     * it or switching threads.
     */
    suspend fun endSession(updateDataBody: PulsateUpdateDataBody): Any? {
        return mPulsateUserApiInterface.endSession(updateDataBody)
    }

    suspend fun setLocationSettings(setLocationTrackingBody: PulsateSetLocationTrackingBody): Any? {
        return mPulsateUserApiInterface.setLocationSettings(setLocationTrackingBody)
    }

    suspend fun setPushPreferences(setPushPreferencesBody: PulsateSetPushPreferencesBody): Any? {
        return mPulsateUserApiInterface.setPushPreferences(setPushPreferencesBody)
    }

    suspend fun setPrivacy(setPrivacyBody: PulsateSetPrivacyBody): Any? {
        return mPulsateUserApiInterface.setPrivacy(setPrivacyBody)
    }

    /**
     * Beacon and geofence events return the untyped response. Callers mostly use these only for
     * completion or error.
     */
    fun sendBeaconEvent(sendBeaconEventsBody: PulsateSendBeaconEventsBody): Observable<Any> {
        return mPulsateUserApiInterface
            .sendBeaconEvents(sendBeaconEventsBody)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    fun sendGeofenceEvent(sendGeofenceEventsBody: PulsateSendGeofenceEventsBody): Observable<Any> {
        return mPulsateUserApiInterface
            .sendGeofenceEvent(sendGeofenceEventsBody)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Archiving goes through the inbox proxy, not the user proxy.
     */
    fun archiveInboxItem(archiveBody: PulsateArchiveBody): Observable<Any> {
        return mPulsateInboxApiInterface
            .archiveInboxItem(archiveBody)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the other reads, this returns the feed DTO unmapped. Conversion is left to the
     * caller.
     */
    suspend fun getFeed(requestParams: Map<String, String>): PulsateFeedDTO {
        return mPulsateInboxApiInterface.getFeed(requestParams)
    }

    /**
     * RxJava's delay holds each successful item 500 ms on the computation scheduler before
     * observeOn hands it to the main thread, so a 200 ms response reaches subscribers after about
     * 700 ms. Errors are not delayed.
     */
    fun getInboxItem(requestParams: Map<String, String>): Observable<PulsateFeedItem> {
        return mPulsateInboxApiInterface.getInboxItem(requestParams)
            .map { it.asDomainModel() }
            .delay(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Has the same 500 ms success-only delay as getInboxItem, applied after mapping to
     * PulsateGetMessage.
     */
    fun getThreadMessages(requestParams: Map<String, String>): Observable<PulsateGetMessage> {
        return mPulsateInboxApiInterface.getThreadMessages(requestParams)
            .map { it.asDomainModel() }
            .delay(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Creating a thread maps the response to PulsateCreateThread and adds no artificial delay.
     */
    fun sendNewThread(createNewThreadBody: PulsateCreateNewThreadBody): Observable<PulsateCreateThread> {
        return mPulsateInboxApiInterface.sendNewThread(createNewThreadBody)
            .map { it.asDomainModel() }
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * The sent message comes back as a mapped PulsateMessage after the same 500 ms delay on
     * success.
     */
    fun sendMessage(sendMessageBody: PulsateSendMessageBody): Observable<PulsateMessage> {
        return mPulsateInboxApiInterface.sendMessage(sendMessageBody)
            .map { it.asDomainModel() }
            .delay(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    }
}
