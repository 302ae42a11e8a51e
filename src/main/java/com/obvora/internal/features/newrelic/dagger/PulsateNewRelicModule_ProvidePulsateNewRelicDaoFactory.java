/*
 * Supplies the PulsateNewRelicDao by passing the PulsateAppDatabase from its provider to the
 * module's providePulsateNewRelicDao method. get() resolves the database on each call and routes
 * through the static helper. That helper can also be called directly with a module and a database
 * the caller already holds.
 */
package com.obvora.internal.features.newrelic.dagger;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope appears here only as metadata. Nothing in this class caches the DAO, so
 * repeated get() calls run the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory implements Factory<PulsateNewRelicDao> {
  // Module instance whose method does the actual construction. It is fixed at creation and reused
  // by every get().
  private final PulsateNewRelicModule module;

  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory(PulsateNewRelicModule module,
      Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PulsateNewRelicDao get() {
    return providePulsateNewRelicDao(module, appDatabaseProvider.get());
  }

  public static PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory create(
      PulsateNewRelicModule module,
      javax.inject.Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory(module, Providers.asDaggerProvider(appDatabaseProvider));
  }

  public static PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory create(
      PulsateNewRelicModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory(module, appDatabaseProvider);
  }

  public static PulsateNewRelicDao providePulsateNewRelicDao(PulsateNewRelicModule instance,
      PulsateAppDatabase appDatabase) {
    // checkNotNullFromProvides throws if the module returns null, so a null DAO fails here instead
    // of later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateNewRelicDao(appDatabase));
  }
}
