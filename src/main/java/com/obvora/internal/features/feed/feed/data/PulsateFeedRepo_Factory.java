/*
 * Builds a PulsateFeedRepo directly through its constructor, taking the PulsateFeedDao from a
 * provider on each get().
 */
package com.obvora.internal.features.feed.feed.data;

import com.obvora.internal.features.feed.feed.data.room.PulsateFeedDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateFeedRepo_Factory implements Factory<PulsateFeedRepo> {
  private final Provider<PulsateFeedDao> mPulsateFeedDaoProvider;

  public PulsateFeedRepo_Factory(Provider<PulsateFeedDao> mPulsateFeedDaoProvider) {
    this.mPulsateFeedDaoProvider = mPulsateFeedDaoProvider;
  }

  @Override
  public PulsateFeedRepo get() {
    // Each call constructs a new repository, because this class holds no instance between calls.
    return newInstance(mPulsateFeedDaoProvider.get());
  }

  public static PulsateFeedRepo_Factory create(Provider<PulsateFeedDao> mPulsateFeedDaoProvider) {
    return new PulsateFeedRepo_Factory(mPulsateFeedDaoProvider);
  }

  // No null check is needed here, since a constructor call cannot yield null, unlike the
  // module-based factories.
  public static PulsateFeedRepo newInstance(PulsateFeedDao mPulsateFeedDao) {
    return new PulsateFeedRepo(mPulsateFeedDao);
  }
}
