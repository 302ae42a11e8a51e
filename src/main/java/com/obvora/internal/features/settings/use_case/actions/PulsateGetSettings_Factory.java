/*
 * Constructs PulsateGetSettings from a settings repository, a coroutine Mutex, a CoroutineScope
 * and a CoroutineExceptionHandler, each drawn from its own provider. get pulls all four values and
 * passes them to newInstance, which calls the constructor directly. create and the constructor
 * only store the providers, so no dependency is resolved until get.
 */
package com.obvora.internal.features.settings.use_case.actions;

import com.obvora.internal.data.room.settings.PulsateSettingsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateGetSettings_Factory implements Factory<PulsateGetSettings> {
  // Providers are held instead of values, so each dependency is fetched only when get runs.
  private final Provider<PulsateSettingsRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateGetSettings_Factory(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateGetSettings get() {
    // The providers are called in the order repo, mutex, scope, handler. An exception from any of
    // them stops before PulsateGetSettings is constructed.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateGetSettings_Factory create(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateGetSettings_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  // Unlike the provides-method helpers, newInstance adds no null check, so whatever the caller
  // passes goes straight to the constructor.
  public static PulsateGetSettings newInstance(PulsateSettingsRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateGetSettings(repo, mutex, scope, handler);
  }
}
