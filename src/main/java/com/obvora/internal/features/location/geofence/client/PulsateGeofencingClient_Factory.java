/*
 * Supplies PulsateGeofencingClient instances for dependency injection by pairing five providers
 * with the client's five constructor arguments: the application, a Play Services GeofencingClient,
 * the data manager, the user use cases and the New Relic manager. The get method pulls one value
 * from each provider and hands them to newInstance, which calls the constructor. The two create
 * overloads differ only in the provider type they accept.
 */
package com.obvora.internal.features.location.geofence.client;

import android.app.Application;

import com.google.android.gms.location.GeofencingClient;
import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.newrelic.PulsateNewRelicManager;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateGeofencingClient_Factory implements Factory<PulsateGeofencingClient> {
  private final Provider<Application> applicationProvider;

  // Supplies the Play Services geofencing client that PulsateGeofencingClient is built around. It
  // is resolved again on every get call, so whether the same underlying client is reused depends
  // on this provider.
  private final Provider<GeofencingClient> clientProvider;

  private final Provider<PulsateDataManager> dataManagerProvider;

  private final Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider;

  private final Provider<PulsateNewRelicManager> newRelicManagerProvider;

  public PulsateGeofencingClient_Factory(Provider<Application> applicationProvider,
      Provider<GeofencingClient> clientProvider, Provider<PulsateDataManager> dataManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider,
      Provider<PulsateNewRelicManager> newRelicManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.clientProvider = clientProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.mPulsateUserUseCasesProvider = mPulsateUserUseCasesProvider;
    this.newRelicManagerProvider = newRelicManagerProvider;
  }

  @Override
  public PulsateGeofencingClient get() {
    // Each call resolves all five providers in argument order and constructs a new client, and
    // nothing is cached here.
    return newInstance(applicationProvider.get(), clientProvider.get(), dataManagerProvider.get(), mPulsateUserUseCasesProvider.get(), newRelicManagerProvider.get());
  }

  public static PulsateGeofencingClient_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<GeofencingClient> clientProvider,
      javax.inject.Provider<PulsateDataManager> dataManagerProvider,
      javax.inject.Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider,
      javax.inject.Provider<PulsateNewRelicManager> newRelicManagerProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider before it reaches the
    // constructor, so both overloads yield a factory whose fields hold the dagger.internal
    // provider type.
    return new PulsateGeofencingClient_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(dataManagerProvider), Providers.asDaggerProvider(mPulsateUserUseCasesProvider), Providers.asDaggerProvider(newRelicManagerProvider));
  }

  public static PulsateGeofencingClient_Factory create(
      Provider<Application> applicationProvider, Provider<GeofencingClient> clientProvider,
      Provider<PulsateDataManager> dataManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider,
      Provider<PulsateNewRelicManager> newRelicManagerProvider) {
    return new PulsateGeofencingClient_Factory(applicationProvider, clientProvider, dataManagerProvider, mPulsateUserUseCasesProvider, newRelicManagerProvider);
  }

  // All five parameter types differ, so if the order here or in the constructor call below is
  // changed in only one place, the mismatch fails to compile instead of passing the wrong
  // dependency.
  public static PulsateGeofencingClient newInstance(Application application,
      GeofencingClient client, PulsateDataManager dataManager,
      PulsateUserUseCases mPulsateUserUseCases, PulsateNewRelicManager newRelicManager) {
    return new PulsateGeofencingClient(application, client, dataManager, mPulsateUserUseCases, newRelicManager);
  }
}
