/*
 * Dagger factory for PulsateLogout, which takes no constructor arguments, so a single factory
 * instance serves every caller.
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
public final class PulsateLogout_Factory implements Factory<PulsateLogout> {
  @Override
  public PulsateLogout get() {
    return newInstance();
  }

  public static PulsateLogout_Factory create() {
    // Returns the same holder-owned factory on every call rather than allocating one.
    return InstanceHolder.INSTANCE;
  }

  public static PulsateLogout newInstance() {
    // Builds a new PulsateLogout per call; get() delegates here.
    return new PulsateLogout();
  }

  private static final class InstanceHolder {
    static final PulsateLogout_Factory INSTANCE = new PulsateLogout_Factory();
  }
}
