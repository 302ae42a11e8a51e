/*
 * Supplies session use cases from a module method that needs no inputs, so the factory holds only
 * the module and get() simply forwards to the static helper.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.features.session.use_case.PulsateSessionUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateUseCaseModule_ProvidePulsateSessionUseCasesFactory implements Factory<PulsateSessionUseCases> {
  private final PulsateUseCaseModule module;

  public PulsateUseCaseModule_ProvidePulsateSessionUseCasesFactory(PulsateUseCaseModule module) {
    this.module = module;
  }

  @Override
  public PulsateSessionUseCases get() {
    // With no providers to resolve, every call goes straight to the module, and this code does not
    // apply the Singleton scope recorded on the class.
    return providePulsateSessionUseCases(module);
  }

  public static PulsateUseCaseModule_ProvidePulsateSessionUseCasesFactory create(
      PulsateUseCaseModule module) {
    return new PulsateUseCaseModule_ProvidePulsateSessionUseCasesFactory(module);
  }

  public static PulsateSessionUseCases providePulsateSessionUseCases(PulsateUseCaseModule instance) {
    // A null from the module method throws a NullPointerException here rather than reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateSessionUseCases());
  }
}
