/*
 * Supplies the room manager to dependency injection. The factory holds one provider each for the
 * database, the feed repository and the user use cases, and get pulls a value from each and passes
 * all three to the constructor. The singleton scope appears here only as metadata: get builds a
 * new manager on every call, so any single-instance caching must happen in whatever uses this
 * factory.
 */
package com.obvora.internal.data.room;

import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateRoomManager_Factory implements Factory<PulsateRoomManager> {
  private final Provider<PulsateAppDatabase> mPulsateAppDatabaseProvider;

  private final Provider<PulsateFeedRepo> mPulsateFeedRepoProvider;

  private final Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider;

  public PulsateRoomManager_Factory(Provider<PulsateAppDatabase> mPulsateAppDatabaseProvider,
      Provider<PulsateFeedRepo> mPulsateFeedRepoProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    this.mPulsateAppDatabaseProvider = mPulsateAppDatabaseProvider;
    this.mPulsateFeedRepoProvider = mPulsateFeedRepoProvider;
    this.mPulsateUserUseCasesProvider = mPulsateUserUseCasesProvider;
  }

  /**
   * The providers are asked in constructor-argument order, database first, and each is asked once
   * per call.
   */
  @Override
  public PulsateRoomManager get() {
    return newInstance(mPulsateAppDatabaseProvider.get(), mPulsateFeedRepoProvider.get(), mPulsateUserUseCasesProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each as a Dagger provider, so callers holding either
   * kind can build the same factory.
   */
  public static PulsateRoomManager_Factory create(
      javax.inject.Provider<PulsateAppDatabase> mPulsateAppDatabaseProvider,
      javax.inject.Provider<PulsateFeedRepo> mPulsateFeedRepoProvider,
      javax.inject.Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    return new PulsateRoomManager_Factory(Providers.asDaggerProvider(mPulsateAppDatabaseProvider), Providers.asDaggerProvider(mPulsateFeedRepoProvider), Providers.asDaggerProvider(mPulsateUserUseCasesProvider));
  }

  public static PulsateRoomManager_Factory create(
      Provider<PulsateAppDatabase> mPulsateAppDatabaseProvider,
      Provider<PulsateFeedRepo> mPulsateFeedRepoProvider,
      Provider<PulsateUserUseCases> mPulsateUserUseCasesProvider) {
    return new PulsateRoomManager_Factory(mPulsateAppDatabaseProvider, mPulsateFeedRepoProvider, mPulsateUserUseCasesProvider);
  }

  /**
   * Builds the manager directly, skipping the providers, for callers that already hold all three
   * dependencies.
   */
  public static PulsateRoomManager newInstance(PulsateAppDatabase mPulsateAppDatabase,
      PulsateFeedRepo mPulsateFeedRepo, PulsateUserUseCases mPulsateUserUseCases) {
    return new PulsateRoomManager(mPulsateAppDatabase, mPulsateFeedRepo, mPulsateUserUseCases);
  }
}
