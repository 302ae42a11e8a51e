/*
 * Creates a PulsateLocationDao for Dagger by resolving a PulsateAppDatabase and passing it to
 * PulsateDataManagerModule's provider method. The database is looked up on each get(), then the
 * module builds the DAO and a null result is rejected. The two create overloads accept either a
 * javax.inject or a dagger provider for the database and otherwise construct the same factory.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.features.location.room.PulsateLocationDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDataManagerModule_ProvidePulsateLocationDaoFactory implements Factory<PulsateLocationDao> {
  private final PulsateDataManagerModule module;

  /**
   * Asked for the database at get() time, not when the factory is built.
   */
  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateDataManagerModule_ProvidePulsateLocationDaoFactory(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Database lookup runs first; if it throws, the module's DAO method is never invoked.
   */
  @Override
  public PulsateLocationDao get() {
    return providePulsateLocationDao(module, appDatabaseProvider.get());
  }

  /**
   * Converts the javax.inject.Provider with Providers.asDaggerProvider so the stored field keeps
   * the dagger type.
   */
  public static PulsateDataManagerModule_ProvidePulsateLocationDaoFactory create(
      PulsateDataManagerModule module, javax.inject.Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateLocationDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateLocationDaoFactory create(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateLocationDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Builds the DAO from a given database without a factory instance; a null from the module causes
   * NullPointerException.
   */
  public static PulsateLocationDao providePulsateLocationDao(PulsateDataManagerModule instance,
      PulsateAppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providePulsateLocationDao(appDatabase));
  }
}
