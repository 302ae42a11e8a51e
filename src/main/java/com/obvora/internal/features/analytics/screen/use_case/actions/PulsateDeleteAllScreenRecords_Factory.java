/*
 * Supplies PulsateDeleteAllScreenRecords objects wired to a PulsateScreenRecordRepo. The repo is
 * not fetched when the factory is built; get() asks repoProvider for it on every call and passes
 * it to newInstance, which runs the constructor. No instance is cached here, so each get() yields
 * a fresh object even though the scope metadata names a singleton.
 */
package com.obvora.internal.features.analytics.screen.use_case.actions;

import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDeleteAllScreenRecords_Factory implements Factory<PulsateDeleteAllScreenRecords> {
  private final Provider<PulsateScreenRecordRepo> repoProvider;

  public PulsateDeleteAllScreenRecords_Factory(Provider<PulsateScreenRecordRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateDeleteAllScreenRecords get() {
    return newInstance(repoProvider.get());
  }

  public static PulsateDeleteAllScreenRecords_Factory create(
      Provider<PulsateScreenRecordRepo> repoProvider) {
    return new PulsateDeleteAllScreenRecords_Factory(repoProvider);
  }

  public static PulsateDeleteAllScreenRecords newInstance(PulsateScreenRecordRepo repo) {
    return new PulsateDeleteAllScreenRecords(repo);
  }
}
