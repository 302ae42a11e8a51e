/*
 * Produces PulsateDeleteNewRelicWithUid use cases, each wrapping a PulsateNewRelicRepo obtained
 * from the stored provider. The structure matches the by-type delete factory: a create overload,
 * then get(), then newInstance.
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
public final class PulsateDeleteNewRelicWithUid_Factory implements Factory<PulsateDeleteNewRelicWithUid> {
  private final Provider<PulsateNewRelicRepo> repoProvider;

  public PulsateDeleteNewRelicWithUid_Factory(Provider<PulsateNewRelicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateDeleteNewRelicWithUid get() {
    // Asks the provider for a repository on every call and builds a new use case around it. The
    // Singleton scope noted above is not enforced inside this method.
    return newInstance(repoProvider.get());
  }

  public static PulsateDeleteNewRelicWithUid_Factory create(
      javax.inject.Provider<PulsateNewRelicRepo> repoProvider) {
    // Wraps the javax.inject provider so it fits the dagger.internal.Provider field.
    return new PulsateDeleteNewRelicWithUid_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static PulsateDeleteNewRelicWithUid_Factory create(Provider<PulsateNewRelicRepo> repoProvider) {
    return new PulsateDeleteNewRelicWithUid_Factory(repoProvider);
  }

  public static PulsateDeleteNewRelicWithUid newInstance(PulsateNewRelicRepo repo) {
    return new PulsateDeleteNewRelicWithUid(repo);
  }
}
