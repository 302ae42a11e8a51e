/*
 * Supplies PulsateUpdateInternalSettings to Dagger, wiring in a repo, a Mutex, a CoroutineScope
 * and a CoroutineExceptionHandler. Providers are held unresolved until get(), so building the
 * factory resolves no dependency and cannot fail on one.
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
public final class PulsateUpdateInternalSettings_Factory implements Factory<PulsateUpdateInternalSettings> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  // Whether this use case locks the same Mutex as other settings use cases depends entirely on
  // what this provider returns; the factory adds no sharing of its own.
  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateUpdateInternalSettings_Factory(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateUpdateInternalSettings get() {
    // Each call yields a fresh instance built from whatever the providers return at that moment.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  // Wraps providers without calling them, unlike newInstance, which takes already-resolved values
  // and skips the providers entirely.
  public static PulsateUpdateInternalSettings_Factory create(
      Provider<PulsateSettingsRepo> repoProvider, Provider<Mutex> mutexProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateUpdateInternalSettings_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  public static PulsateUpdateInternalSettings newInstance(PulsateSettingsRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateUpdateInternalSettings(repo, mutex, scope, handler);
  }
}
