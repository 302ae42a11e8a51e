/*
 * Builds PulsateSessionManager instances for Dagger from a lifecycle manager, settings use cases
 * and session use cases, each supplied through a provider. The constructor and both create
 * overloads only store the three providers. get() pulls one value from each provider and hands
 * them to newInstance, which calls the manager's constructor in that fixed argument order.
 */
package com.obvora.internal.features.session;

import com.obvora.internal.features.session.use_case.PulsateSessionUseCases;
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases;
import com.obvora.internal.lifecycle.PulsateLifecycleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is recorded here only as metadata; get() below builds a fresh manager on
 * every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateSessionManager_Factory implements Factory<PulsateSessionManager> {
  // Providers rather than values are stored, so no dependency is resolved until get() runs.
  private final Provider<PulsateLifecycleManager> pulsateLifecycleManagerProvider;

  private final Provider<PulsateSettingsUseCases> settingsUseCasesProvider;

  private final Provider<PulsateSessionUseCases> sessionUseCasesProvider;

  public PulsateSessionManager_Factory(
      Provider<PulsateLifecycleManager> pulsateLifecycleManagerProvider,
      Provider<PulsateSettingsUseCases> settingsUseCasesProvider,
      Provider<PulsateSessionUseCases> sessionUseCasesProvider) {
    this.pulsateLifecycleManagerProvider = pulsateLifecycleManagerProvider;
    this.settingsUseCasesProvider = settingsUseCasesProvider;
    this.sessionUseCasesProvider = sessionUseCasesProvider;
  }

  @Override
  public PulsateSessionManager get() {
    // Each provider is queried once per call, in lifecycle, settings, session order.
    return newInstance(pulsateLifecycleManagerProvider.get(), settingsUseCasesProvider.get(), sessionUseCasesProvider.get());
  }

  public static PulsateSessionManager_Factory create(
      javax.inject.Provider<PulsateLifecycleManager> pulsateLifecycleManagerProvider,
      javax.inject.Provider<PulsateSettingsUseCases> settingsUseCasesProvider,
      javax.inject.Provider<PulsateSessionUseCases> sessionUseCasesProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider so both overloads reach the
    // same constructor.
    return new PulsateSessionManager_Factory(Providers.asDaggerProvider(pulsateLifecycleManagerProvider), Providers.asDaggerProvider(settingsUseCasesProvider), Providers.asDaggerProvider(sessionUseCasesProvider));
  }

  public static PulsateSessionManager_Factory create(
      Provider<PulsateLifecycleManager> pulsateLifecycleManagerProvider,
      Provider<PulsateSettingsUseCases> settingsUseCasesProvider,
      Provider<PulsateSessionUseCases> sessionUseCasesProvider) {
    return new PulsateSessionManager_Factory(pulsateLifecycleManagerProvider, settingsUseCasesProvider, sessionUseCasesProvider);
  }

  // Skips the providers entirely for callers that already hold the three dependencies.
  public static PulsateSessionManager newInstance(PulsateLifecycleManager pulsateLifecycleManager,
      PulsateSettingsUseCases settingsUseCases, PulsateSessionUseCases sessionUseCases) {
    return new PulsateSessionManager(pulsateLifecycleManager, settingsUseCases, sessionUseCases);
  }
}
