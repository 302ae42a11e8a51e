/*
 * Builds PulsateFcmManager for Dagger from the data manager, the user use cases and the feed use
 * cases. Each of the three providers is kept from construction and queried afresh on every get(),
 * and newInstance() hands the results to the manager's constructor in the same order.
 */
package com.obvora.internal.features.fcm;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.feed.feed.domain.use_case.PulsateFeedUseCases;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateFcmManager_Factory implements Factory<PulsateFcmManager> {
  private final Provider<PulsateDataManager> pulsateDataManagerProvider;

  private final Provider<PulsateUserUseCases> pulsateUserUseCasesProvider;

  private final Provider<PulsateFeedUseCases> pulsateFeedUseCasesProvider;

  public PulsateFcmManager_Factory(Provider<PulsateDataManager> pulsateDataManagerProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider,
      Provider<PulsateFeedUseCases> pulsateFeedUseCasesProvider) {
    this.pulsateDataManagerProvider = pulsateDataManagerProvider;
    this.pulsateUserUseCasesProvider = pulsateUserUseCasesProvider;
    this.pulsateFeedUseCasesProvider = pulsateFeedUseCasesProvider;
  }

  @Override
  public PulsateFcmManager get() {
    // Arguments are evaluated left to right, so the data manager is fetched first and the feed use
    // cases last. An exception from any provider stops the call before the manager is built, and
    // no partial object is kept.
    return newInstance(pulsateDataManagerProvider.get(), pulsateUserUseCasesProvider.get(), pulsateFeedUseCasesProvider.get());
  }

  /**
   * This is the static counterpart of the constructor and does nothing beyond storing the three
   * providers.
   */
  public static PulsateFcmManager_Factory create(
      Provider<PulsateDataManager> pulsateDataManagerProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider,
      Provider<PulsateFeedUseCases> pulsateFeedUseCasesProvider) {
    return new PulsateFcmManager_Factory(pulsateDataManagerProvider, pulsateUserUseCasesProvider, pulsateFeedUseCasesProvider);
  }

  public static PulsateFcmManager newInstance(PulsateDataManager pulsateDataManager,
      PulsateUserUseCases pulsateUserUseCases, PulsateFeedUseCases pulsateFeedUseCases) {
    return new PulsateFcmManager(pulsateDataManager, pulsateUserUseCases, pulsateFeedUseCases);
  }
}
