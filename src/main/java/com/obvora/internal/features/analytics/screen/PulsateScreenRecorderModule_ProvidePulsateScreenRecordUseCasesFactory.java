/*
 * Exposes PulsateScreenRecorderModule.providePulsateScreenRecordUseCases to Dagger, turning a
 * PulsateScreenRecordRepo into a PulsateScreenRecorderUseCases. Get resolves the repo through its
 * provider. The static helper then calls the module method on the stored module and null-checks
 * what it returns. PulsateScreenRecorder_Factory takes a provider of this same use-cases type.
 */
package com.obvora.internal.features.analytics.screen;

import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordRepo;
import com.obvora.internal.features.analytics.screen.use_case.PulsateScreenRecorderUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateScreenRecorderModule_ProvidePulsateScreenRecordUseCasesFactory implements Factory<PulsateScreenRecorderUseCases> {
  private final PulsateScreenRecorderModule module;

  // Called once per get. Nothing is cached here, so repeated get calls can receive different
  // repository objects unless the provider itself reuses one.
  private final Provider<PulsateScreenRecordRepo> repoProvider;

  public PulsateScreenRecorderModule_ProvidePulsateScreenRecordUseCasesFactory(
      PulsateScreenRecorderModule module, Provider<PulsateScreenRecordRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateScreenRecorderUseCases get() {
    return providePulsateScreenRecordUseCases(module, repoProvider.get());
  }

  public static PulsateScreenRecorderModule_ProvidePulsateScreenRecordUseCasesFactory create(
      PulsateScreenRecorderModule module, Provider<PulsateScreenRecordRepo> repoProvider) {
    return new PulsateScreenRecorderModule_ProvidePulsateScreenRecordUseCasesFactory(module, repoProvider);
  }

  public static PulsateScreenRecorderUseCases providePulsateScreenRecordUseCases(
      PulsateScreenRecorderModule instance, PulsateScreenRecordRepo repo) {
    // Static so the injector can call it with a module and a repo it already holds. A null from
    // the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateScreenRecordUseCases(repo));
  }
}
