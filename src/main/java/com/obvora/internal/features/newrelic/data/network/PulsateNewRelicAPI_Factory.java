/*
 * Supplies PulsateNewRelicAPI objects by passing a Retrofit instance from a stored provider into
 * the API constructor. The qualifier metadata records that javax.inject.Named takes part in this
 * binding.
 */
package com.obvora.internal.features.newrelic.data.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PulsateNewRelicAPI_Factory implements Factory<PulsateNewRelicAPI> {
  private final Provider<Retrofit> mRetrofitProvider;

  public PulsateNewRelicAPI_Factory(Provider<Retrofit> mRetrofitProvider) {
    this.mRetrofitProvider = mRetrofitProvider;
  }

  @Override
  public PulsateNewRelicAPI get() {
    // Retrofit is fetched on every call and a new API object is built each time, because nothing
    // is kept here.
    return newInstance(mRetrofitProvider.get());
  }

  public static PulsateNewRelicAPI_Factory create(
      javax.inject.Provider<Retrofit> mRetrofitProvider) {
    // Providers.asDaggerProvider adapts the javax.inject.Provider, so both create overloads store
    // the same field type.
    return new PulsateNewRelicAPI_Factory(Providers.asDaggerProvider(mRetrofitProvider));
  }

  public static PulsateNewRelicAPI_Factory create(Provider<Retrofit> mRetrofitProvider) {
    return new PulsateNewRelicAPI_Factory(mRetrofitProvider);
  }

  public static PulsateNewRelicAPI newInstance(Retrofit mRetrofit) {
    return new PulsateNewRelicAPI(mRetrofit);
  }
}
