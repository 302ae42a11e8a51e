/*
 * Builds PulsateThrottleInterceptor objects, each wired to a PulsateRequestThrottleHandler. get()
 * fetches the handler from the stored provider and hands it to newInstance, which calls the
 * interceptor's constructor. ScopeMetadata here names no scope, so nothing in this class ties the
 * result to one instance, and each get() returns a new interceptor; the handler it wraps is shared
 * only if its provider returns the same object. create accepts javax.inject or dagger providers
 * and wraps the former.
 */
package com.obvora.internal.data.network.interceptors;

import com.obvora.internal.data.network.PulsateRequestThrottleHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateThrottleInterceptor_Factory implements Factory<PulsateThrottleInterceptor> {
  private final Provider<PulsateRequestThrottleHandler> throttleHandlerProvider;

  public PulsateThrottleInterceptor_Factory(
      Provider<PulsateRequestThrottleHandler> throttleHandlerProvider) {
    this.throttleHandlerProvider = throttleHandlerProvider;
  }

  @Override
  public PulsateThrottleInterceptor get() {
    return newInstance(throttleHandlerProvider.get());
  }

  public static PulsateThrottleInterceptor_Factory create(
      javax.inject.Provider<PulsateRequestThrottleHandler> throttleHandlerProvider) {
    return new PulsateThrottleInterceptor_Factory(Providers.asDaggerProvider(throttleHandlerProvider));
  }

  public static PulsateThrottleInterceptor_Factory create(
      Provider<PulsateRequestThrottleHandler> throttleHandlerProvider) {
    return new PulsateThrottleInterceptor_Factory(throttleHandlerProvider);
  }

  public static PulsateThrottleInterceptor newInstance(
      PulsateRequestThrottleHandler throttleHandler) {
    return new PulsateThrottleInterceptor(throttleHandler);
  }
}
