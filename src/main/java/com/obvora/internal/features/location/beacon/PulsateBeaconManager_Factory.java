/*
 * Constructs PulsateBeaconManager objects from an Android Application, the data manager and user
 * use cases, each drawn from a stored provider when get() is called. get() resolves the three
 * providers in order and passes them to newInstance, which calls the constructor. The create
 * overloads let callers supply either javax.inject or dagger.internal providers.
 */
package com.obvora.internal.features.location.beacon;

import android.app.Application;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded as metadata, but this class caches nothing, so each get()
 * creates another PulsateBeaconManager.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PulsateBeaconManager_Factory implements Factory<PulsateBeaconManager> {
  // The Application is supplied through a provider like the other dependencies. It is read at
  // every get() call, not captured once at factory construction.
  private final Provider<Application> mApplicationProvider;

  private final Provider<PulsateDataManager> mPulsateDataManagerProvider;

  private final Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider;

  public PulsateBeaconManager_Factory(Provider<Application> mApplicationProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mPulsateDataManagerProvider = mPulsateDataManagerProvider;
    this.mPulsateUserUseCasesProvider = mPulsateUserUseCasesProvider;
  }

  @Override
  public PulsateBeaconManager get() {
    // The Application is resolved first, then the data manager, then use cases. A failure in any
    // provider aborts construction before the beacon manager exists.
    return newInstance(mApplicationProvider.get(), mPulsateDataManagerProvider.get(), mPulsateUserUseCasesProvider.get());
  }

  public static PulsateBeaconManager_Factory create(
      javax.inject.Provider<Application> mApplicationProvider,
      javax.inject.Provider<PulsateDataManager> mPulsateDataManagerProvider,
      javax.inject.Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    // This overload adapts javax.inject providers with Providers.asDaggerProvider before
    // delegating to the constructor.
    return new PulsateBeaconManager_Factory(Providers.asDaggerProvider(mApplicationProvider), Providers.asDaggerProvider(mPulsateDataManagerProvider), Providers.asDaggerProvider(mPulsateUserUseCasesProvider));
  }

  public static PulsateBeaconManager_Factory create(Provider<Application> mApplicationProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    return new PulsateBeaconManager_Factory(mApplicationProvider, mPulsateDataManagerProvider, mPulsateUserUseCasesProvider);
  }

  public static PulsateBeaconManager newInstance(Application mApplication,
      PulsateDataManager mPulsateDataManager, PulsateUserUseCases mPulsateUserUseCases) {
    // newInstance takes the same three dependencies in the order the PulsateBeaconManager
    // constructor expects.
    return new PulsateBeaconManager(mApplication, mPulsateDataManager, mPulsateUserUseCases);
  }
}
