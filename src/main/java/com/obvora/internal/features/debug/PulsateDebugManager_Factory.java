/*
 * Builds PulsateDebugManager for Dagger from five dependencies: the Application, the debug data
 * manager, the request manager, the data manager and the settings use cases. The constructor or
 * create() stores one Provider per dependency. get() asks each provider for its current value and
 * passes the results to newInstance(), which calls the manager's constructor. Callers that already
 * hold the five objects can call newInstance() directly and skip the providers.
 */
package com.obvora.internal.features.debug;

import android.app.Application;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.data.network.PulsateRequestManager;
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDebugManager_Factory implements Factory<PulsateDebugManager> {
  /**
   * Providers are stored without null checks, so a null one fails with NullPointerException only
   * when get() is called.
   */
  private final Provider<Application> mApplicationProvider;

  private final Provider<PulsateDebugDataManager> mPulsateDebugDataManagerProvider;

  private final Provider<PulsateRequestManager> mPulsateRequestManagerProvider;

  private final Provider<PulsateDataManager> mPulsateDataManagerProvider;

  private final Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider;

  public PulsateDebugManager_Factory(Provider<Application> mApplicationProvider,
      Provider<PulsateDebugDataManager> mPulsateDebugDataManagerProvider,
      Provider<PulsateRequestManager> mPulsateRequestManagerProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mPulsateDebugDataManagerProvider = mPulsateDebugDataManagerProvider;
    this.mPulsateRequestManagerProvider = mPulsateRequestManagerProvider;
    this.mPulsateDataManagerProvider = mPulsateDataManagerProvider;
    this.mPulsateSettingsUseCasesProvider = mPulsateSettingsUseCasesProvider;
  }

  @Override
  public PulsateDebugManager get() {
    // Providers are invoked left to right, in constructor-argument order, on every call. If, say,
    // the request manager provider throws, the application and debug data manager have already
    // been fetched and the last two providers are never asked. Each call yields a new
    // PulsateDebugManager, and whether its dependencies are shared depends on the providers.
    return newInstance(mApplicationProvider.get(), mPulsateDebugDataManagerProvider.get(), mPulsateRequestManagerProvider.get(), mPulsateDataManagerProvider.get(), mPulsateSettingsUseCasesProvider.get());
  }

  public static PulsateDebugManager_Factory create(Provider<Application> mApplicationProvider,
      Provider<PulsateDebugDataManager> mPulsateDebugDataManagerProvider,
      Provider<PulsateRequestManager> mPulsateRequestManagerProvider,
      Provider<PulsateDataManager> mPulsateDataManagerProvider,
      Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider) {
    return new PulsateDebugManager_Factory(mApplicationProvider, mPulsateDebugDataManagerProvider, mPulsateRequestManagerProvider, mPulsateDataManagerProvider, mPulsateSettingsUseCasesProvider);
  }

  public static PulsateDebugManager newInstance(Application mApplication,
      PulsateDebugDataManager mPulsateDebugDataManager,
      PulsateRequestManager mPulsateRequestManager, PulsateDataManager mPulsateDataManager,
      PulsateSettingsUseCases mPulsateSettingsUseCases) {
    return new PulsateDebugManager(mApplication, mPulsateDebugDataManager, mPulsateRequestManager, mPulsateDataManager, mPulsateSettingsUseCases);
  }
}
