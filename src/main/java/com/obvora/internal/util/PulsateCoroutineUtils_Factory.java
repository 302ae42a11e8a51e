/*
 * Supplies PulsateCoroutineUtils to Dagger. Both get() and newInstance() construct a new object on
 * every call, and create() returns one shared, stateless factory.
 */
package com.obvora.internal.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateCoroutineUtils_Factory implements Factory<PulsateCoroutineUtils> {
  @Override
  public PulsateCoroutineUtils get() {
    return newInstance();
  }

  public static PulsateCoroutineUtils_Factory create() {
    // The holder class is initialized on first access under JVM class-initialization locking, so
    // every create() call returns the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static PulsateCoroutineUtils newInstance() {
    return new PulsateCoroutineUtils();
  }

  private static final class InstanceHolder {
    private static final PulsateCoroutineUtils_Factory INSTANCE = new PulsateCoroutineUtils_Factory();
  }
}
