/*
 * Produces the PulsateNewRelicRepo from a PulsateNewRelicAPI and a PulsateNewRelicDao, and leaves
 * the construction to the module's providePulsateNewRelicRepo. Each get() first resolves the API,
 * then the DAO, then passes both and the module to the static helper, which null-checks the
 * result. The DAO it consumes is the type the DAO factory supplies, so this binding sits one step
 * above it in the dependency chain.
 */
package com.obvora.internal.features.newrelic.dagger;

import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo;
import com.obvora.internal.features.newrelic.data.network.PulsateNewRelicAPI;
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is recorded only as metadata. The factory holds no repo, so each get() calls
 * the module method again.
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
public final class PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory implements Factory<PulsateNewRelicRepo> {
  private final PulsateNewRelicModule module;

  private final Provider<PulsateNewRelicAPI> newRelicAPIProvider;

  private final Provider<PulsateNewRelicDao> newRelicDaoProvider;

  public PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory(PulsateNewRelicModule module,
      Provider<PulsateNewRelicAPI> newRelicAPIProvider,
      Provider<PulsateNewRelicDao> newRelicDaoProvider) {
    this.module = module;
    this.newRelicAPIProvider = newRelicAPIProvider;
    this.newRelicDaoProvider = newRelicDaoProvider;
  }

  @Override
  public PulsateNewRelicRepo get() {
    return providePulsateNewRelicRepo(module, newRelicAPIProvider.get(), newRelicDaoProvider.get());
  }

  // Use this overload when holding javax.inject.Provider values. Both are adapted with
  // Providers.asDaggerProvider before construction.
  public static PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory create(
      PulsateNewRelicModule module, javax.inject.Provider<PulsateNewRelicAPI> newRelicAPIProvider,
      javax.inject.Provider<PulsateNewRelicDao> newRelicDaoProvider) {
    return new PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory(module, Providers.asDaggerProvider(newRelicAPIProvider), Providers.asDaggerProvider(newRelicDaoProvider));
  }

  public static PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory create(
      PulsateNewRelicModule module, Provider<PulsateNewRelicAPI> newRelicAPIProvider,
      Provider<PulsateNewRelicDao> newRelicDaoProvider) {
    return new PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory(module, newRelicAPIProvider, newRelicDaoProvider);
  }

  public static PulsateNewRelicRepo providePulsateNewRelicRepo(PulsateNewRelicModule instance,
      PulsateNewRelicAPI newRelicAPI, PulsateNewRelicDao newRelicDao) {
    // A null from the module method raises an exception here, so it never reaches the use cases
    // built from this repo.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateNewRelicRepo(newRelicAPI, newRelicDao));
  }
}
