/*
 * Supplies an OkHttpClient by asking PulsateBaseNetworkModule to build it from a
 * PulsateInterceptorProvider. get() resolves that provider and delegates to the static
 * provideBaseClient, which callers that already hold both arguments can also use.
 */
package com.obvora.internal.dagger.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PulsateBaseNetworkModule_ProvideBaseClientFactory implements Factory<OkHttpClient> {
  private final PulsateBaseNetworkModule module;

  private final Provider<PulsateInterceptorProvider> interceptorProvider;

  public PulsateBaseNetworkModule_ProvideBaseClientFactory(PulsateBaseNetworkModule module,
      Provider<PulsateInterceptorProvider> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is resolved on every call and nothing is cached here, so repeated
    // calls return whatever the module builds each time.
    return provideBaseClient(module, interceptorProvider.get());
  }

  public static PulsateBaseNetworkModule_ProvideBaseClientFactory create(
      PulsateBaseNetworkModule module, Provider<PulsateInterceptorProvider> interceptorProvider) {
    return new PulsateBaseNetworkModule_ProvideBaseClientFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideBaseClient(PulsateBaseNetworkModule instance,
      PulsateInterceptorProvider interceptorProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseClient(interceptorProvider));
  }
}
