/*
 * Produces PulsateDeleteUserActions objects, each built from a repository, a mutex, a coroutine
 * scope and an exception handler taken from four providers. The providers are held unchanged and
 * only consulted when get() is called. newInstance() accepts resolved values directly, and
 * create() is a static route to the same constructor.
 */
package com.obvora.internal.features.user.use_case.cases.actions;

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
 * Scope is declared as singleton for metadata purposes, yet get() returns a newly constructed
 * object every time; a caller needing one shared instance must cache it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateDeleteUserActions_Factory implements Factory<PulsateDeleteUserActions> {
  private final Provider<PulsateUserRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateDeleteUserActions_Factory(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateDeleteUserActions get() {
    // Resolves repo, mutex, scope and handler in that order on each call; if any provider throws,
    // no object is created.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateDeleteUserActions_Factory create(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateDeleteUserActions_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  // The mutex and scope handed in here are whatever the caller resolved, so sharing them across
  // instances is decided outside this class.
  public static PulsateDeleteUserActions newInstance(PulsateUserRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateDeleteUserActions(repo, mutex, scope, handler);
  }
}
