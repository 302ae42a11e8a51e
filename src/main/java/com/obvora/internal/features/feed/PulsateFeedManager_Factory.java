/*
 * Builds PulsateFeedManager for Dagger from seven dependencies: the Application, the inbox
 * manager, a utility object, the data manager, and the settings, user and feed use cases. Each
 * dependency arrives as a Provider kept from construction. get() resolves all seven on every call
 * and passes them to newInstance(), which forwards them unchanged to the manager's constructor.
 * The inbox manager is itself built through PulsateInboxManager_Factory, which also draws on the
 * user use cases.
 */
package com.obvora.internal.features.feed;

import android.app.Application;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.feed.feed.domain.use_case.PulsateFeedUseCases;
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;
import com.obvora.internal.util.PulsateUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateFeedManager_Factory implements Factory<PulsateFeedManager> {
  private final Provider<Application> applicationProvider;

  /**
   * Any Provider of PulsateInboxManager fits here, including a PulsateInboxManager_Factory, since
   * Dagger's Factory is a Provider.
   */
  private final Provider<PulsateInboxManager> pulsateInboxManagerProvider;

  private final Provider<PulsateUtils> pulsateUtilsProvider;

  private final Provider<PulsateDataManager> pulsateDataManagerProvider;

  private final Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider;

  private final Provider<PulsateUserUseCases> pulsateUserUseCasesProvider;

  private final Provider<PulsateFeedUseCases> pulsateFeedUseCasesProvider;

  public PulsateFeedManager_Factory(Provider<Application> applicationProvider,
      Provider<PulsateInboxManager> pulsateInboxManagerProvider,
      Provider<PulsateUtils> pulsateUtilsProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider,
      Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider,
      Provider<PulsateFeedUseCases> pulsateFeedUseCasesProvider) {
    this.applicationProvider = applicationProvider;
    this.pulsateInboxManagerProvider = pulsateInboxManagerProvider;
    this.pulsateUtilsProvider = pulsateUtilsProvider;
    this.pulsateDataManagerProvider = pulsateDataManagerProvider;
    this.pulsateSettingsUseCasesProvider = pulsateSettingsUseCasesProvider;
    this.pulsateUserUseCasesProvider = pulsateUserUseCasesProvider;
    this.pulsateFeedUseCasesProvider = pulsateFeedUseCasesProvider;
  }

  @Override
  public PulsateFeedManager get() {
    // Providers run left to right in constructor order. For example, if pulsateUtilsProvider
    // throws, the application and inbox manager have already been resolved, while the data
    // manager, settings, user and feed providers are never called. Nothing is cached, so two calls
    // give two separate feed managers.
    return newInstance(applicationProvider.get(), pulsateInboxManagerProvider.get(), pulsateUtilsProvider.get(), pulsateDataManagerProvider.get(), pulsateSettingsUseCasesProvider.get(), pulsateUserUseCasesProvider.get(), pulsateFeedUseCasesProvider.get());
  }

  public static PulsateFeedManager_Factory create(Provider<Application> applicationProvider,
      Provider<PulsateInboxManager> pulsateInboxManagerProvider,
      Provider<PulsateUtils> pulsateUtilsProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider,
      Provider<PulsateSettingsUseCases> pulsateSettingsUseCasesProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider,
      Provider<PulsateFeedUseCases> pulsateFeedUseCasesProvider) {
    return new PulsateFeedManager_Factory(applicationProvider, pulsateInboxManagerProvider, pulsateUtilsProvider, pulsateDataManagerProvider, pulsateSettingsUseCasesProvider, pulsateUserUseCasesProvider, pulsateFeedUseCasesProvider);
  }

  /**
   * Callers that already hold all seven objects can use this directly and bypass the providers. No
   * argument is checked here.
   */
  public static PulsateFeedManager newInstance(Application application,
      PulsateInboxManager pulsateInboxManager, PulsateUtils pulsateUtils,
      PulsateDataManager pulsateDataManager, PulsateSettingsUseCases pulsateSettingsUseCases,
      PulsateUserUseCases pulsateUserUseCases, PulsateFeedUseCases pulsateFeedUseCases) {
    return new PulsateFeedManager(application, pulsateInboxManager, pulsateUtils, pulsateDataManager, pulsateSettingsUseCases, pulsateUserUseCases, pulsateFeedUseCases);
  }
}
