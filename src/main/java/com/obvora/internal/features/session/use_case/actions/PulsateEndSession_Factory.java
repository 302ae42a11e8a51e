/*
 * Supplies PulsateEndSession objects for Dagger through one shared factory that holds no state,
 * since the class needs no constructor arguments.
 */
package com.obvora.internal.features.session.use_case.actions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateEndSession_Factory implements Factory<PulsateEndSession> {
  @Override
  public PulsateEndSession get() {
    // Each call constructs a new PulsateEndSession; only the factory is shared.
    return newInstance();
  }

  public static PulsateEndSession_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PulsateEndSession newInstance() {
    return new PulsateEndSession();
  }

  // JVM class initialization creates INSTANCE once, on the first create() call.
  private static final class InstanceHolder {
    static final PulsateEndSession_Factory INSTANCE = new PulsateEndSession_Factory();
  }
}
