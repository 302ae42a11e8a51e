/*
 * Supplies PulsateLifecycleManager objects, which take no dependencies, through a no-argument
 * constructor.
 */
package com.obvora.internal.lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateLifecycleManager_Factory implements Factory<PulsateLifecycleManager> {
  @Override
  public PulsateLifecycleManager get() {
    return newInstance();
  }

  public static PulsateLifecycleManager_Factory create() {
    // With no providers to hold, one factory serves every caller. The JVM initialises the holder
    // class on first access, so the instance is created lazily and without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static PulsateLifecycleManager newInstance() {
    return new PulsateLifecycleManager();
  }

  private static final class InstanceHolder {
    private static final PulsateLifecycleManager_Factory INSTANCE = new PulsateLifecycleManager_Factory();
  }
}
