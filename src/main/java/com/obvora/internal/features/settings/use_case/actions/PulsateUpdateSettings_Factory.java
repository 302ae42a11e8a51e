/*
 * Builds PulsateUpdateSettings from a settings repository, a Mutex, a CoroutineScope and a
 * CoroutineExceptionHandler, each taken from its own provider when get runs. newInstance performs
 * the actual constructor call. Whether the Mutex here is the same object given to
 * PulsateGetSettings depends on the Mutex provider, not on this class.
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

/**
 * The singleton scope is recorded only as metadata. The factory itself creates a new
 * PulsateUpdateSettings on every get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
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
    // All four providers are queried on each call, in constructor parameter order. A failing
    // provider aborts the call before any object is built.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateUpdateSettings_Factory create(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateUpdateSettings_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  // Callers that already hold the four values can use this directly and skip the providers
  // entirely. No value is checked for null.
  public static PulsateUpdateSettings newInstance(PulsateSettingsRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateUpdateSettings(repo, mutex, scope, handler);
  }
}
