/*
 * Builds PulsateLocationManagerPrivate objects for Dagger by pulling a beacon manager, a geofence
 * manager, a data manager and user use cases from four stored providers and passing them to the
 * constructor. Callers obtain the factory through one of the create overloads, or the public
 * constructor, and then call get(). get() resolves the providers and delegates to newInstance,
 * which can also be called directly with ready-made dependencies.
 */
package com.obvora.internal.features.location;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.location.beacon.PulsateBeaconManager;
import com.obvora.internal.features.location.geofence.PulsateGeofenceManager;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope here is metadata only: this class keeps no built instance, so every get()
 * call constructs a new PulsateLocationManagerPrivate.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PulsateLocationManagerPrivate_Factory implements Factory<PulsateLocationManagerPrivate> {
  // Providers are held unresolved, so no dependency is created when the factory is built, only
  // when get() runs.
  private final Provider<PulsateBeaconManager> pulsateBeaconManagerProvider;

  private final Provider<PulsateGeofenceManager> pulsateGeofenceManagerProvider;

  private final Provider<PulsateDataManager> mPulsateDataManagerProvider;

  private final Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider;

  // Arguments are stored exactly as given, and nothing is resolved here.
  public PulsateLocationManagerPrivate_Factory(
      Provider<PulsateBeaconManager> pulsateBeaconManagerProvider,
      Provider<PulsateGeofenceManager> pulsateGeofenceManagerProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    this.pulsateBeaconManagerProvider = pulsateBeaconManagerProvider;
    this.pulsateGeofenceManagerProvider = pulsateGeofenceManagerProvider;
    this.mPulsateDataManagerProvider = mPulsateDataManagerProvider;
    this.mPulsateUserUseCasesProvider = mPulsateUserUseCasesProvider;
  }

  @Override
  public PulsateLocationManagerPrivate get() {
    // Providers are resolved left to right (beacon, geofence, data, user use cases). If one of
    // them throws, the later ones are never asked and no manager is built.
    return newInstance(pulsateBeaconManagerProvider.get(), pulsateGeofenceManagerProvider.get(), mPulsateDataManagerProvider.get(), mPulsateUserUseCasesProvider.get());
  }

  public static PulsateLocationManagerPrivate_Factory create(
      javax.inject.Provider<PulsateBeaconManager> pulsateBeaconManagerProvider,
      javax.inject.Provider<PulsateGeofenceManager> pulsateGeofenceManagerProvider,
      javax.inject.Provider<PulsateDataManager> mPulsateDataManagerProvider,
      javax.inject.Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    // This overload accepts javax.inject providers and wraps each one with
    // Providers.asDaggerProvider, so callers holding either provider type reach the same
    // constructor.
    return new PulsateLocationManagerPrivate_Factory(Providers.asDaggerProvider(pulsateBeaconManagerProvider), Providers.asDaggerProvider(pulsateGeofenceManagerProvider), Providers.asDaggerProvider(mPulsateDataManagerProvider), Providers.asDaggerProvider(mPulsateUserUseCasesProvider));
  }

  public static PulsateLocationManagerPrivate_Factory create(
      Provider<PulsateBeaconManager> pulsateBeaconManagerProvider,
      Provider<PulsateGeofenceManager> pulsateGeofenceManagerProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    // This overload is for dagger.internal providers, which need no wrapping.
    return new PulsateLocationManagerPrivate_Factory(pulsateBeaconManagerProvider, pulsateGeofenceManagerProvider, mPulsateDataManagerProvider, mPulsateUserUseCasesProvider);
  }

  public static PulsateLocationManagerPrivate newInstance(PulsateBeaconManager pulsateBeaconManager,
      PulsateGeofenceManager pulsateGeofenceManager, PulsateDataManager mPulsateDataManager,
      PulsateUserUseCases mPulsateUserUseCases) {
    // Argument order must match the PulsateLocationManagerPrivate constructor. get() relies on
    // this order to pass each resolved dependency into the right slot.
    return new PulsateLocationManagerPrivate(pulsateBeaconManager, pulsateGeofenceManager, mPulsateDataManager, mPulsateUserUseCases);
  }
}
