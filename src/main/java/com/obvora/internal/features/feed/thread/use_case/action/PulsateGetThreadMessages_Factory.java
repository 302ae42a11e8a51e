/*
 * Supplies PulsateGetThreadMessages objects, each constructed with a PulsateSettingsRepo taken
 * from the stored provider. get() delegates to newInstance, so both paths build the object the
 * same way, and create mirrors the constructor.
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
public final class PulsateGetThreadMessages_Factory implements Factory<PulsateGetThreadMessages> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  public PulsateGetThreadMessages_Factory(Provider<PulsateSettingsRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateGetThreadMessages get() {
    // Builds a fresh object on every call; the Singleton scope recorded above takes effect only if
    // the component caches this factory's result.
    return newInstance(repoProvider.get());
  }

  public static PulsateGetThreadMessages_Factory create(Provider<PulsateSettingsRepo> repoProvider) {
    return new PulsateGetThreadMessages_Factory(repoProvider);
  }

  public static PulsateGetThreadMessages newInstance(PulsateSettingsRepo repo) {
    return new PulsateGetThreadMessages(repo);
  }
}
