/*
 * Builds PulsateNewRelicManager objects from a PulsateDataManager and a PulsateNewRelicUseCases,
 * each taken from its own provider at the moment get() runs. Callers can also bypass the providers
 * and call newInstance with dependencies they already hold. A factory can be obtained through
 * either create overload, depending on which Provider type the caller has.
 */
package com.obvora.internal.features.newrelic;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.newrelic.domain.use_case.PulsateNewRelicUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded as metadata. The factory keeps no instance itself, so every
 * get() call yields a new manager.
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
public final class PulsateNewRelicManager_Factory implements Factory<PulsateNewRelicManager> {
  private final Provider<PulsateDataManager> mPulsateDataManagerProvider;

  private final Provider<PulsateNewRelicUseCases> mUseCasesProvider;

  public PulsateNewRelicManager_Factory(Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateNewRelicUseCases> mUseCasesProvider) {
    this.mPulsateDataManagerProvider = mPulsateDataManagerProvider;
    this.mUseCasesProvider = mUseCasesProvider;
  }

  @Override
  public PulsateNewRelicManager get() {
    // Java evaluates arguments left to right, so the data manager provider is asked before the
    // use-case provider.
    return newInstance(mPulsateDataManagerProvider.get(), mUseCasesProvider.get());
  }

  // Wraps each javax.inject.Provider into the dagger Provider type that the constructor expects.
  // The overload below takes that type directly.
  public static PulsateNewRelicManager_Factory create(
      javax.inject.Provider<PulsateDataManager> mPulsateDataManagerProvider,
      javax.inject.Provider<PulsateNewRelicUseCases> mUseCasesProvider) {
    return new PulsateNewRelicManager_Factory(Providers.asDaggerProvider(mPulsateDataManagerProvider), Providers.asDaggerProvider(mUseCasesProvider));
  }

  public static PulsateNewRelicManager_Factory create(
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateNewRelicUseCases> mUseCasesProvider) {
    return new PulsateNewRelicManager_Factory(mPulsateDataManagerProvider, mUseCasesProvider);
  }

  // Plain construction with no provider lookups and no null check on either argument.
  public static PulsateNewRelicManager newInstance(PulsateDataManager mPulsateDataManager,
      PulsateNewRelicUseCases mUseCases) {
    return new PulsateNewRelicManager(mPulsateDataManager, mUseCases);
  }
}
