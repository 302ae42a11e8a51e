/*
 * Supplies PulsateSendNewThread objects, each wired to a PulsateSettingsRepo that get() requests
 * from the stored provider and forwards through newInstance.
 */
package com.obvora.internal.features.feed.thread.use_case.action;

import com.obvora.internal.data.room.settings.PulsateSettingsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateSendNewThread_Factory implements Factory<PulsateSendNewThread> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  public PulsateSendNewThread_Factory(Provider<PulsateSettingsRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateSendNewThread get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Equivalent to calling the constructor, and the component can use either. Neither one calls the
   * provider, so making the factory does not touch the repo.
   */
  public static PulsateSendNewThread_Factory create(Provider<PulsateSettingsRepo> repoProvider) {
    return new PulsateSendNewThread_Factory(repoProvider);
  }

  public static PulsateSendNewThread newInstance(PulsateSettingsRepo repo) {
    return new PulsateSendNewThread(repo);
  }
}
