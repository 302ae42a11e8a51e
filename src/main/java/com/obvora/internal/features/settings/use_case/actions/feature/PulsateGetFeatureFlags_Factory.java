/*
 * Builds PulsateGetFeatureFlags objects for Dagger's Factory interface from four stored providers
 * covering the settings repository, a Mutex, a CoroutineScope and a CoroutineExceptionHandler. The
 * flow is fixed: create() or the constructor stores the providers, get() resolves each once per
 * call, and newInstance hands the values to the use case's constructor. No instance is remembered
 * between calls, so two get() calls give two objects. The same four-dependency shape is used by
 * the blacklist insert and delete factories.
 */
package com.obvora.internal.features.settings.use_case.actions.feature;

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
public final class PulsateGetFeatureFlags_Factory implements Factory<PulsateGetFeatureFlags> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateGetFeatureFlags_Factory(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateGetFeatureFlags get() {
    // Each call resolves the providers again in declaration order, repository through handler, so
    // no value from an earlier get() is reused; a provider failure stops the build.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateGetFeatureFlags_Factory create(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateGetFeatureFlags_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  public static PulsateGetFeatureFlags newInstance(PulsateSettingsRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateGetFeatureFlags(repo, mutex, scope, handler);
  }
}
