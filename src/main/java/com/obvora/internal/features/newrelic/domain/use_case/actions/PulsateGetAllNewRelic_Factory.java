/*
 * Creates PulsateGetAllNewRelic use cases by handing a PulsateNewRelicRepo from the stored
 * provider to the use-case constructor through newInstance.
 */
package com.obvora.internal.features.newrelic.domain.use_case.actions;

import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateGetAllNewRelic_Factory implements Factory<PulsateGetAllNewRelic> {
  private final Provider<PulsateNewRelicRepo> repoProvider;

  public PulsateGetAllNewRelic_Factory(Provider<PulsateNewRelicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateGetAllNewRelic get() {
    // No instance is remembered between calls, so each get() returns a separate use case. Whether
    // those share one repository depends on what the provider returns.
    return newInstance(repoProvider.get());
  }

  public static PulsateGetAllNewRelic_Factory create(
      javax.inject.Provider<PulsateNewRelicRepo> repoProvider) {
    // Converts the javax.inject provider with Providers.asDaggerProvider. This is needed because
    // the constructor accepts only Dagger's Provider type.
    return new PulsateGetAllNewRelic_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static PulsateGetAllNewRelic_Factory create(Provider<PulsateNewRelicRepo> repoProvider) {
    return new PulsateGetAllNewRelic_Factory(repoProvider);
  }

  public static PulsateGetAllNewRelic newInstance(PulsateNewRelicRepo repo) {
    return new PulsateGetAllNewRelic(repo);
  }
}
