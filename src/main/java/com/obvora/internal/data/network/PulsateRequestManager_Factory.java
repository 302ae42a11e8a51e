/*
 * Builds PulsateRequestManager objects for dependency injection. It stores three providers, and
 * each get() asks them for an Application, an OkHttpClient and a PulsateInterceptorProvider, then
 * hands them to newInstance, which calls the manager's constructor in that order. The class keeps
 * no instance of its own, so every get() makes a new manager; the Singleton scope named in
 * ScopeMetadata is not enforced here. The two create overloads differ only in provider type:
 * javax.inject providers are first wrapped by Providers.asDaggerProvider.
 */
package com.obvora.internal.data.network;

import android.app.Application;

import com.obvora.internal.dagger.module.PulsateInterceptorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * The scope and qualifier are kept only as annotation metadata; no code in this class reads them.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateRequestManager_Factory implements Factory<PulsateRequestManager> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<OkHttpClient> mOkHttpClientProvider;

  private final Provider<PulsateInterceptorProvider> mInterceptorProvider;

  public PulsateRequestManager_Factory(Provider<Application> mApplicationProvider,
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<PulsateInterceptorProvider> mInterceptorProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mOkHttpClientProvider = mOkHttpClientProvider;
    this.mInterceptorProvider = mInterceptorProvider;
  }

  @Override
  public PulsateRequestManager get() {
    // The providers are asked again on every call, so whatever they return at that moment goes
    // into the next manager.
    return newInstance(mApplicationProvider.get(), mOkHttpClientProvider.get(), mInterceptorProvider.get());
  }

  public static PulsateRequestManager_Factory create(
      javax.inject.Provider<Application> mApplicationProvider,
      javax.inject.Provider<OkHttpClient> mOkHttpClientProvider,
      javax.inject.Provider<PulsateInterceptorProvider> mInterceptorProvider) {
    return new PulsateRequestManager_Factory(Providers.asDaggerProvider(mApplicationProvider), Providers.asDaggerProvider(mOkHttpClientProvider), Providers.asDaggerProvider(mInterceptorProvider));
  }

  public static PulsateRequestManager_Factory create(Provider<Application> mApplicationProvider,
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<PulsateInterceptorProvider> mInterceptorProvider) {
    return new PulsateRequestManager_Factory(mApplicationProvider, mOkHttpClientProvider, mInterceptorProvider);
  }

  public static PulsateRequestManager newInstance(Application mApplication,
      OkHttpClient mOkHttpClient, PulsateInterceptorProvider mInterceptorProvider) {
    return new PulsateRequestManager(mApplication, mOkHttpClient, mInterceptorProvider);
  }
}
