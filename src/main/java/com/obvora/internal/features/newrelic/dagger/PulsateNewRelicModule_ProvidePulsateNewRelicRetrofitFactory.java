/*
 * Supplies a Retrofit by passing an OkHttpClient, an existing Retrofit and a Gson to the module's
 * providePulsateNewRelicRetrofit. Each get() resolves the client, then the Retrofit, then the
 * Gson, and delegates through the static helper, which rejects a null result. An input and the
 * output are both of type Retrofit, and the qualifier metadata lists javax.inject.Named, so these
 * bindings are told apart by name rather than by type alone.
 */
package com.obvora.internal.features.newrelic.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The Singleton scope is metadata only. This class caches nothing, so each get() calls the module
 * method again with freshly resolved inputs.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory implements Factory<Retrofit> {
  private final PulsateNewRelicModule module;

  private final Provider<OkHttpClient> baseClientProvider;

  // Retrofit handed to the module method alongside the client and Gson. It is resolved on every
  // get() call, after the client and before the Gson.
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  public PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory(PulsateNewRelicModule module,
      Provider<OkHttpClient> baseClientProvider, Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.baseClientProvider = baseClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return providePulsateNewRelicRetrofit(module, baseClientProvider.get(), retrofitProvider.get(), gsonProvider.get());
  }

  public static PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory create(
      PulsateNewRelicModule module, javax.inject.Provider<OkHttpClient> baseClientProvider,
      javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<Gson> gsonProvider) {
    // Adapts all three javax.inject.Provider arguments with Providers.asDaggerProvider. The
    // overload below accepts dagger Providers as they are.
    return new PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory(module, Providers.asDaggerProvider(baseClientProvider), Providers.asDaggerProvider(retrofitProvider), Providers.asDaggerProvider(gsonProvider));
  }

  public static PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory create(
      PulsateNewRelicModule module, Provider<OkHttpClient> baseClientProvider,
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    return new PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory(module, baseClientProvider, retrofitProvider, gsonProvider);
  }

  public static Retrofit providePulsateNewRelicRetrofit(PulsateNewRelicModule instance,
      OkHttpClient baseClient, Retrofit retrofit, Gson gson) {
    // checkNotNullFromProvides throws when the module returns null, so a missing Retrofit is
    // caught when it is created.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateNewRelicRetrofit(baseClient, retrofit, gson));
  }
}
