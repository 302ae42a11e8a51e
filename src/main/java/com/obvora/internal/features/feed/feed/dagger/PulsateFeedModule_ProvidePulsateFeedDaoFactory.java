/*
 * Supplies a PulsateFeedDao to the Dagger graph. Each get() pulls a PulsateAppDatabase from its
 * provider and passes it, with the stored module, to the module's providePulsateFeedDao. The
 * static helper then rejects a null result, and the factory keeps no DAO of its own between calls.
 */
package com.obvora.internal.features.feed.feed.dagger;

import com.obvora.internal.data.room.PulsateAppDatabase;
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
public final class PulsateFeedModule_ProvidePulsateFeedDaoFactory implements Factory<PulsateFeedDao> {
  private final PulsateFeedModule module;

  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateFeedModule_ProvidePulsateFeedDaoFactory(PulsateFeedModule module,
      Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PulsateFeedDao get() {
    // The database is fetched at call time rather than in the constructor, so no database is
    // requested until a DAO is actually needed.
    return providePulsateFeedDao(module, appDatabaseProvider.get());
  }

  public static PulsateFeedModule_ProvidePulsateFeedDaoFactory create(PulsateFeedModule module,
      Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateFeedModule_ProvidePulsateFeedDaoFactory(module, appDatabaseProvider);
  }

  public static PulsateFeedDao providePulsateFeedDao(PulsateFeedModule instance,
      PulsateAppDatabase appDatabase) {
    // Throws instead of passing on a null, so every DAO this factory hands out is non-null.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateFeedDao(appDatabase));
  }
}
