/*
 * Builds a PulsateNetworkConnectionMonitor from an Application. get() resolves the injected
 * Provider on each call and passes the result to newInstance, which calls the constructor
 * directly.
 */
package com.obvora.internal.common;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateNetworkConnectionMonitor_Factory implements Factory<PulsateNetworkConnectionMonitor> {
  /**
   * Resolved lazily, only when get() runs, so creating the factory does not need an Application
   * yet.
   */
  private final Provider<Application> mApplicationProvider;

  public PulsateNetworkConnectionMonitor_Factory(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PulsateNetworkConnectionMonitor get() {
    // No instance is cached here, so every call constructs a new monitor.
    return newInstance(mApplicationProvider.get());
  }

  public static PulsateNetworkConnectionMonitor_Factory create(
      Provider<Application> mApplicationProvider) {
    return new PulsateNetworkConnectionMonitor_Factory(mApplicationProvider);
  }

  public static PulsateNetworkConnectionMonitor newInstance(Application mApplication) {
    return new PulsateNetworkConnectionMonitor(mApplication);
  }
}
