/*
 * Supplies a PulsateJobLogsDao to Dagger. get() takes the database from the injected provider and
 * hands it to the module's providePulsateJobLogsDao, and the static helper turns a null result
 * into an error. The two create overloads accept either kind of provider and end up storing the
 * same type.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.logs.PulsateJobLogsDao;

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
public final class PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory implements Factory<PulsateJobLogsDao> {
  private final PulsateDataManagerModule module;

  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory(PulsateDataManagerModule module,
      Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Each call resolves the database again and calls the module again. This factory keeps no
   * instance, so whatever single-instance behaviour the Singleton scope implies is not enforced
   * here.
   */
  @Override
  public PulsateJobLogsDao get() {
    return providePulsateJobLogsDao(module, appDatabaseProvider.get());
  }

  /**
   * A javax.inject.Provider is wrapped by Providers.asDaggerProvider, so both overloads hold a
   * dagger.internal.Provider in the field.
   */
  public static PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory create(
      PulsateDataManagerModule module, javax.inject.Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory create(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory(module, appDatabaseProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so a
   * caller never receives a null DAO from this path.
   */
  public static PulsateJobLogsDao providePulsateJobLogsDao(PulsateDataManagerModule instance,
      PulsateAppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.providePulsateJobLogsDao(appDatabase));
  }
}
