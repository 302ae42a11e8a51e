/*
 * Supplies PulsateUtils to Dagger from an Application obtained through an injected Provider. Each
 * get() asks the provider again and builds a new PulsateUtils, so whether instances share one
 * Application depends on what the provider returns.
 */
package com.obvora.internal.util;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateUtils_Factory implements Factory<PulsateUtils> {
  private final Provider<Application> mApplicationProvider;

  public PulsateUtils_Factory(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PulsateUtils get() {
    // The provider is read only here, so resolving the Application is deferred until an instance
    // is actually requested.
    return newInstance(mApplicationProvider.get());
  }

  public static PulsateUtils_Factory create(Provider<Application> mApplicationProvider) {
    // This factory holds a provider, so create() builds a new one per call instead of sharing a
    // holder instance.
    return new PulsateUtils_Factory(mApplicationProvider);
  }

  public static PulsateUtils newInstance(Application mApplication) {
    return new PulsateUtils(mApplication);
  }
}
