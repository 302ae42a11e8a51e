package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao;
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao;
import com.obvora.internal.data.room.logs.PulsateLogsRepo;
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope is metadata only; each get() calls the module again, and singleton caching is left to the
 * enclosing component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateDataManagerModule_ProvidePulsateLogsRepoFactory implements Factory<PulsateLogsRepo> {
  private final PulsateDataManagerModule module;

  private final Provider<PulsateGeofenceLogsDao> geofenceLogsDaoProvider;

  private final Provider<PulsateBeaconLogsDao> beaconLogsDaoProvider;

  private final Provider<PulsateNewRelicDao> newRelicDaoProvider;

  public PulsateDataManagerModule_ProvidePulsateLogsRepoFactory(PulsateDataManagerModule module,
      Provider<PulsateGeofenceLogsDao> geofenceLogsDaoProvider,
      Provider<PulsateBeaconLogsDao> beaconLogsDaoProvider,
      Provider<PulsateNewRelicDao> newRelicDaoProvider) {
    this.module = module;
    this.geofenceLogsDaoProvider = geofenceLogsDaoProvider;
    this.beaconLogsDaoProvider = beaconLogsDaoProvider;
    this.newRelicDaoProvider = newRelicDaoProvider;
  }

  @Override
  public PulsateLogsRepo get() {
    // The three DAO providers are read left to right, geofence, beacon, then the New Relic DAO,
    // before the module method runs; a failure in an earlier one stops the later ones.
    return providePulsateLogsRepo(module, geofenceLogsDaoProvider.get(), beaconLogsDaoProvider.get(), newRelicDaoProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateLogsRepoFactory create(
      PulsateDataManagerModule module,
      javax.inject.Provider<PulsateGeofenceLogsDao> geofenceLogsDaoProvider,
      javax.inject.Provider<PulsateBeaconLogsDao> beaconLogsDaoProvider,
      javax.inject.Provider<PulsateNewRelicDao> newRelicDaoProvider) {
    // Each javax.inject provider is wrapped separately so this overload and the one below share a
    // single constructor.
    return new PulsateDataManagerModule_ProvidePulsateLogsRepoFactory(module, Providers.asDaggerProvider(geofenceLogsDaoProvider), Providers.asDaggerProvider(beaconLogsDaoProvider), Providers.asDaggerProvider(newRelicDaoProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateLogsRepoFactory create(
      PulsateDataManagerModule module, Provider<PulsateGeofenceLogsDao> geofenceLogsDaoProvider,
      Provider<PulsateBeaconLogsDao> beaconLogsDaoProvider,
      Provider<PulsateNewRelicDao> newRelicDaoProvider) {
    return new PulsateDataManagerModule_ProvidePulsateLogsRepoFactory(module, geofenceLogsDaoProvider, beaconLogsDaoProvider, newRelicDaoProvider);
  }

  public static PulsateLogsRepo providePulsateLogsRepo(PulsateDataManagerModule instance,
      PulsateGeofenceLogsDao geofenceLogsDao, PulsateBeaconLogsDao beaconLogsDao,
      PulsateNewRelicDao newRelicDao) {
    // A null from the module's providePulsateLogsRepo is turned into a NullPointerException here
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateLogsRepo(geofenceLogsDao, beaconLogsDao, newRelicDao));
  }
}
