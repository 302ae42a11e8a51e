/*
 * Supplies a PulsateRequestThrottleHandler by passing PulsateSettingsUseCases to
 * PulsateBaseNetworkModule.providePulsateThrottleHandler. get() resolves the settings provider on
 * demand and delegates to the static helper, which null-checks what the module returns.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.network.PulsateRequestThrottleHandler;
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PulsateBaseNetworkModule_ProvidePulsateThrottleHandlerFactory implements Factory<PulsateRequestThrottleHandler> {
  private final PulsateBaseNetworkModule module;

  /**
   * Kept as a Provider so the settings use cases are looked up only when a handler is requested,
   * not when the factory is created.
   */
  private final Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider;

  public PulsateBaseNetworkModule_ProvidePulsateThrottleHandlerFactory(
      PulsateBaseNetworkModule module,
      Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider) {
    this.module = module;
    this.pulsateSettingsUseCasesProvider = pulsateSettingsUseCasesProvider;
  }

  @Override
  public PulsateRequestThrottleHandler get() {
    // Nothing is cached here, so two calls make two separate calls into the module.
    return providePulsateThrottleHandler(module, pulsateSettingsUseCasesProvider.get());
  }

  public static PulsateBaseNetworkModule_ProvidePulsateThrottleHandlerFactory create(
      PulsateBaseNetworkModule module,
      Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider) {
    return new PulsateBaseNetworkModule_ProvidePulsateThrottleHandlerFactory(module, pulsateSettingsUseCasesProvider);
  }

  public static PulsateRequestThrottleHandler providePulsateThrottleHandler(
      PulsateBaseNetworkModule instance, PulsateSettingsUseCases pulsateSettingsUseCases) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateThrottleHandler(pulsateSettingsUseCases));
  }
}
