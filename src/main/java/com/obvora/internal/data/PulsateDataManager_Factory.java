/*
 * Constructs the data manager directly through its constructor from eleven dependencies. These are
 * the Application, the room and request managers, the user and settings use cases, and six
 * repositories for beacons, geofences, locations, screen records, logs and daily jobs. Unlike the
 * module-based factories in this package, no module method or null check sits between the
 * providers and the constructor. The constructor and create() only store the providers. get()
 * resolves all of them and calls newInstance, which callers can also use on its own when they
 * already hold the values.
 */
package com.obvora.internal.data;

import android.app.Application;

import com.obvora.internal.data.network.PulsateRequestManager;
import com.obvora.internal.data.room.PulsateRoomManager;
import com.obvora.internal.data.room.jobs.PulsateDailyJobRepo;
import com.obvora.internal.data.room.logs.PulsateLogsRepo;
import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordRepo;
import com.obvora.internal.features.location.beacon.room.PulsateBeaconRepo;
import com.obvora.internal.features.location.geofence.room.PulsateGeofenceRepo;
import com.obvora.internal.features.location.room.PulsateLocationRepo;
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton here is metadata only. get() keeps no reference to what it built and returns a new
 * data manager on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDataManager_Factory implements Factory<PulsateDataManager> {
  /**
   * The provider fields take the names of newInstance's parameters with the m prefix kept, and
   * their order matches the data manager's constructor.
   */
  private final Provider<Application> mApplicationProvider;

  private final Provider<PulsateRoomManager> mPulsateRoomManagerProvider;

  private final Provider<PulsateRequestManager> mPulsateRequestManagerProvider;

  private final Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider;

  private final Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider;

  private final Provider<PulsateBeaconRepo> mPulsateBeaconRepoProvider;

  private final Provider<PulsateGeofenceRepo> mPulsateGeofenceRepoProvider;

  private final Provider<PulsateLocationRepo> mPulsateLocationRepoProvider;

  private final Provider<PulsateScreenRecordRepo> mPulsateScreenRecordRepoProvider;

  private final Provider<PulsateLogsRepo> mPulsateLogsRepoProvider;

  private final Provider<PulsateDailyJobRepo> mPulsateDailyJobRepoProvider;

  /**
   * No argument is checked for null. A null provider is stored as is and only fails with a
   * NullPointerException when get() calls it.
   */
  public PulsateDataManager_Factory(Provider<Application> mApplicationProvider,
      Provider<PulsateRoomManager> mPulsateRoomManagerProvider,
      Provider<PulsateRequestManager> mPulsateRequestManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider,
      Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider,
      Provider<PulsateBeaconRepo> mPulsateBeaconRepoProvider,
      Provider<PulsateGeofenceRepo> mPulsateGeofenceRepoProvider,
      Provider<PulsateLocationRepo> mPulsateLocationRepoProvider,
      Provider<PulsateScreenRecordRepo> mPulsateScreenRecordRepoProvider,
      Provider<PulsateLogsRepo> mPulsateLogsRepoProvider,
      Provider<PulsateDailyJobRepo> mPulsateDailyJobRepoProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mPulsateRoomManagerProvider = mPulsateRoomManagerProvider;
    this.mPulsateRequestManagerProvider = mPulsateRequestManagerProvider;
    this.mPulsateUserUseCasesProvider = mPulsateUserUseCasesProvider;
    this.mPulsateSettingsUseCasesProvider = mPulsateSettingsUseCasesProvider;
    this.mPulsateBeaconRepoProvider = mPulsateBeaconRepoProvider;
    this.mPulsateGeofenceRepoProvider = mPulsateGeofenceRepoProvider;
    this.mPulsateLocationRepoProvider = mPulsateLocationRepoProvider;
    this.mPulsateScreenRecordRepoProvider = mPulsateScreenRecordRepoProvider;
    this.mPulsateLogsRepoProvider = mPulsateLogsRepoProvider;
    // Storing providers rather than values defers creating every dependency until get(), so
    // building this factory constructs nothing.
    this.mPulsateDailyJobRepoProvider = mPulsateDailyJobRepoProvider;
  }

  @Override
  public PulsateDataManager get() {
    // All eleven providers are resolved in constructor order on every call. A new dependency added to
    // the data manager constructor needs a matching provider field, constructor parameter and
    // argument here, or the build fails.
    return newInstance(mApplicationProvider.get(), mPulsateRoomManagerProvider.get(), mPulsateRequestManagerProvider.get(), mPulsateUserUseCasesProvider.get(), mPulsateSettingsUseCasesProvider.get(), mPulsateBeaconRepoProvider.get(), mPulsateGeofenceRepoProvider.get(), mPulsateLocationRepoProvider.get(), mPulsateScreenRecordRepoProvider.get(), mPulsateLogsRepoProvider.get(), mPulsateDailyJobRepoProvider.get());
  }

  /**
   * create() does nothing beyond the constructor and gives callers a static entry point with the
   * same eleven parameters in the same order.
   */
  public static PulsateDataManager_Factory create(Provider<Application> mApplicationProvider,
      Provider<PulsateRoomManager> mPulsateRoomManagerProvider,
      Provider<PulsateRequestManager> mPulsateRequestManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider,
      Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider,
      Provider<PulsateBeaconRepo> mPulsateBeaconRepoProvider,
      Provider<PulsateGeofenceRepo> mPulsateGeofenceRepoProvider,
      Provider<PulsateLocationRepo> mPulsateLocationRepoProvider,
      Provider<PulsateScreenRecordRepo> mPulsateScreenRecordRepoProvider,
      Provider<PulsateLogsRepo> mPulsateLogsRepoProvider,
      Provider<PulsateDailyJobRepo> mPulsateDailyJobRepoProvider) {
    return new PulsateDataManager_Factory(mApplicationProvider, mPulsateRoomManagerProvider, mPulsateRequestManagerProvider, mPulsateUserUseCasesProvider, mPulsateSettingsUseCasesProvider, mPulsateBeaconRepoProvider, mPulsateGeofenceRepoProvider, mPulsateLocationRepoProvider, mPulsateScreenRecordRepoProvider, mPulsateLogsRepoProvider, mPulsateDailyJobRepoProvider);
  }

  /**
   * Calls the constructor with no null check, so a null dependency reaches the data manager
   * unchanged rather than failing here, unlike the provide methods of the module-based factories.
   */
  public static PulsateDataManager newInstance(Application mApplication,
      PulsateRoomManager mPulsateRoomManager, PulsateRequestManager mPulsateRequestManager,
      PulsateUserUseCases mPulsateUserUseCases,
      PulsateSettingsUseCases mPulsateSettingsUseCases, PulsateBeaconRepo mPulsateBeaconRepo,
      PulsateGeofenceRepo mPulsateGeofenceRepo, PulsateLocationRepo mPulsateLocationRepo,
      PulsateScreenRecordRepo mPulsateScreenRecordRepo, PulsateLogsRepo mPulsateLogsRepo,
      PulsateDailyJobRepo mPulsateDailyJobRepo) {
    // Argument order must line up with the constructor. The repositories are distinct types, so
    // misordering them fails to compile rather than silently mixing them up.
    return new PulsateDataManager(mApplication, mPulsateRoomManager, mPulsateRequestManager, mPulsateUserUseCases, mPulsateSettingsUseCases, mPulsateBeaconRepo, mPulsateGeofenceRepo, mPulsateLocationRepo, mPulsateScreenRecordRepo, mPulsateLogsRepo, mPulsateDailyJobRepo);
  }
}
