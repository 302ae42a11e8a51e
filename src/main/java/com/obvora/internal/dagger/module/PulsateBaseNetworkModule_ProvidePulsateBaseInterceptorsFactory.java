/*
 * Supplies the list of OkHttp interceptors by passing an Application and a
 * PulsateRequestInterceptor, each taken from its own provider, to the module's
 * providePulsateBaseInterceptors. The static helper makes that call and rejects a null result.
 */
package com.obvora.internal.dagger.module;

import android.app.Application;

import com.obvora.internal.data.network.PulsateRequestInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateBaseNetworkModule_ProvidePulsateBaseInterceptorsFactory implements Factory<List<Interceptor>> {
  private final PulsateBaseNetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PulsateRequestInterceptor> pulsateRequestInterceptorProvider;

  public PulsateBaseNetworkModule_ProvidePulsateBaseInterceptorsFactory(
      PulsateBaseNetworkModule module, Provider<Application> applicationProvider,
      Provider<PulsateRequestInterceptor> pulsateRequestInterceptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.pulsateRequestInterceptorProvider = pulsateRequestInterceptorProvider;
  }

  @Override
  public List<Interceptor> get() {
    // Java evaluates arguments left to right, so the Application provider is queried before the
    // interceptor provider. If either one throws, the module is never called.
    return providePulsateBaseInterceptors(module, applicationProvider.get(), pulsateRequestInterceptorProvider.get());
  }

  // create only stores the module and the two providers. Neither provider is queried until get
  // runs.
  public static PulsateBaseNetworkModule_ProvidePulsateBaseInterceptorsFactory create(
      PulsateBaseNetworkModule module, Provider<Application> applicationProvider,
      Provider<PulsateRequestInterceptor> pulsateRequestInterceptorProvider) {
    return new PulsateBaseNetworkModule_ProvidePulsateBaseInterceptorsFactory(module, applicationProvider, pulsateRequestInterceptorProvider);
  }

  public static List<Interceptor> providePulsateBaseInterceptors(
      PulsateBaseNetworkModule instance, Application application,
      PulsateRequestInterceptor pulsateRequestInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // never hands back a null list.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateBaseInterceptors(application, pulsateRequestInterceptor));
  }
}
