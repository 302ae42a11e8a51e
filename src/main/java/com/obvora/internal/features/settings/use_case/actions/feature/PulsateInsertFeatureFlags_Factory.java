/*
 * Creates PulsateInsertFeatureFlags objects through Dagger's Factory interface, the writing
 * counterpart to the feature-flag reader factory beside it, with the same four providers: settings
 * repository, Mutex, CoroutineScope and CoroutineExceptionHandler. get() resolves all four and
 * passes them to newInstance, the sole caller of the constructor; create() only wraps providers
 * and resolves none. Nothing is cached, so each get() returns a new object, and sharing of lock or
 * scope with other use cases depends on the provider bindings.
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
public final class PulsateInsertFeatureFlags_Factory implements Factory<PulsateInsertFeatureFlags> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateInsertFeatureFlags_Factory(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateInsertFeatureFlags get() {
    // Arguments are evaluated left to right, so the repository is fetched first and the handler
    // last; if a provider throws, the remaining providers are not asked.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateInsertFeatureFlags_Factory create(
      Provider<PulsateSettingsRepo> repoProvider, Provider<Mutex> mutexProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateInsertFeatureFlags_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  // Passes the four values through unchanged and adds no checks, so a hand-built instance gets
  // exactly what the caller supplies.
  public static PulsateInsertFeatureFlags newInstance(PulsateSettingsRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateInsertFeatureFlags(repo, mutex, scope, handler);
  }
}
