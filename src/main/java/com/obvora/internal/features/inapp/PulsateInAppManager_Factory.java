/*
 * Builds PulsateInAppManager objects from four providers: a PulsateInAppManagerPrivate,
 * PulsateUserUseCases, PulsateSettingsUseCases and a PulsateDataManager. Each get() call takes one
 * value from every provider in that order and hands them to the constructor via newInstance. The
 * factory keeps no other state and returns a new manager each time. Like the private manager's
 * factory, it takes user and settings use cases, so whether both managers see the same instances
 * depends entirely on the providers the component supplies.
 */
package com.obvora.internal.features.inapp;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PulsateInAppManager_Factory implements Factory<PulsateInAppManager> {
  // The private manager is obtained like any other dependency; this factory never constructs it
  // directly.
  private final Provider<PulsateInAppManagerPrivate> pulsateInAppManagerPrivateProvider;

  private final Provider<PulsateUserUseCases> pulsateUserUseCasesProvider;

  private final Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider;

  private final Provider<PulsateDataManager> pulsateDataManagerProvider;

  public PulsateInAppManager_Factory(
      Provider<PulsateInAppManagerPrivate> pulsateInAppManagerPrivateProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider,
      Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider) {
    this.pulsateInAppManagerPrivateProvider = pulsateInAppManagerPrivateProvider;
    this.pulsateUserUseCasesProvider = pulsateUserUseCasesProvider;
    this.pulsateSettingsUseCasesProvider = pulsateSettingsUseCasesProvider;
    this.pulsateDataManagerProvider = pulsateDataManagerProvider;
  }

  @Override
  public PulsateInAppManager get() {
    // Four lookups per call, private manager first and data manager last. If any provider throws,
    // the later ones are not called.
    return newInstance(pulsateInAppManagerPrivateProvider.get(), pulsateUserUseCasesProvider.get(), pulsateSettingsUseCasesProvider.get(), pulsateDataManagerProvider.get());
  }

  public static PulsateInAppManager_Factory create(
      Provider<PulsateInAppManagerPrivate> pulsateInAppManagerPrivateProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider,
      Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider) {
    return new PulsateInAppManager_Factory(pulsateInAppManagerPrivateProvider, pulsateUserUseCasesProvider, pulsateSettingsUseCasesProvider, pulsateDataManagerProvider);
  }

  // Direct construction path for callers that already hold all four objects; no provider is
  // involved.
  public static PulsateInAppManager newInstance(
      PulsateInAppManagerPrivate pulsateInAppManagerPrivate,
      PulsateUserUseCases pulsateUserUseCases, PulsateSettingsUseCases pulsateSettingsUseCases,
      PulsateDataManager pulsateDataManager) {
    return new PulsateInAppManager(pulsateInAppManagerPrivate, pulsateUserUseCases, pulsateSettingsUseCases, pulsateDataManager);
  }
}
