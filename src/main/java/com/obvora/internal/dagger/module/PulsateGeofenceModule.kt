/*
 * Dagger module that builds one location client and one geofencing client per component, each
 * wrapping the matching Google Play services client created from the Application and sharing the
 * injected PulsateDataManager.
 */
package com.obvora.internal.dagger.module

import android.app.Application

import com.google.android.gms.location.LocationServices
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.features.location.geofence.client.PulsateGeofencingClient
import com.obvora.internal.features.location.geofence.client.PulsateLocationClient
import com.obvora.internal.features.newrelic.PulsateNewRelicManager
import com.obvora.internal.features.user.use_case.PulsateUserUseCases

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class PulsateGeofenceModule {

    @Provides
    @Singleton
    fun providePulsateLocationClient(
        application: Application,
        pulsateDataManager: PulsateDataManager,
    ): PulsateLocationClient {

        // The fused location provider client is created here from the Application instead of being
        // injected, so no other binding supplies it.
        return PulsateLocationClient(
            application,
            LocationServices.getFusedLocationProviderClient(application),
            pulsateDataManager
        )

    }

    @Provides
    @Singleton
    fun providePulsateGeofencingClient(
        application: Application,
        pulsateDataManager: PulsateDataManager,
        pulsateUserUseCases: PulsateUserUseCases,
        pulsateNewRelicManager: PulsateNewRelicManager,
    ): PulsateGeofencingClient {

        // Unlike the location client, this one also needs the user use cases, which come from the
        // singleton provider in PulsateUseCaseModule, and the New Relic manager.
        return PulsateGeofencingClient(
            application,
            LocationServices.getGeofencingClient(application),
            pulsateDataManager,
            pulsateUserUseCases,
            pulsateNewRelicManager
        )
    }
}
