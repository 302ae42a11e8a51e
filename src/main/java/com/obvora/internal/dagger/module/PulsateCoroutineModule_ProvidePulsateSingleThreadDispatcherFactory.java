/*
 * Supplies a CoroutineDispatcher to the Dagger graph by calling PulsateCoroutineModule's
 * providePulsateSingleThreadDispatcher and rejecting a null result; it needs no other
 * dependencies.
 */
package com.obvora.internal.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateCoroutineModule_ProvidePulsateSingleThreadDispatcherFactory implements Factory<CoroutineDispatcher> {
  /**
   * Module instance whose provider method builds the dispatcher, kept for every later get() call.
   */
  private final PulsateCoroutineModule module;

  public PulsateCoroutineModule_ProvidePulsateSingleThreadDispatcherFactory(
      PulsateCoroutineModule module) {
    this.module = module;
  }

  /**
   * Calls the module again on each invocation and caches nothing, so reuse of one dispatcher has
   * to come from whatever holds this factory.
   */
  @Override
  public CoroutineDispatcher get() {
    return providePulsateSingleThreadDispatcher(module);
  }

  public static PulsateCoroutineModule_ProvidePulsateSingleThreadDispatcherFactory create(
      PulsateCoroutineModule module) {
    return new PulsateCoroutineModule_ProvidePulsateSingleThreadDispatcherFactory(module);
  }

  /**
   * Static path usable without a factory instance; it throws NullPointerException if the module
   * method returns null.
   */
  public static CoroutineDispatcher providePulsateSingleThreadDispatcher(
      PulsateCoroutineModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePulsateSingleThreadDispatcher());
  }
}
