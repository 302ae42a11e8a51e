/*
 * Supplies a PulsateBeaconDao taken from the PulsateAppDatabase. get() resolves the database
 * provider, then passes the database and the module to the static providePulsateBeaconDao. That
 * method calls the module and null-checks the result, so the database is always obtained before
 * the module is asked for the DAO.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.features.location.beacon.room.PulsateBeaconDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDataManagerModule_ProvidePulsateBeaconDaoFactory implements Factory<PulsateBeaconDao> {
  private final PulsateDataManagerModule module;

  /**
   * Resolved on each get() call, not at construction.
   */
  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateDataManagerModule_ProvidePulsateBeaconDaoFactory(PulsateDataManagerModule module,
      Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PulsateBeaconDao get() {
    // The database is fetched anew on each call and is not kept by this factory.
    return providePulsateBeaconDao(module, appDatabaseProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateBeaconDaoFactory create(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateBeaconDaoFactory(module, appDatabaseProvider);
  }

  public static PulsateBeaconDao providePulsateBeaconDao(PulsateDataManagerModule instance,
      PulsateAppDatabase appDatabase) {
    // Throws NullPointerException if the module yields a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateBeaconDao(appDatabase));
  }
}
