/*
 * Supplies a PulsateGeofenceDao from the PulsateAppDatabase. get() resolves the database provider
 * and passes the database and the module to the static providePulsateGeofenceDao, which calls the
 * module method and turns a null result into a NullPointerException.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.features.location.geofence.room.PulsateGeofenceDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDataManagerModule_ProvidePulsateGeofenceDaoFactory implements Factory<PulsateGeofenceDao> {
  private final PulsateDataManagerModule module;

  /**
   * Kept as a Provider so the database is obtained only when a geofence DAO is needed.
   */
  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateDataManagerModule_ProvidePulsateGeofenceDaoFactory(PulsateDataManagerModule module,
      Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PulsateGeofenceDao get() {
    // The database is looked up again on every call, and the DAO is not stored here.
    return providePulsateGeofenceDao(module, appDatabaseProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateGeofenceDaoFactory create(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    // create and the public constructor give the same result, since create only wraps the
    // constructor.
    return new PulsateDataManagerModule_ProvidePulsateGeofenceDaoFactory(module, appDatabaseProvider);
  }

  public static PulsateGeofenceDao providePulsateGeofenceDao(PulsateDataManagerModule instance,
      PulsateAppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providePulsateGeofenceDao(appDatabase));
  }
}
