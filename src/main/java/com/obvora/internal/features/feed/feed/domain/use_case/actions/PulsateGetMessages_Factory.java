/*
 * Supplies PulsateGetMessages objects to a Dagger component by taking a PulsateFeedRepo from the
 * stored provider on each get() and passing it to the constructor. create builds the factory, and
 * newInstance builds the object from a repo already at hand.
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
public final class PulsateGetMessages_Factory implements Factory<PulsateGetMessages> {
  private final Provider<PulsateFeedRepo> repoProvider;

  public PulsateGetMessages_Factory(Provider<PulsateFeedRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateGetMessages get() {
    // Nothing is cached here: every call asks the provider again and returns a new object.
    return newInstance(repoProvider.get());
  }

  public static PulsateGetMessages_Factory create(Provider<PulsateFeedRepo> repoProvider) {
    return new PulsateGetMessages_Factory(repoProvider);
  }

  public static PulsateGetMessages newInstance(PulsateFeedRepo repo) {
    return new PulsateGetMessages(repo);
  }
}
