/*
 * Obtains a settings DAO by resolving the app database from its provider and handing it to the
 * module's DAO method. Each get() resolves the database and calls the module again. Whether
 * callers share one DAO therefore depends on what wraps this factory and what the module returns.
 * The static helper accepts a database already in hand and applies the same null check.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.settings.PulsateSettingsDao;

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
public final class PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory implements Factory<PulsateSettingsDao> {
  private final PulsateDataManagerModule module;

  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory(PulsateDataManagerModule module,
      Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PulsateSettingsDao get() {
    return providePulsateSettingsDao(module, appDatabaseProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory create(
      PulsateDataManagerModule module,
      javax.inject.Provider<PulsateAppDatabase> appDatabaseProvider) {
    // The javax.inject provider is adapted, so the constructor always stores Dagger's Provider
    // type.
    return new PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory create(
      PulsateDataManagerModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory(module, appDatabaseProvider);
  }

  public static PulsateSettingsDao providePulsateSettingsDao(PulsateDataManagerModule instance,
      PulsateAppDatabase appDatabase) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateSettingsDao(appDatabase));
  }
}
