/*
 * Creates PulsateInsertNewRelic use cases. A create overload stores a repository provider, and
 * get() or newInstance then feed a PulsateNewRelicRepo into the constructor.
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
public final class PulsateInsertNewRelic_Factory implements Factory<PulsateInsertNewRelic> {
  private final Provider<PulsateNewRelicRepo> repoProvider;

  public PulsateInsertNewRelic_Factory(Provider<PulsateNewRelicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateInsertNewRelic get() {
    // The repository lookup happens lazily here, at call time. A new insert use case is built on
    // every call.
    return newInstance(repoProvider.get());
  }

  public static PulsateInsertNewRelic_Factory create(
      javax.inject.Provider<PulsateNewRelicRepo> repoProvider) {
    // The javax.inject overload adapts its argument to Dagger's Provider. The other overload takes
    // that type directly.
    return new PulsateInsertNewRelic_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static PulsateInsertNewRelic_Factory create(Provider<PulsateNewRelicRepo> repoProvider) {
    return new PulsateInsertNewRelic_Factory(repoProvider);
  }

  public static PulsateInsertNewRelic newInstance(PulsateNewRelicRepo repo) {
    return new PulsateInsertNewRelic(repo);
  }
}
