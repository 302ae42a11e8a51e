/*
 * Produces a settings repository from a settings DAO. On each get() the DAO comes from a provider
 * and goes to the module's repository method through the static helper, which rejects a null
 * result. The factory holds only the module and the provider and never stores a repository. The
 * Singleton scope recorded on the class is therefore not enforced by this code.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.settings.PulsateSettingsDao;
import com.obvora.internal.data.room.settings.PulsateSettingsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory implements Factory<PulsateSettingsRepo> {
  private final PulsateDataManagerModule module;

  // Read on every get(), not at construction, so building this factory does not resolve the DAO
  // binding.
  private final Provider<PulsateSettingsDao> settingsDaoProvider;

  public PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory(PulsateDataManagerModule module,
      Provider<PulsateSettingsDao> settingsDaoProvider) {
    this.module = module;
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public PulsateSettingsRepo get() {
    return providePulsateSettingsRepo(module, settingsDaoProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory create(
      PulsateDataManagerModule module,
      javax.inject.Provider<PulsateSettingsDao> settingsDaoProvider) {
    return new PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory(module, Providers.asDaggerProvider(settingsDaoProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory create(
      PulsateDataManagerModule module, Provider<PulsateSettingsDao> settingsDaoProvider) {
    // This provider already has Dagger's type, so it is stored without wrapping.
    return new PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory(module, settingsDaoProvider);
  }

  public static PulsateSettingsRepo providePulsateSettingsRepo(PulsateDataManagerModule instance,
      PulsateSettingsDao settingsDao) {
    // A null from the module method becomes a NullPointerException here; a null instance fails at
    // the same call.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateSettingsRepo(settingsDao));
  }
}
