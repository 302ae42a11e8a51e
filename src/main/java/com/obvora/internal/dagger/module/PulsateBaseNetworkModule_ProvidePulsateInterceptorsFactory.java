/*
 * Supplies a PulsateInterceptorProvider that PulsateBaseNetworkModule builds from three
 * dependencies: the Application, PulsateSettingsUseCases and a PulsateRequestThrottleHandler. Each
 * dependency is held as a Provider and is resolved only when get() runs. All three are then handed
 * to the static providePulsateInterceptors, which forwards them to the module and rejects a null
 * result. The module instance itself is held directly, not through a Provider.
 */
package com.obvora.internal.dagger.module;

import android.app.Application;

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
public final class PulsateBaseNetworkModule_ProvidePulsateInterceptorsFactory implements Factory<PulsateInterceptorProvider> {
  /**
   * Module object whose providePulsateInterceptors method receives the resolved dependencies.
   */
  private final PulsateBaseNetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider;

  private final Provider<PulsateRequestThrottleHandler> throttleHandlerProvider;

  public PulsateBaseNetworkModule_ProvidePulsateInterceptorsFactory(
      PulsateBaseNetworkModule module, Provider<Application> applicationProvider,
      Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider,
      Provider<PulsateRequestThrottleHandler> throttleHandlerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.pulsateSettingsUseCasesProvider = pulsateSettingsUseCasesProvider;
    this.throttleHandlerProvider = throttleHandlerProvider;
  }

  @Override
  public PulsateInterceptorProvider get() {
    // Java evaluates arguments left to right, so the Application is resolved before the settings
    // use cases and then the throttle handler. If a provider throws, the providers after it are
    // not resolved.
    return providePulsateInterceptors(module, applicationProvider.get(), pulsateSettingsUseCasesProvider.get(), throttleHandlerProvider.get());
  }

  public static PulsateBaseNetworkModule_ProvidePulsateInterceptorsFactory create(
      PulsateBaseNetworkModule module, Provider<Application> applicationProvider,
      Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider,
      Provider<PulsateRequestThrottleHandler> throttleHandlerProvider) {
    return new PulsateBaseNetworkModule_ProvidePulsateInterceptorsFactory(module, applicationProvider, pulsateSettingsUseCasesProvider, throttleHandlerProvider);
  }

  public static PulsateInterceptorProvider providePulsateInterceptors(
      PulsateBaseNetworkModule instance, Application application,
      PulsateSettingsUseCases pulsateSettingsUseCases,
      PulsateRequestThrottleHandler throttleHandler) {
    // A null return from the module becomes a NullPointerException here instead of being returned
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateInterceptors(application, pulsateSettingsUseCases, throttleHandler));
  }
}
