/*
 * Produces PulsateUpdateSettings instances for Dagger by resolving a settings repo, a Mutex, a
 * CoroutineScope and a CoroutineExceptionHandler and passing them to the constructor. The four
 * providers are fixed at construction and read lazily, so each get() takes whatever value each
 * provider decides to return at that moment.
 */
package com.obvora.internal.features.settings.use_case.actions.settings;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PulsateUpdateSettings_Factory implements Factory<PulsateUpdateSettings> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateUpdateSettings_Factory(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateUpdateSettings get() {
    // No instance is kept; two calls give two PulsateUpdateSettings objects, each holding whatever
    // the providers return at that moment.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateUpdateSettings_Factory create(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    // Only stores references; no provider is touched here, so dependencies that are not yet ready
    // do not block creating the factory.
    return new PulsateUpdateSettings_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  public static PulsateUpdateSettings newInstance(PulsateSettingsRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateUpdateSettings(repo, mutex, scope, handler);
  }
}
