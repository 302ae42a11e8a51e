/*
 * Supplies the location client by calling the module's providePulsateLocationClient with an
 * Application and the data manager, both taken from providers. The constructor and create() only
 * store the module and the providers, so nothing is resolved until get(). get() asks both
 * providers on every call and builds a fresh client each time.
 */
package com.obvora.internal.dagger.module;

import android.app.Application;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.location.geofence.client.PulsateLocationClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateGeofenceModule_ProvidePulsateLocationClientFactory implements Factory<PulsateLocationClient> {
  private final PulsateGeofenceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PulsateDataManager> pulsateDataManagerProvider;

  public PulsateGeofenceModule_ProvidePulsateLocationClientFactory(
      PulsateGeofenceModule module, Provider<Application> applicationProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.pulsateDataManagerProvider = pulsateDataManagerProvider;
  }

  @Override
  public PulsateLocationClient get() {
    // The application provider is asked before the data manager provider, matching the module
    // method's parameter order.
    return providePulsateLocationClient(module, applicationProvider.get(), pulsateDataManagerProvider.get());
  }

  public static PulsateGeofenceModule_ProvidePulsateLocationClientFactory create(
      PulsateGeofenceModule module, Provider<Application> applicationProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider) {
    // create() is the static form of the constructor, and neither checks its arguments for null,
    // so a missing provider only fails when get() runs.
    return new PulsateGeofenceModule_ProvidePulsateLocationClientFactory(module, applicationProvider, pulsateDataManagerProvider);
  }

  public static PulsateLocationClient providePulsateLocationClient(
      PulsateGeofenceModule instance, Application application,
      PulsateDataManager pulsateDataManager) {
    // Rejects a null module result with a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateLocationClient(application, pulsateDataManager));
  }
}
