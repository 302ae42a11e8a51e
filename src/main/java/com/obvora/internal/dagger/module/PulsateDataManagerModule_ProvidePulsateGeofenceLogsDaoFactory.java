/*
 * Supplies a PulsateGeofenceLogsDao through PulsateDataManagerModule, with the PulsateAppDatabase
 * as its only dependency. get() resolves the database provider, then the static
 * providePulsateGeofenceLogsDao calls the module and null-checks what comes back.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDataManagerModule_ProvidePulsateGeofenceLogsDaoFactory implements Factory<PulsateGeofenceLogsDao> {
  private final PulsateDataManagerModule module;

  /**
   * Resolved lazily in get(), so the database need not exist when this factory is created.
   */
  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateDataManagerModule_ProvidePulsateGeofenceLogsDaoFactory(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PulsateGeofenceLogsDao get() {
    // No instance is kept, so every call reaches the module again.
    return providePulsateGeofenceLogsDao(module, appDatabaseProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateGeofenceLogsDaoFactory create(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateGeofenceLogsDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Static, so a caller that holds a module and a database can get the DAO without a factory
   * instance. It still throws NullPointerException on a null return.
   */
  public static PulsateGeofenceLogsDao providePulsateGeofenceLogsDao(
      PulsateDataManagerModule instance, PulsateAppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providePulsateGeofenceLogsDao(appDatabase));
  }
}
