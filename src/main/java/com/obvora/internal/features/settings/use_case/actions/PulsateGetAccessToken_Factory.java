/*
 * Builds PulsateGetAccessToken objects through Dagger's Factory interface. The constructor stores
 * five providers; get() pulls one value from each and passes them to newInstance, which is the
 * only place the use case's constructor is called. create() wraps given providers in a new
 * factory, and newInstance can also be called directly with ready values, bypassing providers
 * entirely. get() keeps no cache, so every call asks each provider again and returns a fresh
 * object; the Singleton scope recorded on the class is not enforced by this code itself.
 */
package com.obvora.internal.features.settings.use_case.actions;

import android.app.Application;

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
    "KotlinInternalInJava"
})
public final class PulsateGetAccessToken_Factory implements Factory<PulsateGetAccessToken> {
  // Each provider is held for the factory's whole life and read on every get(); only this factory
  // needs an Application provider, since the blacklist and feature-flag use cases take none.
  private final Provider<Application> appProvider;

  private final Provider<PulsateSettingsRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateGetAccessToken_Factory(Provider<Application> appProvider,
      Provider<PulsateSettingsRepo> repoProvider, Provider<Mutex> mutexProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineExceptionHandler> handlerProvider) {
    this.appProvider = appProvider;
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateGetAccessToken get() {
    // Java evaluates arguments left to right, so providers are asked in the order app, repo,
    // mutex, scope, handler, and one that throws stops construction before later providers run.
    return newInstance(appProvider.get(), repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateGetAccessToken_Factory create(Provider<Application> appProvider,
      Provider<PulsateSettingsRepo> repoProvider, Provider<Mutex> mutexProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateGetAccessToken_Factory(appProvider, repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  // Adds no checks of its own: whatever the use case's constructor accepts for these five values
  // is accepted here unchanged.
  public static PulsateGetAccessToken newInstance(Application app, PulsateSettingsRepo repo,
      Mutex mutex, CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateGetAccessToken(app, repo, mutex, scope, handler);
  }
}
