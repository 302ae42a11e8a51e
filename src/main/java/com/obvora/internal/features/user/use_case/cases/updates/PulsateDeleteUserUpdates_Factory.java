/*
 * Builds PulsateDeleteUserUpdates objects from four providers: a PulsateUserRepo, a Mutex, a
 * CoroutineScope and a CoroutineExceptionHandler. The constructor or create stores the providers.
 * get takes one value from each and hands them to newInstance, which passes them to the use case
 * constructor in the same order.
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

/**
 * The Singleton scope here is only recorded, not enforced: get below builds a new object on every
 * call, so any sharing depends on how this factory is wrapped where it is used.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDeleteUserUpdates_Factory implements Factory<PulsateDeleteUserUpdates> {
  private final Provider<PulsateUserRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateDeleteUserUpdates_Factory(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateDeleteUserUpdates get() {
    // Java evaluates arguments left to right, so each call queries repo, mutex, scope and handler
    // in that order. If a provider throws, the later ones are not asked and nothing is built.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateDeleteUserUpdates_Factory create(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateDeleteUserUpdates_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  public static PulsateDeleteUserUpdates newInstance(PulsateUserRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateDeleteUserUpdates(repo, mutex, scope, handler);
  }
}
