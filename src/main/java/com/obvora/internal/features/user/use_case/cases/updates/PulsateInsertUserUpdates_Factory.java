/*
 * Produces PulsateInsertUserUpdates from four dependencies: the user repository, a Mutex, a
 * CoroutineScope and a CoroutineExceptionHandler. Providers for these are stored once at
 * construction. Each get resolves them and routes the values through newInstance into the use case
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
public final class PulsateInsertUserUpdates_Factory implements Factory<PulsateInsertUserUpdates> {
  private final Provider<PulsateUserRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateInsertUserUpdates_Factory(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateInsertUserUpdates get() {
    // A fresh use case is created per call despite the Singleton scope annotation. The four
    // providers are consulted left to right, and a failure in one stops the call before the rest
    // run.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  /**
   * Adds nothing beyond the constructor. Neither checks the providers for null, so a null one only
   * fails later, when get calls it.
   */
  public static PulsateInsertUserUpdates_Factory create(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateInsertUserUpdates_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  public static PulsateInsertUserUpdates newInstance(PulsateUserRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateInsertUserUpdates(repo, mutex, scope, handler);
  }
}
