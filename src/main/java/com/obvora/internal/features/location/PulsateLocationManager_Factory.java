/*
 * Supplies PulsateLocationManager instances by resolving four providers: the private location
 * manager, the private location-permission manager, the data manager and user use cases. It then
 * hands them to the constructor in that order. Because PulsateLocationManagerPrivate_Factory is
 * itself a Factory of PulsateLocationManagerPrivate, it can be passed in as the first provider. In
 * that case every get() here builds a fresh private manager too. The create overloads differ only
 * in whether the given providers must first be adapted to dagger.internal.Provider.
 */
package com.obvora.internal.features.location;

import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.features.location.permission.PulsateLocationPermissionManagerPrivate;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton appears only as scope metadata, and get() below constructs a new
 * PulsateLocationManager each time. A single shared instance therefore depends on how the
 * providers passed in behave.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PulsateLocationManager_Factory implements Factory<PulsateLocationManager> {
  // This is the source of the private location manager. Whether it hands back a shared object or a
  // new one is decided by the provider supplied, not by this class.
  private final Provider<PulsateLocationManagerPrivate> pulsateLocationManagerPrivateProvider;

  private final Provider<PulsateLocationPermissionManagerPrivate> pulsateLocationPermissionManagerPrivateProvider;

  // The data manager and user use cases are also constructor inputs of
  // PulsateLocationManagerPrivate. The two managers share the same objects only if the providers
  // given to both factories return the same instances.
  private final Provider<PulsateDataManager> pulsateDataManagerProvider;

  private final Provider<PulsateUserUseCases> pulsateUserUseCasesProvider;

  // The constructor only stores the four providers; resolution waits until get().
  public PulsateLocationManager_Factory(
      Provider<PulsateLocationManagerPrivate> pulsateLocationManagerPrivateProvider,
      Provider<PulsateLocationPermissionManagerPrivate> pulsateLocationPermissionManagerPrivateProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider) {
    this.pulsateLocationManagerPrivateProvider = pulsateLocationManagerPrivateProvider;
    this.pulsateLocationPermissionManagerPrivateProvider = pulsateLocationPermissionManagerPrivateProvider;
    this.pulsateDataManagerProvider = pulsateDataManagerProvider;
    this.pulsateUserUseCasesProvider = pulsateUserUseCasesProvider;
  }

  @Override
  public PulsateLocationManager get() {
    // Resolution happens in parameter order, first the private manager, then the permission
    // manager, data manager and use cases. An exception from an earlier provider stops the later
    // ones from being called.
    return newInstance(pulsateLocationManagerPrivateProvider.get(), pulsateLocationPermissionManagerPrivateProvider.get(), pulsateDataManagerProvider.get(), pulsateUserUseCasesProvider.get());
  }

  public static PulsateLocationManager_Factory create(
      javax.inject.Provider<PulsateLocationManagerPrivate> pulsateLocationManagerPrivateProvider,
      javax.inject.Provider<PulsateLocationPermissionManagerPrivate> pulsateLocationPermissionManagerPrivateProvider,
      javax.inject.Provider<PulsateDataManager> pulsateDataManagerProvider,
      javax.inject.Provider<PulsateUserUseCases> pulsateUserUseCasesProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider before storage, so the
    // fields always hold dagger.internal providers.
    return new PulsateLocationManager_Factory(Providers.asDaggerProvider(pulsateLocationManagerPrivateProvider), Providers.asDaggerProvider(pulsateLocationPermissionManagerPrivateProvider), Providers.asDaggerProvider(pulsateDataManagerProvider), Providers.asDaggerProvider(pulsateUserUseCasesProvider));
  }

  public static PulsateLocationManager_Factory create(
      Provider<PulsateLocationManagerPrivate> pulsateLocationManagerPrivateProvider,
      Provider<PulsateLocationPermissionManagerPrivate> pulsateLocationPermissionManagerPrivateProvider,
      Provider<PulsateDataManager> pulsateDataManagerProvider,
      Provider<PulsateUserUseCases> pulsateUserUseCasesProvider) {
    return new PulsateLocationManager_Factory(pulsateLocationManagerPrivateProvider, pulsateLocationPermissionManagerPrivateProvider, pulsateDataManagerProvider, pulsateUserUseCasesProvider);
  }

  public static PulsateLocationManager newInstance(
      PulsateLocationManagerPrivate pulsateLocationManagerPrivate,
      PulsateLocationPermissionManagerPrivate pulsateLocationPermissionManagerPrivate,
      PulsateDataManager pulsateDataManager, PulsateUserUseCases pulsateUserUseCases) {
    // This path skips the providers, so any dependency objects may be passed in directly. Their
    // order must follow the PulsateLocationManager constructor.
    return new PulsateLocationManager(pulsateLocationManagerPrivate, pulsateLocationPermissionManagerPrivate, pulsateDataManager, pulsateUserUseCases);
  }
}
