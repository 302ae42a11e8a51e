/*
 * Builds a location repository by taking a location DAO from a provider and passing it to the
 * module's repository method. Both create overloads end in the same constructor. Each get()
 * resolves a DAO and hands it, with the module, to the static helper, which calls the module and
 * rejects a null result.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.features.location.room.PulsateLocationDao;
import com.obvora.internal.features.location.room.PulsateLocationRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here; get() keeps no copy of the repository, so each call
 * reaches the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateDataManagerModule_ProvidePulsateLocationRepoFactory implements Factory<PulsateLocationRepo> {
  private final PulsateDataManagerModule module;

  private final Provider<PulsateLocationDao> locationDaoProvider;

  public PulsateDataManagerModule_ProvidePulsateLocationRepoFactory(PulsateDataManagerModule module,
      Provider<PulsateLocationDao> locationDaoProvider) {
    this.module = module;
    this.locationDaoProvider = locationDaoProvider;
  }

  @Override
  public PulsateLocationRepo get() {
    return providePulsateLocationRepo(module, locationDaoProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateLocationRepoFactory create(
      PulsateDataManagerModule module,
      javax.inject.Provider<PulsateLocationDao> locationDaoProvider) {
    // The javax.inject provider is adapted, so the constructor always stores Dagger's Provider
    // type.
    return new PulsateDataManagerModule_ProvidePulsateLocationRepoFactory(module, Providers.asDaggerProvider(locationDaoProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateLocationRepoFactory create(
      PulsateDataManagerModule module, Provider<PulsateLocationDao> locationDaoProvider) {
    return new PulsateDataManagerModule_ProvidePulsateLocationRepoFactory(module, locationDaoProvider);
  }

  public static PulsateLocationRepo providePulsateLocationRepo(PulsateDataManagerModule instance,
      PulsateLocationDao locationDao) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of letting null into the graph; a null instance fails at the
    // same call.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateLocationRepo(locationDao));
  }
}
