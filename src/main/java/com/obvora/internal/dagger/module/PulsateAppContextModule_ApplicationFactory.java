/*
 * Supplies the Application object for dependency injection. The instance method get and the static
 * application method both call the module's application() and reject a null result. The
 * ScopeMetadata records the Singleton scope for this binding.
 */
package com.obvora.internal.dagger.module;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PulsateAppContextModule_ApplicationFactory implements Factory<Application> {
  private final PulsateAppContextModule module;

  public PulsateAppContextModule_ApplicationFactory(PulsateAppContextModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return application(module);
  }

  public static PulsateAppContextModule_ApplicationFactory create(
      PulsateAppContextModule module) {
    // Each call builds a new factory that keeps a reference to the given module.
    return new PulsateAppContextModule_ApplicationFactory(module);
  }

  public static Application application(PulsateAppContextModule instance) {
    // checkNotNullFromProvides throws NullPointerException if application() returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.application());
  }
}
