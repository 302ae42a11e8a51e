/*
 * Supplies PulsateSetActiveUserAlias objects by resolving a repository, a mutex, a coroutine scope
 * and an exception handler from stored providers and passing them to its constructor. Resolution
 * happens lazily inside get(), never in the factory's constructor. create() and the constructor do
 * the same thing, while newInstance() bypasses providers for callers holding concrete values.
 */
package com.obvora.internal.features.user.use_case.cases;

import com.obvora.internal.data.room.user.PulsateUserRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;

/**
 * The singleton marker is metadata only: each get() call below constructs a fresh
 * PulsateSetActiveUserAlias, so caching has to happen around this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateSetActiveUserAlias_Factory implements Factory<PulsateSetActiveUserAlias> {
  private final Provider<PulsateUserRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateSetActiveUserAlias_Factory(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateSetActiveUserAlias get() {
    // Every call asks each provider again, in the order repo, mutex, scope, handler; an exception
    // from any of them aborts before construction.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateSetActiveUserAlias_Factory create(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateSetActiveUserAlias_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  // The argument order must match the PulsateSetActiveUserAlias constructor; all four types
  // differ, so a mismatch fails to compile.
  public static PulsateSetActiveUserAlias newInstance(PulsateUserRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateSetActiveUserAlias(repo, mutex, scope, handler);
  }
}
