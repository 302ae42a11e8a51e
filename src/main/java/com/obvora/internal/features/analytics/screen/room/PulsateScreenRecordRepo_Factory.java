/*
 * Supplies PulsateScreenRecordRepo objects built from a DAO obtained through a Provider. get()
 * asks daoProvider for the DAO on every call and passes it to newInstance, which runs the
 * constructor. Nothing is cached here despite the singleton scope metadata, so each get() returns
 * a new repo.
 */
package com.obvora.internal.features.analytics.screen.room;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateScreenRecordRepo_Factory implements Factory<PulsateScreenRecordRepo> {
  private final Provider<PulsateScreenRecordDao> daoProvider;

  public PulsateScreenRecordRepo_Factory(Provider<PulsateScreenRecordDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public PulsateScreenRecordRepo get() {
    return newInstance(daoProvider.get());
  }

  public static PulsateScreenRecordRepo_Factory create(
      Provider<PulsateScreenRecordDao> daoProvider) {
    return new PulsateScreenRecordRepo_Factory(daoProvider);
  }

  public static PulsateScreenRecordRepo newInstance(PulsateScreenRecordDao dao) {
    return new PulsateScreenRecordRepo(dao);
  }
}
