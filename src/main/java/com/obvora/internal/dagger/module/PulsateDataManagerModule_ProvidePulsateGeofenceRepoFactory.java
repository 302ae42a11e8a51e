/*
 * Builds a PulsateGeofenceRepo for Dagger by passing a PulsateGeofenceDao into
 * PulsateDataManagerModule's provider method. Each get() asks the DAO provider for a DAO, gives it
 * to the module, and fails with NullPointerException if the repo comes back null. Both create
 * overloads yield the same factory; one first adapts a javax.inject provider into a dagger
 * provider.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.features.location.geofence.room.PulsateGeofenceDao;
import com.obvora.internal.features.location.geofence.room.PulsateGeofenceRepo;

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
public final class PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory implements Factory<PulsateGeofenceRepo> {
  private final PulsateDataManagerModule module;

  /**
   * Supplies the DAO on demand; nothing is fetched until get() is called.
   */
  private final Provider<PulsateGeofenceDao> geofenceDaoProvider;

  public PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory(
      PulsateDataManagerModule module, Provider<PulsateGeofenceDao> geofenceDaoProvider) {
    this.module = module;
    this.geofenceDaoProvider = geofenceDaoProvider;
  }

  /**
   * The repository is created anew on each call unless the module itself returns a shared
   * instance; this factory keeps no copy.
   */
  @Override
  public PulsateGeofenceRepo get() {
    return providePulsateGeofenceRepo(module, geofenceDaoProvider.get());
  }

  /**
   * Accepts a javax.inject.Provider and converts it with Providers.asDaggerProvider before storing
   * it.
   */
  public static PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory create(
      PulsateDataManagerModule module, javax.inject.Provider<PulsateGeofenceDao> geofenceDaoProvider) {
    return new PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory(module, Providers.asDaggerProvider(geofenceDaoProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory create(
      PulsateDataManagerModule module, Provider<PulsateGeofenceDao> geofenceDaoProvider) {
    return new PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory(module, geofenceDaoProvider);
  }

  /**
   * Static variant taking an already resolved DAO; the null check turns a null repo into a
   * NullPointerException at this point.
   */
  public static PulsateGeofenceRepo providePulsateGeofenceRepo(PulsateDataManagerModule instance,
      PulsateGeofenceDao geofenceDao) {
    return Preconditions.checkNotNullFromProvides(instance.providePulsateGeofenceRepo(geofenceDao));
  }
}
