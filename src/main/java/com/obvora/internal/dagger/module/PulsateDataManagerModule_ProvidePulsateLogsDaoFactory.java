/*
 * Supplies a PulsateLogsDao to Dagger. get() resolves the database through the stored provider and
 * passes it to the module's providePulsateLogsDao, and a null from the module is rejected. Either
 * provider type can be passed to create.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.logs.PulsateLogsDao;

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
public final class PulsateDataManagerModule_ProvidePulsateLogsDaoFactory implements Factory<PulsateLogsDao> {
  private final PulsateDataManagerModule module;

  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateDataManagerModule_ProvidePulsateLogsDaoFactory(PulsateDataManagerModule module,
      Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PulsateLogsDao get() {
    // Nothing is cached here: every get() fetches the database and asks the module for a DAO
    // again.
    return providePulsateLogsDao(module, appDatabaseProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateLogsDaoFactory create(
      PulsateDataManagerModule module, javax.inject.Provider<PulsateAppDatabase> appDatabaseProvider) {
    // Providers.asDaggerProvider adapts the javax.inject.Provider, so the constructor takes one
    // provider type whichever overload is used.
    return new PulsateDataManagerModule_ProvidePulsateLogsDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateLogsDaoFactory create(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateLogsDaoFactory(module, appDatabaseProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so
   * injection fails instead of handing out null.
   */
  public static PulsateLogsDao providePulsateLogsDao(PulsateDataManagerModule instance,
      PulsateAppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providePulsateLogsDao(appDatabase));
  }
}
