/*
 * Creates PulsateStartSession objects for Dagger; with no dependencies to hold, the factory keeps
 * no state and one instance is reused.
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
public final class PulsateStartSession_Factory implements Factory<PulsateStartSession> {
  @Override
  public PulsateStartSession get() {
    // A fresh PulsateStartSession is built on every get(), not cached.
    return newInstance();
  }

  public static PulsateStartSession_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PulsateStartSession newInstance() {
    return new PulsateStartSession();
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, when create() first accesses InstanceHolder.
     */
    static final PulsateStartSession_Factory INSTANCE = new PulsateStartSession_Factory();
  }
}
