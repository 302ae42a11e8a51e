/*
 * Supplies PulsateUpdateUserData objects built from a repository, a mutex, a coroutine scope and
 * an exception handler, all taken from stored providers. The factory resolves nothing at
 * construction; get() resolves each provider and forwards the values to newInstance(). create() is
 * a static route to the same constructor, and newInstance() skips providers entirely.
 */
package com.obvora.internal.features.user.use_case.cases.data;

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
 * Although singleton scope is declared as metadata, get() keeps no instance and returns a fresh
 * PulsateUpdateUserData each time, so caching belongs to the wrapper.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateUpdateUserData_Factory implements Factory<PulsateUpdateUserData> {
  private final Provider<PulsateUserRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateUpdateUserData_Factory(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateUpdateUserData get() {
    // All four providers are queried again on every call, in argument order; if one throws, no
    // object is built.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateUpdateUserData_Factory create(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateUpdateUserData_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  // The parameter order matches the PulsateUpdateUserData constructor, so changing that
  // constructor means changing this call.
  public static PulsateUpdateUserData newInstance(PulsateUserRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateUpdateUserData(repo, mutex, scope, handler);
  }
}
