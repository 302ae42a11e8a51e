/*
 * Adapts PulsateScreenRecorderModule.providePulsateScreenRecordRepo into a Dagger factory. It sits
 * between the DAO factory and the use-case factory in the screen-recording chain. Each get call
 * first obtains a PulsateScreenRecordDao from its provider, then passes it with the stored module
 * to the static helper. The helper forwards to the module method and checks that the result is not
 * null.
 */
package com.obvora.internal.features.analytics.screen;

import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordDao;
import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordRepo;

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
public final class PulsateScreenRecorderModule_ProvidePulsateScreenRecordRepoFactory implements Factory<PulsateScreenRecordRepo> {
  private final PulsateScreenRecorderModule module;

  private final Provider<PulsateScreenRecordDao> screenRecordDaoProvider;

  public PulsateScreenRecorderModule_ProvidePulsateScreenRecordRepoFactory(
      PulsateScreenRecorderModule module,
      Provider<PulsateScreenRecordDao> screenRecordDaoProvider) {
    this.module = module;
    this.screenRecordDaoProvider = screenRecordDaoProvider;
  }

  @Override
  public PulsateScreenRecordRepo get() {
    // The DAO argument is evaluated before the module method runs, so an exception from resolving
    // the DAO surfaces here and the module method is never entered.
    return providePulsateScreenRecordRepo(module, screenRecordDaoProvider.get());
  }

  public static PulsateScreenRecorderModule_ProvidePulsateScreenRecordRepoFactory create(
      PulsateScreenRecorderModule module,
      Provider<PulsateScreenRecordDao> screenRecordDaoProvider) {
    return new PulsateScreenRecorderModule_ProvidePulsateScreenRecordRepoFactory(module, screenRecordDaoProvider);
  }

  public static PulsateScreenRecordRepo providePulsateScreenRecordRepo(
      PulsateScreenRecorderModule instance, PulsateScreenRecordDao screenRecordDao) {
    // If the module returns a null repository, a NullPointerException is thrown here instead of
    // the null being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateScreenRecordRepo(screenRecordDao));
  }
}
