/*
 * Supplies a Retrofit instance for dependency injection by delegating to the module's
 * provideBaseRetrofit and rejecting null. It is marked Singleton-scoped and qualified with Named,
 * so it is only injected where the matching Named qualifier is requested.
 */
package com.obvora.internal.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PulsateBaseNetworkModule_ProvideBaseRetrofitFactory implements Factory<Retrofit> {
  private final PulsateBaseNetworkModule module;

  public PulsateBaseNetworkModule_ProvideBaseRetrofitFactory(PulsateBaseNetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // get delegates to the static method so both paths apply the same null check.
    return provideBaseRetrofit(module);
  }

  public static PulsateBaseNetworkModule_ProvideBaseRetrofitFactory create(
      PulsateBaseNetworkModule module) {
    return new PulsateBaseNetworkModule_ProvideBaseRetrofitFactory(module);
  }

  public static Retrofit provideBaseRetrofit(PulsateBaseNetworkModule instance) {
    // A null from provideBaseRetrofit makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseRetrofit());
  }
}
