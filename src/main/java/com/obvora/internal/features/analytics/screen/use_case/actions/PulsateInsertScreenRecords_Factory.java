/*
 * Supplies PulsateInsertScreenRecords objects that depend on a PulsateScreenRecordRepo. The
 * factory holds only the repo provider; every get() fetches a repo from it and passes it to
 * newInstance, which constructs the object. Because nothing is stored here, two get() calls give
 * two distinct instances, and any singleton behaviour has to come from outside this class.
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
public final class PulsateInsertScreenRecords_Factory implements Factory<PulsateInsertScreenRecords> {
  private final Provider<PulsateScreenRecordRepo> repoProvider;

  public PulsateInsertScreenRecords_Factory(Provider<PulsateScreenRecordRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateInsertScreenRecords get() {
    return newInstance(repoProvider.get());
  }

  public static PulsateInsertScreenRecords_Factory create(
      Provider<PulsateScreenRecordRepo> repoProvider) {
    return new PulsateInsertScreenRecords_Factory(repoProvider);
  }

  public static PulsateInsertScreenRecords newInstance(PulsateScreenRecordRepo repo) {
    return new PulsateInsertScreenRecords(repo);
  }
}
