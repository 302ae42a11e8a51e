/*
 * Adapts the providePulsateScreenRecordDao method of PulsateScreenRecorderModule into a Dagger
 * factory. Get resolves the PulsateAppDatabase from its provider and passes it, together with the
 * stored module, to the static helper. The helper calls the module method and rejects a null
 * result. The DAO produced here is the input type of the repo factory that follows it in the
 * screen-recording chain.
 */
package com.obvora.internal.features.analytics.screen;

import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordDao;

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
public final class PulsateScreenRecorderModule_ProvidePulsateScreenRecordDaoFactory implements Factory<PulsateScreenRecordDao> {
  // Module instance shared by every get call; its method produces the DAO.
  private final PulsateScreenRecorderModule module;

  private final Provider<PulsateAppDatabase> appDatabaseProvider;

  public PulsateScreenRecorderModule_ProvidePulsateScreenRecordDaoFactory(
      PulsateScreenRecorderModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PulsateScreenRecordDao get() {
    return providePulsateScreenRecordDao(module, appDatabaseProvider.get());
  }

  public static PulsateScreenRecorderModule_ProvidePulsateScreenRecordDaoFactory create(
      PulsateScreenRecorderModule module, Provider<PulsateAppDatabase> appDatabaseProvider) {
    return new PulsateScreenRecorderModule_ProvidePulsateScreenRecordDaoFactory(module, appDatabaseProvider);
  }

  public static PulsateScreenRecordDao providePulsateScreenRecordDao(
      PulsateScreenRecorderModule instance, PulsateAppDatabase appDatabase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateScreenRecordDao(appDatabase));
  }
}
