/*
 * Supplies the PulsateAppDatabase by handing the Application to
 * PulsateDataManagerModule.provideAppDatabase. get() resolves the Application provider on demand
 * and delegates to the static helper, which rejects a null database.
 */
package com.obvora.internal.dagger.module;

import android.app.Application;

import com.obvora.internal.data.room.PulsateAppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateDataManagerModule_ProvideAppDatabaseFactory implements Factory<PulsateAppDatabase> {
  private final PulsateDataManagerModule module;

  /**
   * Looked up only inside get(), so constructing this factory does not touch the Application.
   */
  private final Provider<Application> applicationProvider;

  public PulsateDataManagerModule_ProvideAppDatabaseFactory(PulsateDataManagerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PulsateAppDatabase get() {
    // No caching happens here, so each call asks the module for a database again. This class does
    // not share one instance across calls.
    return provideAppDatabase(module, applicationProvider.get());
  }

  public static PulsateDataManagerModule_ProvideAppDatabaseFactory create(
      PulsateDataManagerModule module, Provider<Application> applicationProvider) {
    return new PulsateDataManagerModule_ProvideAppDatabaseFactory(module, applicationProvider);
  }

  public static PulsateAppDatabase provideAppDatabase(PulsateDataManagerModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(application));
  }
}
