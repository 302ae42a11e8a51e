/*
 * Produces the settings use cases from an Application, the settings repository, a CoroutineScope
 * and a CoroutineExceptionHandler, passing them to the use-case module's
 * providePulsateSettingsUseCases. The factory holds the module and four providers from
 * construction onward and does no work until get() is called. Each get() resolves all four
 * providers and asks the module for a new object. The static helper does the same for callers that
 * already hold the values.
 */
package com.obvora.internal.dagger.module;

import android.app.Application;

import com.obvora.internal.data.room.settings.PulsateSettingsRepo;
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateUseCaseModule_ProvidePulsateSettingsUseCasesFactory implements Factory<PulsateSettingsUseCases> {
  private final PulsateUseCaseModule module;

  private final Provider<Application> appProvider;

  private final Provider<PulsateSettingsRepo> repoProvider;

  /**
   * The scope and the exception handler are resolved separately. This factory never joins them and
   * passes both to the module unchanged.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateUseCaseModule_ProvidePulsateSettingsUseCasesFactory(PulsateUseCaseModule module,
                                                                    Provider<Application> appProvider,
                                                                    Provider<PulsateSettingsRepo> repoProvider,
                                                                    Provider<CoroutineScope> scopeProvider,
                                                                    Provider<CoroutineExceptionHandler> handlerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.repoProvider = repoProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateSettingsUseCases get() {
    // All four values are fetched left to right on every call before the module method runs.
    return providePulsateSettingsUseCases(module, appProvider.get(), repoProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateUseCaseModule_ProvidePulsateSettingsUseCasesFactory create(
      PulsateUseCaseModule module, Provider<Application> appProvider,
      Provider<PulsateSettingsRepo> repoProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateUseCaseModule_ProvidePulsateSettingsUseCasesFactory(module, appProvider, repoProvider, scopeProvider, handlerProvider);
  }

  public static PulsateSettingsUseCases providePulsateSettingsUseCases(PulsateUseCaseModule instance, Application app, PulsateSettingsRepo repo, CoroutineScope scope, CoroutineExceptionHandler handler) {
    // A null from the module turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateSettingsUseCases(app, repo, scope, handler));
  }
}
