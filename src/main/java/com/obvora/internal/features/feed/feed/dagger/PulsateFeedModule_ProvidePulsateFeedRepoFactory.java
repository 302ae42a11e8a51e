/*
 * Supplies a PulsateFeedRepo to the Dagger graph by feeding a PulsateFeedDao from its provider
 * into the module's providePulsateFeedRepo. It consumes the same PulsateFeedDao type that the DAO
 * factory produces, and it applies the same non-null rule to the module's result.
 */
package com.obvora.internal.features.feed.feed.dagger;

import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo;
import com.obvora.internal.features.feed.feed.data.room.PulsateFeedDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class PulsateFeedModule_ProvidePulsateFeedRepoFactory implements Factory<PulsateFeedRepo> {
  private final PulsateFeedModule module;

  private final Provider<PulsateFeedDao> feedDaoProvider;

  public PulsateFeedModule_ProvidePulsateFeedRepoFactory(PulsateFeedModule module,
      Provider<PulsateFeedDao> feedDaoProvider) {
    this.module = module;
    this.feedDaoProvider = feedDaoProvider;
  }

  @Override
  public PulsateFeedRepo get() {
    // The DAO is looked up anew on each call, and no repository is cached here, so repeated get()
    // calls invoke the module again each time.
    return providePulsateFeedRepo(module, feedDaoProvider.get());
  }

  public static PulsateFeedModule_ProvidePulsateFeedRepoFactory create(PulsateFeedModule module,
      Provider<PulsateFeedDao> feedDaoProvider) {
    return new PulsateFeedModule_ProvidePulsateFeedRepoFactory(module, feedDaoProvider);
  }

  public static PulsateFeedRepo providePulsateFeedRepo(PulsateFeedModule instance,
      PulsateFeedDao feedDao) {
    // A null from the module makes this throw rather than reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateFeedRepo(feedDao));
  }
}
