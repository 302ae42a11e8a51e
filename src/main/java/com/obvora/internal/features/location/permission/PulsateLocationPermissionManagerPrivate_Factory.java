/*
 * Builds PulsateLocationPermissionManagerPrivate objects for dependency injection through its
 * no-argument constructor. create() returns one shared factory, while get() and newInstance()
 * build a new manager on every call, so the factory itself keeps no manager.
 */
package com.obvora.internal.features.location.permission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateLocationPermissionManagerPrivate_Factory implements Factory<PulsateLocationPermissionManagerPrivate> {
  @Override
  public PulsateLocationPermissionManagerPrivate get() {
    return newInstance();
  }

  public static PulsateLocationPermissionManagerPrivate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PulsateLocationPermissionManagerPrivate newInstance() {
    return new PulsateLocationPermissionManagerPrivate();
  }

  /**
   * The holder class is loaded on first use, so INSTANCE is built then, exactly once.
   */
  private static final class InstanceHolder {
    private static final PulsateLocationPermissionManagerPrivate_Factory INSTANCE = new PulsateLocationPermissionManagerPrivate_Factory();
  }
}
