package com.obvora.internal.data.room;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded as metadata here. The component that uses this factory is
 * what enforces it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateRoomManager_Factory implements Factory<PulsateRoomManager> {
  private final Provider<PulsateAppDatabase> mPulsateAppDatabaseProvider;

  public PulsateRoomManager_Factory(Provider<PulsateAppDatabase> mPulsateAppDatabaseProvider) {
    this.mPulsateAppDatabaseProvider = mPulsateAppDatabaseProvider;
  }

  @Override
  public PulsateRoomManager get() {
    // Each call builds a new manager from the database the provider currently supplies.
    return newInstance(mPulsateAppDatabaseProvider.get());
  }

  /**
   * This overload adapts a javax.inject provider, so callers that use either provider type can
   * build the factory.
   */
  public static PulsateRoomManager_Factory create(
      javax.inject.Provider<PulsateAppDatabase> mPulsateAppDatabaseProvider) {
    return new PulsateRoomManager_Factory(Providers.asDaggerProvider(mPulsateAppDatabaseProvider));
  }

  public static PulsateRoomManager_Factory create(
      Provider<PulsateAppDatabase> mPulsateAppDatabaseProvider) {
    return new PulsateRoomManager_Factory(mPulsateAppDatabaseProvider);
  }

  public static PulsateRoomManager newInstance(PulsateAppDatabase mPulsateAppDatabase) {
    return new PulsateRoomManager(mPulsateAppDatabase);
  }
}
