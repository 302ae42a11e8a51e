/*
 * Builds Pulsate objects for the dependency graph from five injected providers. create stores the
 * providers in a factory, and get later resolves each provider and passes the values to
 * newInstance, which only calls the Pulsate constructor. newInstance can also be called directly
 * with ready values, skipping the providers. The scope annotation marks the binding as
 * singleton-scoped, but get itself constructs a new Pulsate on every call.
 */
package com.obvora.internal;

import android.app.Application;

import com.obvora.internal.common.PulsateNetworkConnectionMonitor;
import com.obvora.internal.features.analytics.screen.PulsateScreenRecorder;
import com.obvora.internal.features.newrelic.PulsateNewRelicManager;
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Pulsate_Factory implements Factory<Pulsate> {
  /**
   * Providers are stored unresolved, so building the factory creates none of the dependencies.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<PulsateScreenRecorder> pulsateScreenRecorderProvider;

  private final Provider<PulsateNewRelicManager> pulsateNewRelicManagerProvider;

  private final Provider<PulsateNetworkConnectionMonitor> pulsateNetworkConnectionMonitorProvider;

  private final Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider;

  public Pulsate_Factory(Provider<Application> applicationProvider,
      Provider<PulsateScreenRecorder> pulsateScreenRecorderProvider,
      Provider<PulsateNewRelicManager> pulsateNewRelicManagerProvider,
      Provider<PulsateNetworkConnectionMonitor> pulsateNetworkConnectionMonitorProvider,
      Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider) {
    this.applicationProvider = applicationProvider;
    this.pulsateScreenRecorderProvider = pulsateScreenRecorderProvider;
    this.pulsateNewRelicManagerProvider = pulsateNewRelicManagerProvider;
    this.pulsateNetworkConnectionMonitorProvider = pulsateNetworkConnectionMonitorProvider;
    this.mPulsateSettingsUseCasesProvider = mPulsateSettingsUseCasesProvider;
  }

  @Override
  public Pulsate get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, starting
    // with the Application. If one throws, the later providers are never asked and no Pulsate is
    // built.
    return newInstance(applicationProvider.get(), pulsateScreenRecorderProvider.get(), pulsateNewRelicManagerProvider.get(), pulsateNetworkConnectionMonitorProvider.get(), mPulsateSettingsUseCasesProvider.get());
  }

  public static Pulsate_Factory create(Provider<Application> applicationProvider,
      Provider<PulsateScreenRecorder> pulsateScreenRecorderProvider,
      Provider<PulsateNewRelicManager> pulsateNewRelicManagerProvider,
      Provider<PulsateNetworkConnectionMonitor> pulsateNetworkConnectionMonitorProvider,
      Provider<PulsateSettingsUseCases> mPulsateSettingsUseCasesProvider) {
    // Equivalent to the constructor. No provider is touched until get is called.
    return new Pulsate_Factory(applicationProvider, pulsateScreenRecorderProvider, pulsateNewRelicManagerProvider, pulsateNetworkConnectionMonitorProvider, mPulsateSettingsUseCasesProvider);
  }

  public static Pulsate newInstance(Application application,
      PulsateScreenRecorder pulsateScreenRecorder, PulsateNewRelicManager pulsateNewRelicManager,
      PulsateNetworkConnectionMonitor pulsateNetworkConnectionMonitor,
      PulsateSettingsUseCases mPulsateSettingsUseCases) {
    // The arguments are passed through unchanged, so a null from a provider reaches the Pulsate
    // constructor as null.
    return new Pulsate(application, pulsateScreenRecorder, pulsateNewRelicManager, pulsateNetworkConnectionMonitor, mPulsateSettingsUseCases);
  }
}
