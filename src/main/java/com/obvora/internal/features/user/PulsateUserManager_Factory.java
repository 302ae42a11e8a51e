/*
 * Builds PulsateUserManager for Dagger from the Application, the in-app manager, the data manager
 * and the user use cases. The factory holds one provider per dependency and resolves all four only
 * inside get(), which forwards them through newInstance to the constructor. Because the
 * dependencies come from providers rather than direct values, the other managers are looked up
 * only when a PulsateUserManager is requested.
 */
package com.obvora.internal.features.user;

import android.app.Application;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.inapp.PulsateInAppManager;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is only recorded as metadata; this class constructs a new PulsateUserManager on every
 * get() call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateUserManager_Factory implements Factory<PulsateUserManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<PulsateInAppManager> pulsateInAppManagerProvider;

  private final Provider<PulsateDataManager> pulsateDataManagerProvider;

  private final Provider<PulsateUserUseCases> pulsateUserUseCasesProvider;

  public PulsateUserManager_Factory(Provider<Application> applicationProvider,
      Provider<PulsateInAppManager> pulsateInAppManagerProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider) {
    this.applicationProvider = applicationProvider;
    this.pulsateInAppManagerProvider = pulsateInAppManagerProvider;
    this.pulsateDataManagerProvider = pulsateDataManagerProvider;
    this.pulsateUserUseCasesProvider = pulsateUserUseCasesProvider;
  }

  @Override
  public PulsateUserManager get() {
    // The four providers are called in the order application, in-app manager, data manager, use
    // cases; if any provider throws, no PulsateUserManager is created.
    return newInstance(applicationProvider.get(), pulsateInAppManagerProvider.get(), pulsateDataManagerProvider.get(), pulsateUserUseCasesProvider.get());
  }

  public static PulsateUserManager_Factory create(Provider<Application> applicationProvider,
      Provider<PulsateInAppManager> pulsateInAppManagerProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider) {
    return new PulsateUserManager_Factory(applicationProvider, pulsateInAppManagerProvider, pulsateDataManagerProvider, pulsateUserUseCasesProvider);
  }

  // Takes resolved objects directly, bypassing providers, and passes them unchanged and in the
  // same order to the constructor.
  public static PulsateUserManager newInstance(Application application,
      PulsateInAppManager pulsateInAppManager, PulsateDataManager pulsateDataManager,
      PulsateUserUseCases pulsateUserUseCases) {
    return new PulsateUserManager(application, pulsateInAppManager, pulsateDataManager, pulsateUserUseCases);
  }
}
