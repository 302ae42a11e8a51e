/*
 * Creates PulsateUploadAndDeleteNewRelic use cases from a single PulsateNewRelicRepo dependency.
 * The repository is held behind a provider and read only when get() runs, and newInstance is the
 * direct path when a repository is already at hand.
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
public final class PulsateUploadAndDeleteNewRelic_Factory implements Factory<PulsateUploadAndDeleteNewRelic> {
  private final Provider<PulsateNewRelicRepo> repoProvider;

  public PulsateUploadAndDeleteNewRelic_Factory(Provider<PulsateNewRelicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateUploadAndDeleteNewRelic get() {
    // Each call resolves the repository again and returns a new use case. Singleton behavior, if
    // any, must come from code that wraps this factory.
    return newInstance(repoProvider.get());
  }

  public static PulsateUploadAndDeleteNewRelic_Factory create(
      javax.inject.Provider<PulsateNewRelicRepo> repoProvider) {
    // Wraps the javax.inject.Provider through Providers.asDaggerProvider so it matches the stored
    // field's type.
    return new PulsateUploadAndDeleteNewRelic_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static PulsateUploadAndDeleteNewRelic_Factory create(Provider<PulsateNewRelicRepo> repoProvider) {
    return new PulsateUploadAndDeleteNewRelic_Factory(repoProvider);
  }

  public static PulsateUploadAndDeleteNewRelic newInstance(PulsateNewRelicRepo repo) {
    return new PulsateUploadAndDeleteNewRelic(repo);
  }
}
