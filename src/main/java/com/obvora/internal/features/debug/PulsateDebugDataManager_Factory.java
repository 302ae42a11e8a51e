/*
 * Builds PulsateDebugDataManager objects for Dagger. The constructor needs no arguments, so the
 * factory holds no state, and one shared factory serves every caller of create().
 */
package com.obvora.internal.features.debug;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDebugDataManager_Factory implements Factory<PulsateDebugDataManager> {
  @Override
  public PulsateDebugDataManager get() {
    return newInstance();
  }

  public static PulsateDebugDataManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PulsateDebugDataManager newInstance() {
    return new PulsateDebugDataManager();
  }

  /**
   * This is the lazy-holder idiom: the JVM initializes this nested class, and so builds INSTANCE,
   * only on the first call to create(), and class initialization is thread-safe.
   */
  private static final class InstanceHolder {
    private static final PulsateDebugDataManager_Factory INSTANCE = new PulsateDebugDataManager_Factory();
  }
}
