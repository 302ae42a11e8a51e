/*
 * Creates PulsateGetSettings through Dagger's Factory contract, resolving its repo, Mutex,
 * CoroutineScope and CoroutineExceptionHandler from providers each time get() is called. create
 * builds the factory from providers, and newInstance is the one place here that calls the
 * constructor, so both get() and direct callers pass through it.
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

/**
 * Scope metadata only; nothing in this class caches, so repeated get() calls return distinct
 * PulsateGetSettings objects.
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
public final class PulsateGetSettings_Factory implements Factory<PulsateGetSettings> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  // Stores the providers without checking them, so a null one goes unnoticed until get().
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
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateGetSettings_Factory create(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateGetSettings_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  // Argument order must match the PulsateGetSettings constructor, which is repo, mutex, scope,
  // handler; get() relies on that same order when calling here.
  public static PulsateGetSettings newInstance(PulsateSettingsRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateGetSettings(repo, mutex, scope, handler);
  }
}
