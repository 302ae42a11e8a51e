/*
 * Provides PulsateLocationClient instances by resolving three providers and passing their values
 * to the client's constructor: the application, a Play Services FusedLocationProviderClient and
 * the data manager. Either create overload builds the factory. The get method resolves the
 * providers on each call, and newInstance performs the actual construction.
 */
package com.obvora.internal.features.location.geofence.client;

import android.app.Application;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.obvora.internal.data.PulsateDataManager;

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
public final class PulsateLocationClient_Factory implements Factory<PulsateLocationClient> {
  private final Provider<Application> mApplicationProvider;

  // Source of the fused location client that PulsateLocationClient receives as its second
  // constructor argument.
  private final Provider<FusedLocationProviderClient> mClientProvider;

  private final Provider<PulsateDataManager> mPulsateDataManagerProvider;

  public PulsateLocationClient_Factory(Provider<Application> mApplicationProvider,
      Provider<FusedLocationProviderClient> mClientProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mClientProvider = mClientProvider;
    this.mPulsateDataManagerProvider = mPulsateDataManagerProvider;
  }

  @Override
  public PulsateLocationClient get() {
    // Creates a new PulsateLocationClient on every call, asking the providers in this order:
    // application, location client, data manager.
    return newInstance(mApplicationProvider.get(), mClientProvider.get(), mPulsateDataManagerProvider.get());
  }

  public static PulsateLocationClient_Factory create(
      javax.inject.Provider<Application> mApplicationProvider,
      javax.inject.Provider<FusedLocationProviderClient> mClientProvider,
      javax.inject.Provider<PulsateDataManager> mPulsateDataManagerProvider) {
    // Adapts javax.inject providers to the dagger.internal type, so this overload and the next one
    // produce equivalent factories.
    return new PulsateLocationClient_Factory(Providers.asDaggerProvider(mApplicationProvider), Providers.asDaggerProvider(mClientProvider), Providers.asDaggerProvider(mPulsateDataManagerProvider));
  }

  public static PulsateLocationClient_Factory create(Provider<Application> mApplicationProvider,
      Provider<FusedLocationProviderClient> mClientProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider) {
    return new PulsateLocationClient_Factory(mApplicationProvider, mClientProvider, mPulsateDataManagerProvider);
  }

  // Builds the client directly from ready dependencies without using any provider, and get relies
  // on it for the construction step.
  public static PulsateLocationClient newInstance(Application mApplication,
      FusedLocationProviderClient mClient, PulsateDataManager mPulsateDataManager) {
    return new PulsateLocationClient(mApplication, mClient, mPulsateDataManager);
  }
}
