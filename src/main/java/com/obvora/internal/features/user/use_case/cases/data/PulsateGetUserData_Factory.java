/*
 * Builds PulsateGetUserData objects from a repository, a mutex, a coroutine scope and an exception
 * handler, each taken from a stored provider. The providers are resolved only inside get(), which
 * hands the four values to newInstance() in constructor order. create() builds the factory from
 * providers, while newInstance() serves callers that already hold concrete values.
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
 * Singleton scope is only declared as metadata; get() constructs a new object every time, so any
 * single shared PulsateGetUserData depends on caching outside this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateGetUserData_Factory implements Factory<PulsateGetUserData> {
  private final Provider<PulsateUserRepo> repoProvider;

  // Like the other dependencies, the mutex is only resolved when get() runs, and it is the second
  // value passed to the constructor.
  private final Provider<Mutex> userDataMutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateGetUserData_Factory(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> userDataMutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.userDataMutexProvider = userDataMutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateGetUserData get() {
    // Resolves the four providers left to right on each call; an exception from any of them
    // prevents the object from being created.
    return newInstance(repoProvider.get(), userDataMutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateGetUserData_Factory create(Provider<PulsateUserRepo> repoProvider,
      Provider<Mutex> userDataMutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateGetUserData_Factory(repoProvider, userDataMutexProvider, scopeProvider, handlerProvider);
  }

  public static PulsateGetUserData newInstance(PulsateUserRepo repo, Mutex userDataMutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateGetUserData(repo, userDataMutex, scope, handler);
  }
}
