/*
 * Builds PulsateGetInternalSettings objects for Dagger from four providers: a settings repo, a
 * coroutine Mutex, a CoroutineScope and a CoroutineExceptionHandler. The constructor and create
 * only store the providers, so no dependency is resolved until get() runs. get() then pulls one
 * value from each provider and hands them to newInstance.
 */
package com.obvora.internal.features.settings.use_case.actions.internal_settings;

import com.obvora.internal.data.room.settings.PulsateSettingsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;

/**
 * The Singleton scope recorded here is not enforced by this class: each get() call builds a new
 * object, so sharing one instance relies on the caller caching the result.
 */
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
public final class PulsateGetInternalSettings_Factory implements Factory<PulsateGetInternalSettings> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateGetInternalSettings_Factory(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateGetInternalSettings get() {
    // Providers are queried in argument order on every call; a null provider stored earlier
    // surfaces here as a NullPointerException.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateGetInternalSettings_Factory create(
      Provider<PulsateSettingsRepo> repoProvider, Provider<Mutex> mutexProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateGetInternalSettings_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  public static PulsateGetInternalSettings newInstance(PulsateSettingsRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateGetInternalSettings(repo, mutex, scope, handler);
  }
}
