/*
 * Supplies PulsateWorkUtils to Dagger. get() delegates to newInstance(), which constructs a new
 * object on each call, and create() reuses one stateless factory.
 */
package com.obvora.internal.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateWorkUtils_Factory implements Factory<PulsateWorkUtils> {
  @Override
  public PulsateWorkUtils get() {
    return newInstance();
  }

  public static PulsateWorkUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PulsateWorkUtils newInstance() {
    return new PulsateWorkUtils();
  }

  private static final class InstanceHolder {
    /**
     * Loading InstanceHolder lazily on first create() lets the JVM build this singleton once,
     * without explicit locking.
     */
    private static final PulsateWorkUtils_Factory INSTANCE = new PulsateWorkUtils_Factory();
  }
}
