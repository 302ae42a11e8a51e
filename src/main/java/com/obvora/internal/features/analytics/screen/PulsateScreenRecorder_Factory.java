/*
 * Builds PulsateScreenRecorder from a provider of PulsateScreenRecorderUseCases, the type that the
 * use-cases module factory produces. Get pulls the use cases and hands them to newInstance, which
 * calls the recorder constructor. No instance is kept, so each get returns a new recorder.
 */
package com.obvora.internal.features.analytics.screen;

import com.obvora.internal.features.analytics.screen.use_case.PulsateScreenRecorderUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class PulsateScreenRecorder_Factory implements Factory<PulsateScreenRecorder> {
  private final Provider<PulsateScreenRecorderUseCases> mUseCasesProvider;

  public PulsateScreenRecorder_Factory(
      Provider<PulsateScreenRecorderUseCases> mUseCasesProvider) {
    this.mUseCasesProvider = mUseCasesProvider;
  }

  @Override
  public PulsateScreenRecorder get() {
    // The use cases are obtained at get time, so the provider is not consulted when the factory is
    // created. Unlike the module factories, no null check is applied to the use cases.
    return newInstance(mUseCasesProvider.get());
  }

  public static PulsateScreenRecorder_Factory create(
      Provider<PulsateScreenRecorderUseCases> mUseCasesProvider) {
    return new PulsateScreenRecorder_Factory(mUseCasesProvider);
  }

  public static PulsateScreenRecorder newInstance(PulsateScreenRecorderUseCases mUseCases) {
    return new PulsateScreenRecorder(mUseCases);
  }
}
