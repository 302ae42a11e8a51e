/*
 * Supplies a PulsateBeaconRepo that PulsateDataManagerModule builds on top of a PulsateBeaconDao.
 * get() resolves the DAO provider and delegates to the static providePulsateBeaconRepo, so a DAO
 * is obtained before the module is asked for the repository.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.features.location.beacon.room.PulsateBeaconDao;
import com.obvora.internal.features.location.beacon.room.PulsateBeaconRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDataManagerModule_ProvidePulsateBeaconRepoFactory implements Factory<PulsateBeaconRepo> {
  private final PulsateDataManagerModule module;

  /**
   * Resolved only inside get(), never during construction.
   */
  private final Provider<PulsateBeaconDao> beaconDaoProvider;

  public PulsateDataManagerModule_ProvidePulsateBeaconRepoFactory(PulsateDataManagerModule module,
      Provider<PulsateBeaconDao> beaconDaoProvider) {
    this.module = module;
    this.beaconDaoProvider = beaconDaoProvider;
  }

  @Override
  public PulsateBeaconRepo get() {
    // Each call returns whatever the module builds at that moment, and this class keeps no copy.
    return providePulsateBeaconRepo(module, beaconDaoProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateBeaconRepoFactory create(
      PulsateDataManagerModule module, Provider<PulsateBeaconDao> beaconDaoProvider) {
    return new PulsateDataManagerModule_ProvidePulsateBeaconRepoFactory(module, beaconDaoProvider);
  }

  public static PulsateBeaconRepo providePulsateBeaconRepo(PulsateDataManagerModule instance,
      PulsateBeaconDao beaconDao) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateBeaconRepo(beaconDao));
  }
}
