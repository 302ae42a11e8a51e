/*
 * Declares the singleton Dagger graph for the SDK. Dagger generates an implementation that merges
 * the nine listed modules and turns each abstract method into a getter that returns a fully built
 * object from the graph. PulsateAppContextModule takes the Application in its constructor, so the
 * generated builder has to be given an instance of it before build(). Any @Singleton binding is
 * created once per component instance, so every getter that reaches it, directly or through a
 * dependency, returns that same object.
 */
package com.obvora.internal.dagger.component

import android.app.Application

import com.google.gson.Gson
import com.obvora.internal.Pulsate
import com.obvora.internal.common.PulsateNetworkConnectionMonitor
import com.obvora.internal.dagger.module.PulsateAppContextModule
import com.obvora.internal.dagger.module.PulsateBaseNetworkModule
import com.obvora.internal.dagger.module.PulsateCoroutineModule
import com.obvora.internal.dagger.module.PulsateDataManagerModule
import com.obvora.internal.dagger.module.PulsateGeofenceModule
import com.obvora.internal.dagger.module.PulsateInterceptorProvider
import com.obvora.internal.dagger.module.PulsateUseCaseModule
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.network.PulsateRequestManager
import com.obvora.internal.data.network.PulsateRequestThrottleHandler
import com.obvora.internal.features.analytics.screen.PulsateScreenRecorderModule
import com.obvora.internal.features.debug.PulsateDebugManager
import com.obvora.internal.features.feed.PulsateFeedManager
import com.obvora.internal.features.feed.PulsateInboxManager
import com.obvora.internal.features.feed.feed.dagger.PulsateFeedModule
import com.obvora.internal.features.feed.feed.domain.use_case.PulsateFeedUseCases
import com.obvora.internal.features.inapp.PulsateInAppManager
import com.obvora.internal.features.location.PulsateLocationManagerPrivate
import com.obvora.internal.features.location.geofence.client.PulsateGeofencingClient
import com.obvora.internal.features.location.geofence.client.PulsateLocationClient
import com.obvora.internal.features.newrelic.PulsateNewRelicManager
import com.obvora.internal.features.newrelic.dagger.PulsateNewRelicModule
import com.obvora.internal.features.session.PulsateSessionManager
import com.obvora.internal.features.session.use_case.PulsateSessionUseCases
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.lifecycle.PulsateLifecycleManager
import com.obvora.internal.pulsate.PulsateManager
import com.obvora.internal.pulsate.PulsateManagerCoroutineHelper
import com.obvora.internal.util.PulsateUtils

import dagger.Component

import javax.inject.Named
import javax.inject.Singleton

@Singleton
@Component(
    modules = [PulsateAppContextModule::class,
            PulsateDataManagerModule::class,
            PulsateBaseNetworkModule::class,
            PulsateNewRelicModule::class,
            PulsateScreenRecorderModule::class,
            PulsateFeedModule::class,
            PulsateCoroutineModule::class,
            PulsateUseCaseModule::class,
            PulsateGeofenceModule::class]
)
@PublishedApi
internal interface PulsateDaggerComponent {

    /**
     * Returns the Application that PulsateAppContextModule was constructed with.
     */
    fun application(): Application

    fun pulsate(): Pulsate

    fun pulsateManager(): PulsateManager

    fun pulsateLifecycleManager(): PulsateLifecycleManager

    fun dataManager(): PulsateDataManager

    fun inboxManager(): PulsateInboxManager

    fun feedManager(): PulsateFeedManager

    fun inAppManager(): PulsateInAppManager

    fun locationManager(): PulsateLocationManagerPrivate

    fun pulsateGeofencingClient(): PulsateGeofencingClient

    fun pulsateLocationClient(): PulsateLocationClient

    fun pulsateNewRelicManager(): PulsateNewRelicManager

    fun sessionManager(): PulsateSessionManager

    fun pulsateDebugManager(): PulsateDebugManager

    fun coroutineHelper(): PulsateManagerCoroutineHelper

    fun utils(): PulsateUtils

    fun gson(): Gson

    fun pulsateRequestManager(): PulsateRequestManager

    fun networkConnectionMonitor(): PulsateNetworkConnectionMonitor

    @Named("pulsateThrottleHandler")
    fun throttleHandler(): PulsateRequestThrottleHandler

    /**
     * Returns the singleton holding the ordered interceptor list that the OkHttp client is built
     * from. The qualifier must match its provider.
     */
    @Named("pulsateInterceptorProvider")
    fun interceptorProvider(): PulsateInterceptorProvider

    fun feedUseCases(): PulsateFeedUseCases

    fun userUseCases(): PulsateUserUseCases

    fun settingsUseCases(): PulsateSettingsUseCases

    fun sessionUseCases(): PulsateSessionUseCases

}
