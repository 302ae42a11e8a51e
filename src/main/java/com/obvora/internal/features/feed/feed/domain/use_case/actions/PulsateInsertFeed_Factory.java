/*
 * Supplies PulsateInsertFeed objects: get() takes a PulsateFeedRepo from the provider given at
 * construction and hands it to newInstance, which calls the constructor. create is a static
 * shortcut for the constructor.
 */
package com.obvora.internal.features.feed.feed.domain.use_case.actions;

import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateInsertFeed_Factory implements Factory<PulsateInsertFeed> {
  private final Provider<PulsateFeedRepo> repoProvider;

  /**
   * The provider is stored without a null check, so a null provider only fails, with a
   * NullPointerException, when get() runs.
   */
  public PulsateInsertFeed_Factory(Provider<PulsateFeedRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateInsertFeed get() {
    return newInstance(repoProvider.get());
  }

  public static PulsateInsertFeed_Factory create(Provider<PulsateFeedRepo> repoProvider) {
    return new PulsateInsertFeed_Factory(repoProvider);
  }

  public static PulsateInsertFeed newInstance(PulsateFeedRepo repo) {
    return new PulsateInsertFeed(repo);
  }
}
