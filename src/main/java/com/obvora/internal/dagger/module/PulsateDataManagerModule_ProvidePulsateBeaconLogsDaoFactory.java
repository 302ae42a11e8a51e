/*
 * Supplies a PulsateBeaconLogsDao drawn from the PulsateAppDatabase through
 * PulsateDataManagerModule. get() first resolves the database provider, then hands the database
 * and the module to the static providePulsateBeaconLogsDao, which calls the module and rejects a
 * null return.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDataManagerModule_ProvidePulsateBeaconLogsDaoFactory implements Factory<PulsateBeaconLogsDao> {
  private final PulsateDataManagerModule module;

  /**
   * Held as a Provider so the database is obtained only when a logs DAO is requested.
   */
  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateDataManagerModule_ProvidePulsateBeaconLogsDaoFactory(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PulsateBeaconLogsDao get() {
    // No result is cached, so each call reaches the module again with whatever database the
    // provider returns at that time.
    return providePulsateBeaconLogsDao(module, appDatabaseProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateBeaconLogsDaoFactory create(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateBeaconLogsDaoFactory(module, appDatabaseProvider);
  }

  public static PulsateBeaconLogsDao providePulsateBeaconLogsDao(PulsateDataManagerModule instance,
      PulsateAppDatabase appDatabase) {
    // A null DAO from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateBeaconLogsDao(appDatabase));
  }
}
