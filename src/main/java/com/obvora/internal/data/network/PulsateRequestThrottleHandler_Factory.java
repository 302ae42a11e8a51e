/*
 * Builds PulsateRequestThrottleHandler objects for dependency injection, with
 * PulsateSettingsUseCases as the only input. get() asks the stored provider for the use cases on
 * every call and passes them to newInstance, so each call yields a new handler; the Singleton
 * scope named in ScopeMetadata is not applied by this class. The create overload that takes a
 * javax.inject provider wraps it with Providers.asDaggerProvider, while the other stores the given
 * provider as it is.
 */
package com.obvora.internal.data.network;

import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases;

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
public final class PulsateRequestThrottleHandler_Factory implements Factory<PulsateRequestThrottleHandler> {
  private final Provider<PulsateSettingsUseCases> settingsUseCasesProvider;

  public PulsateRequestThrottleHandler_Factory(
      Provider<PulsateSettingsUseCases> settingsUseCasesProvider) {
    this.settingsUseCasesProvider = settingsUseCasesProvider;
  }

  @Override
  public PulsateRequestThrottleHandler get() {
    return newInstance(settingsUseCasesProvider.get());
  }

  public static PulsateRequestThrottleHandler_Factory create(
      javax.inject.Provider<PulsateSettingsUseCases> settingsUseCasesProvider) {
    return new PulsateRequestThrottleHandler_Factory(Providers.asDaggerProvider(settingsUseCasesProvider));
  }

  public static PulsateRequestThrottleHandler_Factory create(
      Provider<PulsateSettingsUseCases> settingsUseCasesProvider) {
    return new PulsateRequestThrottleHandler_Factory(settingsUseCasesProvider);
  }

  public static PulsateRequestThrottleHandler newInstance(
      PulsateSettingsUseCases settingsUseCases) {
    return new PulsateRequestThrottleHandler(settingsUseCases);
  }
}
