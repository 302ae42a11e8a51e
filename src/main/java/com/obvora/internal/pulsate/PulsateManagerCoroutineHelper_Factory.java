/*
 * Builds PulsateManagerCoroutineHelper objects from a single PulsateDataManager dependency. create
 * or the constructor keeps its provider, and get asks that provider for a data manager, which
 * newInstance passes straight to the helper's constructor.
 */
package com.obvora.internal.pulsate;

import com.obvora.internal.data.PulsateDataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateManagerCoroutineHelper_Factory implements Factory<PulsateManagerCoroutineHelper> {
  private final Provider<PulsateDataManager> pulsateDataManagerProvider;

  public PulsateManagerCoroutineHelper_Factory(
      Provider<PulsateDataManager> pulsateDataManagerProvider) {
    this.pulsateDataManagerProvider = pulsateDataManagerProvider;
  }

  @Override
  public PulsateManagerCoroutineHelper get() {
    // Each call builds another helper and asks the provider again. This factory does no caching
    // itself, so the Singleton annotation above has no effect inside get.
    return newInstance(pulsateDataManagerProvider.get());
  }

  public static PulsateManagerCoroutineHelper_Factory create(
      Provider<PulsateDataManager> pulsateDataManagerProvider) {
    return new PulsateManagerCoroutineHelper_Factory(pulsateDataManagerProvider);
  }

  public static PulsateManagerCoroutineHelper newInstance(
      PulsateDataManager pulsateDataManager) {
    return new PulsateManagerCoroutineHelper(pulsateDataManager);
  }
}
