/*
 * Supplies PulsateUserRepo instances to Dagger. Get asks the stored provider for a PulsateUserDao
 * and hands it to newInstance, which calls the repository constructor. Only the provider is
 * stored, so every get call builds a new repository.
 */
package com.obvora.internal.data.room.user;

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
public final class PulsateUserRepo_Factory implements Factory<PulsateUserRepo> {
  private final Provider<PulsateUserDao> mPulsateUserDaoProvider;

  public PulsateUserRepo_Factory(Provider<PulsateUserDao> mPulsateUserDaoProvider) {
    this.mPulsateUserDaoProvider = mPulsateUserDaoProvider;
  }

  @Override
  public PulsateUserRepo get() {
    return newInstance(mPulsateUserDaoProvider.get());
  }

  public static PulsateUserRepo_Factory create(Provider<PulsateUserDao> mPulsateUserDaoProvider) {
    return new PulsateUserRepo_Factory(mPulsateUserDaoProvider);
  }

  // Static entry point used by get. It can also be called directly when a DAO is already
  // available, bypassing the provider.
  public static PulsateUserRepo newInstance(PulsateUserDao mPulsateUserDao) {
    return new PulsateUserRepo(mPulsateUserDao);
  }
}
