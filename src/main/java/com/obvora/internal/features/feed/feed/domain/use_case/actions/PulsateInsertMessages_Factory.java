/*
 * Supplies PulsateInsertMessages objects, each built around a PulsateFeedRepo taken from the
 * stored provider when get() is called. newInstance skips the provider for callers that already
 * hold a repo.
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
public final class PulsateInsertMessages_Factory implements Factory<PulsateInsertMessages> {
  private final Provider<PulsateFeedRepo> repoProvider;

  public PulsateInsertMessages_Factory(Provider<PulsateFeedRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateInsertMessages get() {
    // The repo is requested on each call, so whether successive results share one repo depends on
    // the provider passed in, not on this class.
    return newInstance(repoProvider.get());
  }

  public static PulsateInsertMessages_Factory create(Provider<PulsateFeedRepo> repoProvider) {
    return new PulsateInsertMessages_Factory(repoProvider);
  }

  public static PulsateInsertMessages newInstance(PulsateFeedRepo repo) {
    return new PulsateInsertMessages(repo);
  }
}
