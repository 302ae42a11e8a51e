/*
 * Builds PulsateGeofenceManager objects for dependency injection by holding one provider for each
 * constructor argument and resolving them all whenever an instance is requested. Callers obtain
 * the factory through either create overload, and both reach the same constructor. They then call
 * get, which delegates to newInstance, the single construction step that can also be called
 * directly with dependencies that are already built. The factory keeps no instance of its own, so
 * whether one manager is shared depends on how the caller wraps this factory.
 */
package com.obvora.internal.features.location.geofence;

import android.app.Application;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.location.geofence.client.PulsateGeofencingClient;
import com.obvora.internal.features.location.geofence.client.PulsateLocationClient;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope annotation records the singleton scope for the injection framework, but nothing in
 * this class enforces it, since get builds a new object on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateGeofenceManager_Factory implements Factory<PulsateGeofenceManager> {
  // Each provider field is final and set once in the constructor, and together the fields supply
  // the five constructor arguments in the order PulsateGeofenceManager expects.
  private final Provider<Application> mApplicationProvider;

  private final Provider<PulsateLocationClient> mPulsateLocationClientProvider;

  private final Provider<PulsateGeofencingClient> mPulsateGeofencingClientProvider;

  private final Provider<PulsateDataManager> mPulsateDataManagerProvider;

  private final Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider;

  public PulsateGeofenceManager_Factory(Provider<Application> mApplicationProvider,
      Provider<PulsateLocationClient> mPulsateLocationClientProvider,
      Provider<PulsateGeofencingClient> mPulsateGeofencingClientProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mPulsateLocationClientProvider = mPulsateLocationClientProvider;
    this.mPulsateGeofencingClientProvider = mPulsateGeofencingClientProvider;
    this.mPulsateDataManagerProvider = mPulsateDataManagerProvider;
    this.mPulsateUserUseCasesProvider = mPulsateUserUseCasesProvider;
  }

  @Override
  public PulsateGeofenceManager get() {
    // Java evaluates arguments left to right, so the application provider is resolved first and
    // the user use cases provider last. If a provider throws, construction stops before any later
    // provider is called.
    return newInstance(mApplicationProvider.get(), mPulsateLocationClientProvider.get(), mPulsateGeofencingClientProvider.get(), mPulsateDataManagerProvider.get(), mPulsateUserUseCasesProvider.get());
  }

  // Accepts standard javax.inject providers and adapts each one with Providers.asDaggerProvider,
  // so callers holding that provider type get the same kind of factory as from the overload below.
  public static PulsateGeofenceManager_Factory create(
      javax.inject.Provider<Application> mApplicationProvider,
      javax.inject.Provider<PulsateLocationClient> mPulsateLocationClientProvider,
      javax.inject.Provider<PulsateGeofencingClient> mPulsateGeofencingClientProvider,
      javax.inject.Provider<PulsateDataManager> mPulsateDataManagerProvider,
      javax.inject.Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    return new PulsateGeofenceManager_Factory(Providers.asDaggerProvider(mApplicationProvider), Providers.asDaggerProvider(mPulsateLocationClientProvider), Providers.asDaggerProvider(mPulsateGeofencingClientProvider), Providers.asDaggerProvider(mPulsateDataManagerProvider), Providers.asDaggerProvider(mPulsateUserUseCasesProvider));
  }

  // Takes providers that already have the dagger.internal type and stores them unchanged.
  public static PulsateGeofenceManager_Factory create(Provider<Application> mApplicationProvider,
      Provider<PulsateLocationClient> mPulsateLocationClientProvider,
      Provider<PulsateGeofencingClient> mPulsateGeofencingClientProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    return new PulsateGeofenceManager_Factory(mApplicationProvider, mPulsateLocationClientProvider, mPulsateGeofencingClientProvider, mPulsateDataManagerProvider, mPulsateUserUseCasesProvider);
  }

  // Passes the given objects straight to the constructor without using any provider, so get and
  // any caller with ready dependencies share one construction path.
  public static PulsateGeofenceManager newInstance(Application mApplication,
      PulsateLocationClient mPulsateLocationClient,
      PulsateGeofencingClient mPulsateGeofencingClient, PulsateDataManager mPulsateDataManager,
      PulsateUserUseCases mPulsateUserUseCases) {
    return new PulsateGeofenceManager(mApplication, mPulsateLocationClient, mPulsateGeofencingClient, mPulsateDataManager, mPulsateUserUseCases);
  }
}
