/*
 * Supplies a CoroutineScope that PulsateCoroutineModule builds around a CoroutineDispatcher. get()
 * resolves the dispatcher provider and passes it, with the module, to the static
 * providePulsateCoroutineScope, which null-checks the result.
 */
package com.obvora.internal.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateCoroutineModule_ProvidePulsateCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final PulsateCoroutineModule module;

  /**
   * Resolved on each get() call, so the module receives whichever dispatcher the provider returns
   * at that moment.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PulsateCoroutineModule_ProvidePulsateCoroutineScopeFactory(PulsateCoroutineModule module,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Nothing is stored here, so each call yields a scope from a fresh call to the module.
    return providePulsateCoroutineScope(module, dispatcherProvider.get());
  }

  public static PulsateCoroutineModule_ProvidePulsateCoroutineScopeFactory create(
      PulsateCoroutineModule module, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PulsateCoroutineModule_ProvidePulsateCoroutineScopeFactory(module, dispatcherProvider);
  }

  public static CoroutineScope providePulsateCoroutineScope(PulsateCoroutineModule instance,
      CoroutineDispatcher dispatcher) {
    // Fails with NullPointerException when the module returns no scope.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateCoroutineScope(dispatcher));
  }
}
