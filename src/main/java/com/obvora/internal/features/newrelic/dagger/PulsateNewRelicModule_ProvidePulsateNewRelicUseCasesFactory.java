/*
 * Supplies PulsateNewRelicUseCases by handing the PulsateNewRelicRepo from its provider to the
 * module's providePulsateNewRelicUseCases. Its output is the type the manager factory's use-case
 * provider expects, and the repository is resolved just before each construction.
 */
package com.obvora.internal.features.newrelic.dagger;

import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo;
import com.obvora.internal.features.newrelic.domain.use_case.PulsateNewRelicUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is metadata only. No result is stored here, so each get() queries the repo
 * provider and the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory implements Factory<PulsateNewRelicUseCases> {
  private final PulsateNewRelicModule module;

  // The repository is not fetched when the factory is built, only when get() runs.
  private final Provider<PulsateNewRelicRepo> repoProvider;

  public PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory(PulsateNewRelicModule module,
      Provider<PulsateNewRelicRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateNewRelicUseCases get() {
    return providePulsateNewRelicUseCases(module, repoProvider.get());
  }

  public static PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory create(
      PulsateNewRelicModule module, javax.inject.Provider<PulsateNewRelicRepo> repoProvider) {
    return new PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory(module, Providers.asDaggerProvider(repoProvider));
  }

  public static PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory create(
      PulsateNewRelicModule module, Provider<PulsateNewRelicRepo> repoProvider) {
    return new PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory(module, repoProvider);
  }

  public static PulsateNewRelicUseCases providePulsateNewRelicUseCases(
      PulsateNewRelicModule instance, PulsateNewRelicRepo repo) {
    // A null from the module throws here, so the manager never receives null use cases by this
    // path.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateNewRelicUseCases(repo));
  }
}
