/*
 * Supplies a user DAO taken from the app database. Each get() resolves the database from its
 * provider and passes it, with the module, to the static helper. That helper calls the module's
 * DAO method and refuses a null result. The two create overloads differ only in whether the
 * incoming provider must first be adapted to Dagger's Provider type.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.user.PulsateUserDao;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateDataManagerModule_ProvidePulsateUserDaoFactory implements Factory<PulsateUserDao> {
  private final PulsateDataManagerModule module;

  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateDataManagerModule_ProvidePulsateUserDaoFactory(PulsateDataManagerModule module,
      Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  // Nothing is cached between calls, so two calls to get() both reach the module method; any
  // sharing must come from the module or from a wrapper around this factory.
  @Override
  public PulsateUserDao get() {
    return providePulsateUserDao(module, appDatabaseProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateUserDaoFactory create(
      PulsateDataManagerModule module,
      javax.inject.Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateUserDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateUserDaoFactory create(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateUserDaoFactory(module, appDatabaseProvider);
  }

  public static PulsateUserDao providePulsateUserDao(PulsateDataManagerModule instance,
      PulsateAppDatabase appDatabase) {
    // The result must be non-null, or checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateUserDao(appDatabase));
  }
}
