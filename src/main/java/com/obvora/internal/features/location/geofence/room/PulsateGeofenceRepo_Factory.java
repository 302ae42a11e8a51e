/*
 * Creates PulsateGeofenceRepo objects from a single provider of PulsateGeofenceDao. The get method
 * resolves the DAO and passes it to newInstance, which calls the repository constructor.
 */
package com.obvora.internal.features.location.geofence.room;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateGeofenceRepo_Factory implements Factory<PulsateGeofenceRepo> {
  private final Provider<PulsateGeofenceDao> mPulsateGeofenceDaoProvider;

  public PulsateGeofenceRepo_Factory(Provider<PulsateGeofenceDao> mPulsateGeofenceDaoProvider) {
    this.mPulsateGeofenceDaoProvider = mPulsateGeofenceDaoProvider;
  }

  @Override
  public PulsateGeofenceRepo get() {
    // Asks the DAO provider once per get call and returns a new repository each time, so any
    // sharing of repositories must come from the caller.
    return newInstance(mPulsateGeofenceDaoProvider.get());
  }

  public static PulsateGeofenceRepo_Factory create(
      javax.inject.Provider<PulsateGeofenceDao> mPulsateGeofenceDaoProvider) {
    // Wraps a javax.inject provider with Providers.asDaggerProvider so that it matches the
    // constructor's parameter type.
    return new PulsateGeofenceRepo_Factory(Providers.asDaggerProvider(mPulsateGeofenceDaoProvider));
  }

  public static PulsateGeofenceRepo_Factory create(
      Provider<PulsateGeofenceDao> mPulsateGeofenceDaoProvider) {
    return new PulsateGeofenceRepo_Factory(mPulsateGeofenceDaoProvider);
  }

  public static PulsateGeofenceRepo newInstance(PulsateGeofenceDao mPulsateGeofenceDao) {
    return new PulsateGeofenceRepo(mPulsateGeofenceDao);
  }
}
