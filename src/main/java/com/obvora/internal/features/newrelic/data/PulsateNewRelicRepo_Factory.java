/*
 * Builds PulsateNewRelicRepo objects from two dependency providers, one for PulsateNewRelicAPI and
 * one for PulsateNewRelicDao. A create overload stores the providers. Then get() takes one value
 * from each and passes both to newInstance, the only place here that calls the repository
 * constructor. Every get() call returns a new repository, because this class caches nothing. The
 * Singleton scope metadata therefore yields one shared instance only if whatever holds this
 * factory wraps it.
 */
package com.obvora.internal.features.newrelic.data;

import com.obvora.internal.features.newrelic.data.network.PulsateNewRelicAPI;
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateNewRelicRepo_Factory implements Factory<PulsateNewRelicRepo> {
  private final Provider<PulsateNewRelicAPI> mPulsateNewRelicAPIProvider;

  private final Provider<PulsateNewRelicDao> mPulsateNewRelicDaoProvider;

  public PulsateNewRelicRepo_Factory(Provider<PulsateNewRelicAPI> mPulsateNewRelicAPIProvider,
      Provider<PulsateNewRelicDao> mPulsateNewRelicDaoProvider) {
    this.mPulsateNewRelicAPIProvider = mPulsateNewRelicAPIProvider;
    this.mPulsateNewRelicDaoProvider = mPulsateNewRelicDaoProvider;
  }

  @Override
  public PulsateNewRelicRepo get() {
    // Java evaluates arguments left to right, so the API provider is asked before the DAO
    // provider. Both are resolved on each call, not once when the factory is constructed.
    return newInstance(mPulsateNewRelicAPIProvider.get(), mPulsateNewRelicDaoProvider.get());
  }

  public static PulsateNewRelicRepo_Factory create(
      javax.inject.Provider<PulsateNewRelicAPI> mPulsateNewRelicAPIProvider,
      javax.inject.Provider<PulsateNewRelicDao> mPulsateNewRelicDaoProvider) {
    return new PulsateNewRelicRepo_Factory(Providers.asDaggerProvider(mPulsateNewRelicAPIProvider), Providers.asDaggerProvider(mPulsateNewRelicDaoProvider));
  }

  /**
   * Takes Dagger's own Provider type directly, so no adapter is needed, unlike the javax.inject
   * overload above.
   */
  public static PulsateNewRelicRepo_Factory create(
      Provider<PulsateNewRelicAPI> mPulsateNewRelicAPIProvider,
      Provider<PulsateNewRelicDao> mPulsateNewRelicDaoProvider) {
    return new PulsateNewRelicRepo_Factory(mPulsateNewRelicAPIProvider, mPulsateNewRelicDaoProvider);
  }

  public static PulsateNewRelicRepo newInstance(PulsateNewRelicAPI mPulsateNewRelicAPI,
      PulsateNewRelicDao mPulsateNewRelicDao) {
    return new PulsateNewRelicRepo(mPulsateNewRelicAPI, mPulsateNewRelicDao);
  }
}
