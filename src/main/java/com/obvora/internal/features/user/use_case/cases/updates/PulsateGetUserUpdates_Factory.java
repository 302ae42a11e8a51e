/*
 * Creates PulsateGetUserUpdates use cases from a user repository, a Mutex, a CoroutineScope and a
 * CoroutineExceptionHandler. Each is held behind a provider. get resolves all four and forwards
 * them through newInstance to the constructor, while create is a static shortcut to the
 * constructor.
 */
package com.obvora.internal.features.user.use_case.cases.updates;

import com.obvora.internal.data.room.user.PulsateUserRepo;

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
public final class PulsateGetUserUpdates_Factory implements Factory<PulsateGetUserUpdates> {
  private final Provider<PulsateUserRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateGetUserUpdates_Factory(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateGetUserUpdates get() {
    // Every call asks each provider again. Whether the same repository, mutex or scope comes back
    // is decided by that provider, not by this factory, which keeps no instance of its own.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateGetUserUpdates_Factory create(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateGetUserUpdates_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  /**
   * Skips the providers and takes already resolved objects, so code that holds them can build the
   * use case directly.
   */
  public static PulsateGetUserUpdates newInstance(PulsateUserRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateGetUserUpdates(repo, mutex, scope, handler);
  }
}
