/*
 * Supplies the Gson instance for dependency injection: get delegates to the static provideGson,
 * which calls the module and rejects a null result. The binding is marked Singleton-scoped and has
 * no qualifier.
 */
package com.obvora.internal.dagger.module;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateBaseNetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final PulsateBaseNetworkModule module;

  public PulsateBaseNetworkModule_ProvideGsonFactory(PulsateBaseNetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static PulsateBaseNetworkModule_ProvideGsonFactory create(
      PulsateBaseNetworkModule module) {
    // Every call wraps the given module in a new factory.
    return new PulsateBaseNetworkModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(PulsateBaseNetworkModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module's provideGson returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
