/*
 * Builds PulsateInAppManagerPrivate objects from three providers: the Android Application,
 * PulsateUserUseCases and PulsateSettingsUseCases. Each get() call asks all three providers for a
 * value and passes them in that order to the constructor through newInstance, so the Application
 * always lands in the first argument. create and the public constructor are interchangeable ways
 * for a component to make the factory. newInstance lets code that already holds the objects build
 * the manager without providers.
 */
package com.obvora.internal.features.inapp;

import android.app.Application;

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
public final class PulsateInAppManagerPrivate_Factory implements Factory<PulsateInAppManagerPrivate> {
  // Kept as a provider, so the Application is read when get() runs rather than when the factory is
  // made.
  private final Provider<Application> mApplicationProvider;

  private final Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider;

  private final Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider;

  public PulsateInAppManagerPrivate_Factory(Provider<Application> mApplicationProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider,
      Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mPulsateUserUseCasesProvider = mPulsateUserUseCasesProvider;
    this.mPulsateSettingsUseCasesProvider = mPulsateSettingsUseCasesProvider;
  }

  @Override
  public PulsateInAppManagerPrivate get() {
    // Providers are called left to right, Application first. If a provider throws, the build stops
    // before the later providers run and no manager is returned.
    return newInstance(mApplicationProvider.get(), mPulsateUserUseCasesProvider.get(), mPulsateSettingsUseCasesProvider.get());
  }

  public static PulsateInAppManagerPrivate_Factory create(
      Provider<Application> mApplicationProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider,
      Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider) {
    return new PulsateInAppManagerPrivate_Factory(mApplicationProvider, mPulsateUserUseCasesProvider, mPulsateSettingsUseCasesProvider);
  }

  public static PulsateInAppManagerPrivate newInstance(Application mApplication,
      PulsateUserUseCases mPulsateUserUseCases,
      PulsateSettingsUseCases mPulsateSettingsUseCases) {
    return new PulsateInAppManagerPrivate(mApplication, mPulsateUserUseCases, mPulsateSettingsUseCases);
  }
}
