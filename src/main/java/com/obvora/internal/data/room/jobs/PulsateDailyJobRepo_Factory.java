/*
 * Dependency-injection factory for the daily-job repository. get takes one DAO from its provider
 * and passes it to the repository constructor, building a new repository on each call.
 */
package com.obvora.internal.data.room.jobs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDailyJobRepo_Factory implements Factory<PulsateDailyJobRepo> {
  private final Provider<PulsateDailyJobDao> mPulsateDailyJobDaoProvider;

  public PulsateDailyJobRepo_Factory(Provider<PulsateDailyJobDao> mPulsateDailyJobDaoProvider) {
    this.mPulsateDailyJobDaoProvider = mPulsateDailyJobDaoProvider;
  }

  @Override
  public PulsateDailyJobRepo get() {
    return newInstance(mPulsateDailyJobDaoProvider.get());
  }

  /**
   * Wraps a javax.inject provider as a Dagger provider before building the factory. The overload
   * below takes a Dagger provider directly.
   */
  public static PulsateDailyJobRepo_Factory create(
      javax.inject.Provider<PulsateDailyJobDao> mPulsateDailyJobDaoProvider) {
    return new PulsateDailyJobRepo_Factory(Providers.asDaggerProvider(mPulsateDailyJobDaoProvider));
  }

  public static PulsateDailyJobRepo_Factory create(
      Provider<PulsateDailyJobDao> mPulsateDailyJobDaoProvider) {
    return new PulsateDailyJobRepo_Factory(mPulsateDailyJobDaoProvider);
  }

  /**
   * Builds the repository from a DAO the caller already holds, without any provider.
   */
  public static PulsateDailyJobRepo newInstance(PulsateDailyJobDao mPulsateDailyJobDao) {
    return new PulsateDailyJobRepo(mPulsateDailyJobDao);
  }
}
