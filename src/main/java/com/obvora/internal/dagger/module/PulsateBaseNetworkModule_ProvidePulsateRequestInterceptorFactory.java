/*
 * Builds a PulsateRequestInterceptor by handing PulsateSettingsUseCases from its provider to the
 * module's providePulsateRequestInterceptor. Each get call resolves the settings dependency and
 * sends it through the static helper, which guards against a null result.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.network.PulsateRequestInterceptor;
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names singleton but no qualifier, so the interceptor is bound by its type
 * alone. This factory still calls the module on every get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateBaseNetworkModule_ProvidePulsateRequestInterceptorFactory implements Factory<PulsateRequestInterceptor> {
  private final PulsateBaseNetworkModule module;

  private final Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider;

  public PulsateBaseNetworkModule_ProvidePulsateRequestInterceptorFactory(
      PulsateBaseNetworkModule module,
      Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider) {
    this.module = module;
    this.pulsateSettingsUseCasesProvider = pulsateSettingsUseCasesProvider;
  }

  @Override
  public PulsateRequestInterceptor get() {
    // The settings provider is queried on each call, never at construction, so building this
    // factory resolves nothing.
    return providePulsateRequestInterceptor(module, pulsateSettingsUseCasesProvider.get());
  }

  public static PulsateBaseNetworkModule_ProvidePulsateRequestInterceptorFactory create(
      PulsateBaseNetworkModule module,
      Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider) {
    return new PulsateBaseNetworkModule_ProvidePulsateRequestInterceptorFactory(module, pulsateSettingsUseCasesProvider);
  }

  public static PulsateRequestInterceptor providePulsateRequestInterceptor(
      PulsateBaseNetworkModule instance,
      PulsateSettingsUseCases pulsateSettingsUseCases) {
    // A null returned by the module method becomes a NullPointerException here instead of being
    // returned as the interceptor.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateRequestInterceptor(pulsateSettingsUseCases));
  }
}
