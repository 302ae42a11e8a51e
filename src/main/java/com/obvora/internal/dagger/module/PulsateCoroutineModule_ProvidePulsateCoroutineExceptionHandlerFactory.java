/*
 * Supplies a CoroutineExceptionHandler from PulsateCoroutineModule. The module method takes no
 * other dependencies, so get() simply delegates to the static provider method with the stored
 * module.
 */
package com.obvora.internal.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineExceptionHandler;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateCoroutineModule_ProvidePulsateCoroutineExceptionHandlerFactory implements Factory<CoroutineExceptionHandler> {
  private final PulsateCoroutineModule module;

  public PulsateCoroutineModule_ProvidePulsateCoroutineExceptionHandlerFactory(
      PulsateCoroutineModule module) {
    this.module = module;
  }

  @Override
  public CoroutineExceptionHandler get() {
    // Each call goes back to the module, so any reuse of one handler depends on the module method,
    // not on this factory.
    return providePulsateCoroutineExceptionHandler(module);
  }

  public static PulsateCoroutineModule_ProvidePulsateCoroutineExceptionHandlerFactory create(
      PulsateCoroutineModule module) {
    return new PulsateCoroutineModule_ProvidePulsateCoroutineExceptionHandlerFactory(module);
  }

  public static CoroutineExceptionHandler providePulsateCoroutineExceptionHandler(
      PulsateCoroutineModule instance) {
    // A null handler from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateCoroutineExceptionHandler());
  }
}
