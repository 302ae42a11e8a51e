/*
 * Builds PulsateInboxManager for Dagger from the Application and the user use cases. It resolves
 * both providers on every get() and hands the results to newInstance(), which calls the manager's
 * constructor.
 */
package com.obvora.internal.features.feed;

import android.app.Application;

import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateInboxManager_Factory implements Factory<PulsateInboxManager> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider;

  public PulsateInboxManager_Factory(Provider<Application> mApplicationProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mPulsateUserUseCasesProvider = mPulsateUserUseCasesProvider;
  }

  @Override
  public PulsateInboxManager get() {
    // The application provider is queried before the user use cases provider. Each call returns a
    // new inbox manager, so any single-instance sharing must happen outside this class.
    return newInstance(mApplicationProvider.get(), mPulsateUserUseCasesProvider.get());
  }

  /**
   * This is equivalent to the constructor and neither checks nor wraps the providers.
   */
  public static PulsateInboxManager_Factory create(Provider<Application> mApplicationProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    return new PulsateInboxManager_Factory(mApplicationProvider, mPulsateUserUseCasesProvider);
  }

  public static PulsateInboxManager newInstance(Application mApplication,
      PulsateUserUseCases mPulsateUserUseCases) {
    return new PulsateInboxManager(mApplication, mPulsateUserUseCases);
  }
}
