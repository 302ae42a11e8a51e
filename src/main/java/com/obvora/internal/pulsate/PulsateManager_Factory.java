/*
 * Builds PulsateManager from the Android Application and six feature managers: location, session,
 * feed, in-app, user and FCM. The factory stores one provider for each of the seven dependencies.
 * get resolves all of them and passes them to newInstance, which forwards them unchanged to the
 * PulsateManager constructor. create and the public constructor are equivalent ways to set the
 * factory up.
 */
package com.obvora.internal.pulsate;

import android.app.Application;

import com.obvora.internal.features.fcm.PulsateFcmManager;
import com.obvora.internal.features.feed.PulsateFeedManager;
import com.obvora.internal.features.inapp.PulsateInAppManager;
import com.obvora.internal.features.location.PulsateLocationManager;
import com.obvora.internal.features.session.PulsateSessionManager;
import com.obvora.internal.features.user.PulsateUserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here. Every get call constructs another PulsateManager, so
 * keeping one shared manager depends on how this factory is wrapped where it is used.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateManager_Factory implements Factory<PulsateManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<PulsateLocationManager> pulsateLocationManagerProvider;

  private final Provider<PulsateSessionManager> pulsateSessionManagerProvider;

  private final Provider<PulsateFeedManager> pulsateFeedManagerProvider;

  private final Provider<PulsateInAppManager> pulsateInAppManagerProvider;

  private final Provider<PulsateUserManager> pulsateUserManagerProvider;

  private final Provider<PulsateFcmManager> pulsateFcmManagerProvider;

  /**
   * No provider is checked for null here. A null one surfaces only when get tries to call it.
   */
  public PulsateManager_Factory(Provider<Application> applicationProvider,
      Provider<PulsateLocationManager> pulsateLocationManagerProvider,
      Provider<PulsateSessionManager> pulsateSessionManagerProvider,
      Provider<PulsateFeedManager> pulsateFeedManagerProvider,
      Provider<PulsateInAppManager> pulsateInAppManagerProvider,
      Provider<PulsateUserManager> pulsateUserManagerProvider,
      Provider<PulsateFcmManager> pulsateFcmManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.pulsateLocationManagerProvider = pulsateLocationManagerProvider;
    this.pulsateSessionManagerProvider = pulsateSessionManagerProvider;
    this.pulsateFeedManagerProvider = pulsateFeedManagerProvider;
    this.pulsateInAppManagerProvider = pulsateInAppManagerProvider;
    this.pulsateUserManagerProvider = pulsateUserManagerProvider;
    this.pulsateFcmManagerProvider = pulsateFcmManagerProvider;
  }

  @Override
  public PulsateManager get() {
    // Providers run left to right: Application first, then location, session, feed, in-app, user
    // and finally FCM, so any side effects of resolving them follow that order. If one throws, the
    // later providers are never asked and no PulsateManager is built.
    return newInstance(applicationProvider.get(), pulsateLocationManagerProvider.get(), pulsateSessionManagerProvider.get(), pulsateFeedManagerProvider.get(), pulsateInAppManagerProvider.get(), pulsateUserManagerProvider.get(), pulsateFcmManagerProvider.get());
  }

  public static PulsateManager_Factory create(Provider<Application> applicationProvider,
      Provider<PulsateLocationManager> pulsateLocationManagerProvider,
      Provider<PulsateSessionManager> pulsateSessionManagerProvider,
      Provider<PulsateFeedManager> pulsateFeedManagerProvider,
      Provider<PulsateInAppManager> pulsateInAppManagerProvider,
      Provider<PulsateUserManager> pulsateUserManagerProvider,
      Provider<PulsateFcmManager> pulsateFcmManagerProvider) {
    return new PulsateManager_Factory(applicationProvider, pulsateLocationManagerProvider, pulsateSessionManagerProvider, pulsateFeedManagerProvider, pulsateInAppManagerProvider, pulsateUserManagerProvider, pulsateFcmManagerProvider);
  }

  /**
   * Takes the seven resolved objects directly, so code that already holds them can build a
   * PulsateManager without providers. The arguments reach the constructor in the order they
   * arrive.
   */
  public static PulsateManager newInstance(Application application,
      PulsateLocationManager pulsateLocationManager,
      PulsateSessionManager pulsateSessionManager, PulsateFeedManager pulsateFeedManager,
      PulsateInAppManager pulsateInAppManager, PulsateUserManager pulsateUserManager,
      PulsateFcmManager pulsateFcmManager) {
    return new PulsateManager(application, pulsateLocationManager, pulsateSessionManager, pulsateFeedManager, pulsateInAppManager, pulsateUserManager, pulsateFcmManager);
  }
}
