/*
 * Assembles a logs repository from five DAOs: general logs, geofence logs, beacon logs, job logs
 * and New Relic. Each comes from its own provider and all five are passed to the module's
 * repository method. Construction only stores the module and the five providers, so no DAO is
 * fetched until get() runs. Every get() fetches all five again and calls the module anew. The
 * static helper holds the single null check, so both get() and callers that already hold the DAOs
 * go through it.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao;
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao;
import com.obvora.internal.data.room.logs.PulsateJobLogsDao;
import com.obvora.internal.data.room.logs.PulsateLogsDao;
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
 * The Singleton scope is only recorded as metadata here; nothing in this class caches the
 * repository.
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

  private final Provider<PulsateLogsDao> logsDaoProvider;

  private final Provider<PulsateGeofenceLogsDao> geofenceLogsDaoProvider;

  private final Provider<PulsateBeaconLogsDao> beaconLogsDaoProvider;

  private final Provider<PulsateJobLogsDao> jobLogsDaoProvider;

  private final Provider<PulsateNewRelicDao> newRelicDaoProvider;

  // The constructor stores its arguments without checking them; a null provider passed to it
  // directly fails only when get() reads from it.
  public PulsateDataManagerModule_ProvidePulsateLogsRepoFactory(PulsateDataManagerModule module,
      Provider<PulsateLogsDao> logsDaoProvider,
      Provider<PulsateGeofenceLogsDao> geofenceLogsDaoProvider,
      Provider<PulsateBeaconLogsDao> beaconLogsDaoProvider,
      Provider<PulsateJobLogsDao> jobLogsDaoProvider,
      Provider<PulsateNewRelicDao> newRelicDaoProvider) {
    this.module = module;
    this.logsDaoProvider = logsDaoProvider;
    this.geofenceLogsDaoProvider = geofenceLogsDaoProvider;
    this.beaconLogsDaoProvider = beaconLogsDaoProvider;
    this.jobLogsDaoProvider = jobLogsDaoProvider;
    this.newRelicDaoProvider = newRelicDaoProvider;
  }

  @Override
  public PulsateLogsRepo get() {
    // The five DAO providers are read left to right, logs, geofence, beacon, job, then the New
    // Relic DAO, before the module method runs; a failure in an earlier one stops the later ones.
    return providePulsateLogsRepo(module, logsDaoProvider.get(), geofenceLogsDaoProvider.get(), beaconLogsDaoProvider.get(), jobLogsDaoProvider.get(), newRelicDaoProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateLogsRepoFactory create(
      PulsateDataManagerModule module,
      javax.inject.Provider<PulsateLogsDao> logsDaoProvider,
      javax.inject.Provider<PulsateGeofenceLogsDao> geofenceLogsDaoProvider,
      javax.inject.Provider<PulsateBeaconLogsDao> beaconLogsDaoProvider,
      javax.inject.Provider<PulsateJobLogsDao> jobLogsDaoProvider,
      javax.inject.Provider<PulsateNewRelicDao> newRelicDaoProvider) {
    // Each javax.inject provider is adapted to Dagger's Provider type one by one, so the
    // constructor receives the same five types whichever overload was used.
    return new PulsateDataManagerModule_ProvidePulsateLogsRepoFactory(module, Providers.asDaggerProvider(logsDaoProvider), Providers.asDaggerProvider(geofenceLogsDaoProvider), Providers.asDaggerProvider(beaconLogsDaoProvider), Providers.asDaggerProvider(jobLogsDaoProvider), Providers.asDaggerProvider(newRelicDaoProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateLogsRepoFactory create(
      PulsateDataManagerModule module, Provider<PulsateLogsDao> logsDaoProvider,
      Provider<PulsateGeofenceLogsDao> geofenceLogsDaoProvider,
      Provider<PulsateBeaconLogsDao> beaconLogsDaoProvider,
      Provider<PulsateJobLogsDao> jobLogsDaoProvider,
      Provider<PulsateNewRelicDao> newRelicDaoProvider) {
    // These providers already have Dagger's type and are passed straight through without wrapping.
    return new PulsateDataManagerModule_ProvidePulsateLogsRepoFactory(module, logsDaoProvider, geofenceLogsDaoProvider, beaconLogsDaoProvider, jobLogsDaoProvider, newRelicDaoProvider);
  }

  public static PulsateLogsRepo providePulsateLogsRepo(PulsateDataManagerModule instance,
      PulsateLogsDao logsDao, PulsateGeofenceLogsDao geofenceLogsDao,
      PulsateBeaconLogsDao beaconLogsDao, PulsateJobLogsDao jobLogsDao,
      PulsateNewRelicDao newRelicDao) {
    // The module method receives the DAOs in parameter order. A null return makes
    // checkNotNullFromProvides throw a NullPointerException rather than letting null reach
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateLogsRepo(logsDao, geofenceLogsDao, beaconLogsDao, jobLogsDao, newRelicDao));
  }
}
