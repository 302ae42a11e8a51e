/*
 * Builds PulsateLogsRepo instances for Dagger from five DAO providers covering general, geofence,
 * beacon, job and New Relic logs. The injector obtains the factory through create and then calls
 * get. Get asks each provider for its DAO and passes the DAOs to newInstance, which calls the
 * repository constructor. The providers are fixed at construction and shared by every get call.
 * The class keeps no built repository, so any reuse implied by the singleton scope metadata has to
 * come from whatever wraps this factory.
 */
package com.obvora.internal.data.room.logs;

import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateLogsRepo_Factory implements Factory<PulsateLogsRepo> {
  // Each of the five provider fields is consulted once per get call. None is checked for null
  // here, so a null provider only fails when get runs.
  private final Provider<PulsateLogsDao> mPulsateLogsDaoProvider;

  private final Provider<PulsateGeofenceLogsDao> mPulsateGeofenceLogsDaoProvider;

  private final Provider<PulsateBeaconLogsDao> mPulsateBeaconLogsDaoProvider;

  private final Provider<PulsateJobLogsDao> mPulsateJobLogsDaoProvider;

  private final Provider<PulsateNewRelicDao> mPulsateNewRelicDaoProvider;

  public PulsateLogsRepo_Factory(Provider<PulsateLogsDao> mPulsateLogsDaoProvider,
      Provider<PulsateGeofenceLogsDao> mPulsateGeofenceLogsDaoProvider,
      Provider<PulsateBeaconLogsDao> mPulsateBeaconLogsDaoProvider,
      Provider<PulsateJobLogsDao> mPulsateJobLogsDaoProvider,
      Provider<PulsateNewRelicDao> mPulsateNewRelicDaoProvider) {
    this.mPulsateLogsDaoProvider = mPulsateLogsDaoProvider;
    this.mPulsateGeofenceLogsDaoProvider = mPulsateGeofenceLogsDaoProvider;
    this.mPulsateBeaconLogsDaoProvider = mPulsateBeaconLogsDaoProvider;
    this.mPulsateJobLogsDaoProvider = mPulsateJobLogsDaoProvider;
    this.mPulsateNewRelicDaoProvider = mPulsateNewRelicDaoProvider;
  }

  @Override
  public PulsateLogsRepo get() {
    // Java evaluates the arguments left to right, so the DAOs are resolved in parameter order. A
    // provider that throws stops construction before any later provider is asked.
    return newInstance(mPulsateLogsDaoProvider.get(), mPulsateGeofenceLogsDaoProvider.get(), mPulsateBeaconLogsDaoProvider.get(), mPulsateJobLogsDaoProvider.get(), mPulsateNewRelicDaoProvider.get());
  }

  public static PulsateLogsRepo_Factory create(
      Provider<PulsateLogsDao> mPulsateLogsDaoProvider,
      Provider<PulsateGeofenceLogsDao> mPulsateGeofenceLogsDaoProvider,
      Provider<PulsateBeaconLogsDao> mPulsateBeaconLogsDaoProvider,
      Provider<PulsateJobLogsDao> mPulsateJobLogsDaoProvider,
      Provider<PulsateNewRelicDao> mPulsateNewRelicDaoProvider) {
    return new PulsateLogsRepo_Factory(mPulsateLogsDaoProvider, mPulsateGeofenceLogsDaoProvider, mPulsateBeaconLogsDaoProvider, mPulsateJobLogsDaoProvider, mPulsateNewRelicDaoProvider);
  }

  // Lets callers that already hold the DAOs build a repository without providers. The arguments
  // pass straight through in the same order to the PulsateLogsRepo constructor.
  public static PulsateLogsRepo newInstance(PulsateLogsDao mPulsateLogsDao,
      PulsateGeofenceLogsDao mPulsateGeofenceLogsDao, PulsateBeaconLogsDao mPulsateBeaconLogsDao,
      PulsateJobLogsDao mPulsateJobLogsDao, PulsateNewRelicDao mPulsateNewRelicDao) {
    return new PulsateLogsRepo(mPulsateLogsDao, mPulsateGeofenceLogsDao, mPulsateBeaconLogsDao, mPulsateJobLogsDao, mPulsateNewRelicDao);
  }
}
