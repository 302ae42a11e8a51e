/*
 * Supplies the user use cases by passing a user repository, a CoroutineScope and a
 * CoroutineExceptionHandler to the use-case module's providePulsateUserUseCases. Unlike the
 * settings factory in this package, it takes no Application. get() resolves the three providers in
 * that order on each call and builds a new object, and the static helper wraps the module call in
 * a null check.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.user.PulsateUserRepo;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateUseCaseModule_ProvidePulsateUserUseCasesFactory implements Factory<PulsateUserUseCases> {
  private final PulsateUseCaseModule module;

  private final Provider<PulsateUserRepo> repoProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateUseCaseModule_ProvidePulsateUserUseCasesFactory(PulsateUseCaseModule module,
      Provider<PulsateUserRepo> repoProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateUserUseCases get() {
    // Nothing is cached between calls, so two get() calls yield two module results unless a
    // provider or the module itself returns shared objects.
    return providePulsateUserUseCases(module, repoProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateUseCaseModule_ProvidePulsateUserUseCasesFactory create(
      PulsateUseCaseModule module, Provider<PulsateUserRepo> repoProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateUseCaseModule_ProvidePulsateUserUseCasesFactory(module, repoProvider, scopeProvider, handlerProvider);
  }

  public static PulsateUserUseCases providePulsateUserUseCases(PulsateUseCaseModule instance,
      PulsateUserRepo repo, CoroutineScope scope, CoroutineExceptionHandler handler) {
    // A null return from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateUserUseCases(repo, scope, handler));
  }
}
