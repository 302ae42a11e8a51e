/*
 * Builds the geofencing client by taking an Application, the data manager, the user use cases and
 * a fourth manager from their providers and passing them to the module's
 * providePulsateGeofencingClient. The module instance and the four providers are fixed at
 * construction, and get() resolves each provider again on every call. The static
 * providePulsateGeofencingClient lets callers that already hold the four values skip the
 * providers, and it rejects a null result from the module.
 */
package com.obvora.internal.dagger.module;

import android.app.Application;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.location.geofence.client.PulsateGeofencingClient;
import com.obvora.internal.features.newrelic.PulsateNewRelicManager;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here as metadata. get() keeps no instance and asks the
 * module for a new client on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateGeofenceModule_ProvidePulsateGeofencingClientFactory implements Factory<PulsateGeofencingClient> {
  private final PulsateGeofenceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PulsateDataManager> pulsateDataManagerProvider;

  private final Provider<PulsateUserUseCases> pulsateUserUseCasesProvider;

  private final Provider<PulsateNewRelicManager> pulsateNewRelicManagerProvider;

  public PulsateGeofenceModule_ProvidePulsateGeofencingClientFactory(
      PulsateGeofenceModule module, Provider<Application> applicationProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider,
      Provider<PulsateNewRelicManager> pulsateNewRelicManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.pulsateDataManagerProvider = pulsateDataManagerProvider;
    this.pulsateUserUseCasesProvider = pulsateUserUseCasesProvider;
    this.pulsateNewRelicManagerProvider = pulsateNewRelicManagerProvider;
  }

  @Override
  public PulsateGeofencingClient get() {
    // Providers are resolved left to right before the module method runs, so an exception from one
    // of them stops construction before the later providers are asked.
    return providePulsateGeofencingClient(module, applicationProvider.get(), pulsateDataManagerProvider.get(), pulsateUserUseCasesProvider.get(), pulsateNewRelicManagerProvider.get());
  }

  public static PulsateGeofenceModule_ProvidePulsateGeofencingClientFactory create(
      PulsateGeofenceModule module, Provider<Application> applicationProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider,
      Provider<PulsateNewRelicManager> pulsateNewRelicManagerProvider) {
    return new PulsateGeofenceModule_ProvidePulsateGeofencingClientFactory(module, applicationProvider, pulsateDataManagerProvider, pulsateUserUseCasesProvider, pulsateNewRelicManagerProvider);
  }

  public static PulsateGeofencingClient providePulsateGeofencingClient(
      PulsateGeofenceModule instance, Application application,
      PulsateDataManager pulsateDataManager, PulsateUserUseCases pulsateUserUseCases,
      PulsateNewRelicManager pulsateNewRelicManager) {
    // A null from the module becomes a NullPointerException here rather than a null handed to the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateGeofencingClient(application, pulsateDataManager, pulsateUserUseCases, pulsateNewRelicManager));
  }
}
