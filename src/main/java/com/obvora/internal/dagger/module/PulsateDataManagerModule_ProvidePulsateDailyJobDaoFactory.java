/*
 * Produces a PulsateDailyJobDao for Dagger from a PulsateAppDatabase through
 * PulsateDataManagerModule. get() first resolves the database from its provider, then hands it to
 * the module's provider method and checks that the resulting DAO is non-null. The two create
 * overloads build the same factory and differ only in whether the caller passes a javax.inject or
 * a dagger provider.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.jobs.PulsateDailyJobDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDataManagerModule_ProvidePulsateDailyJobDaoFactory implements Factory<PulsateDailyJobDao> {
  private final PulsateDataManagerModule module;

  /**
   * Not resolved at construction; the database is requested from this provider on every get()
   * call.
   */
  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateDataManagerModule_ProvidePulsateDailyJobDaoFactory(PulsateDataManagerModule module,
      Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * The database is obtained before the module runs, so a failure in the database provider ends
   * the call without touching the module.
   */
  @Override
  public PulsateDailyJobDao get() {
    return providePulsateDailyJobDao(module, appDatabaseProvider.get());
  }

  /**
   * Wraps the javax.inject.Provider with Providers.asDaggerProvider so it fits the dagger Provider
   * field.
   */
  public static PulsateDataManagerModule_ProvidePulsateDailyJobDaoFactory create(
      PulsateDataManagerModule module, javax.inject.Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateDailyJobDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateDailyJobDaoFactory create(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateDailyJobDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Lets callers build the DAO from an already resolved database; a null from the module raises
   * NullPointerException.
   */
  public static PulsateDailyJobDao providePulsateDailyJobDao(PulsateDataManagerModule instance,
      PulsateAppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providePulsateDailyJobDao(appDatabase));
  }
}
