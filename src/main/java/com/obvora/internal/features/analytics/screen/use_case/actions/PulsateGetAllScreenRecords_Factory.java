/*
 * Supplies PulsateGetAllScreenRecords objects backed by a PulsateScreenRecordRepo. create() only
 * stores the provider; the repo is looked up later, once per get() call, and handed to
 * newInstance, which calls the constructor directly. This class keeps no instance of its own, so
 * repeated get() calls return separate objects regardless of the singleton scope metadata.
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
public final class PulsateGetAllScreenRecords_Factory implements Factory<PulsateGetAllScreenRecords> {
  private final Provider<PulsateScreenRecordRepo> repoProvider;

  public PulsateGetAllScreenRecords_Factory(Provider<PulsateScreenRecordRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateGetAllScreenRecords get() {
    return newInstance(repoProvider.get());
  }

  public static PulsateGetAllScreenRecords_Factory create(
      Provider<PulsateScreenRecordRepo> repoProvider) {
    return new PulsateGetAllScreenRecords_Factory(repoProvider);
  }

  public static PulsateGetAllScreenRecords newInstance(PulsateScreenRecordRepo repo) {
    return new PulsateGetAllScreenRecords(repo);
  }
}
