/*
 * Supplies PulsateDeviceUtils to Dagger. Every get() builds a new object through newInstance(),
 * and create() returns a single shared factory, since the factory holds no state.
 */
package com.obvora.internal.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDeviceUtils_Factory implements Factory<PulsateDeviceUtils> {
  @Override
  public PulsateDeviceUtils get() {
    return newInstance();
  }

  public static PulsateDeviceUtils_Factory create() {
    // INSTANCE is created lazily when InstanceHolder is first loaded, and the JVM makes that
    // initialization happen once across threads.
    return InstanceHolder.INSTANCE;
  }

  public static PulsateDeviceUtils newInstance() {
    return new PulsateDeviceUtils();
  }

  private static final class InstanceHolder {
    private static final PulsateDeviceUtils_Factory INSTANCE = new PulsateDeviceUtils_Factory();
  }
}
