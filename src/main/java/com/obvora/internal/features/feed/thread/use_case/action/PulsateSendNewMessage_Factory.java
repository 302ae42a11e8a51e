/*
 * Supplies PulsateSendNewMessage objects from a PulsateSettingsRepo provider: get() fetches the
 * repo at call time and passes it through newInstance to the constructor.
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
public final class PulsateSendNewMessage_Factory implements Factory<PulsateSendNewMessage> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  /**
   * Holds the provider rather than a repo, so no repo is looked up until the first get() call.
   */
  public PulsateSendNewMessage_Factory(Provider<PulsateSettingsRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateSendNewMessage get() {
    return newInstance(repoProvider.get());
  }

  public static PulsateSendNewMessage_Factory create(Provider<PulsateSettingsRepo> repoProvider) {
    return new PulsateSendNewMessage_Factory(repoProvider);
  }

  public static PulsateSendNewMessage newInstance(PulsateSettingsRepo repo) {
    return new PulsateSendNewMessage(repo);
  }
}
