/*
 * Supplies PulsateGetFeed objects to a Dagger component. The component hands in providers for a
 * PulsateFeedRepo and a PulsateRequestManager. Each get() call takes one value from each provider
 * and passes them to the PulsateGetFeed constructor. The static create and newInstance let callers
 * build the factory or the object directly.
 */
package com.obvora.internal.features.feed.feed.domain.use_case.actions;

import com.obvora.internal.data.network.PulsateRequestManager;
import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateGetFeed_Factory implements Factory<PulsateGetFeed> {
  private final Provider<PulsateFeedRepo> repoProvider;

  private final Provider<PulsateRequestManager> requestManagerProvider;

  public PulsateGetFeed_Factory(Provider<PulsateFeedRepo> repoProvider,
      Provider<PulsateRequestManager> requestManagerProvider) {
    this.repoProvider = repoProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public PulsateGetFeed get() {
    // The repo is fetched before the request manager, in constructor order. A new PulsateGetFeed
    // is built on every call, so any single-instance behaviour has to come from a caching wrapper
    // around this factory.
    return newInstance(repoProvider.get(), requestManagerProvider.get());
  }

  public static PulsateGetFeed_Factory create(Provider<PulsateFeedRepo> repoProvider,
      Provider<PulsateRequestManager> requestManagerProvider) {
    return new PulsateGetFeed_Factory(repoProvider, requestManagerProvider);
  }

  public static PulsateGetFeed newInstance(PulsateFeedRepo repo,
      PulsateRequestManager requestManager) {
    return new PulsateGetFeed(repo, requestManager);
  }
}
