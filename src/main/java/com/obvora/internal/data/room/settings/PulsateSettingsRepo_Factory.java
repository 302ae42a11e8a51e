/*
 * Supplies PulsateSettingsRepo instances to Dagger. Each get call pulls a PulsateSettingsDao from
 * the stored provider and passes it to newInstance, which calls the repository constructor. Only
 * the provider is stored, so each get builds a fresh repository.
 */
package com.obvora.internal.data.room.settings;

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
public final class PulsateSettingsRepo_Factory implements Factory<PulsateSettingsRepo> {
  private final Provider<PulsateSettingsDao> mPulsateSettingsDaoProvider;

  public PulsateSettingsRepo_Factory(Provider<PulsateSettingsDao> mPulsateSettingsDaoProvider) {
    this.mPulsateSettingsDaoProvider = mPulsateSettingsDaoProvider;
  }

  @Override
  public PulsateSettingsRepo get() {
    // The DAO is requested at get time rather than at construction, so the provider is not touched
    // until a repository is needed.
    return newInstance(mPulsateSettingsDaoProvider.get());
  }

  public static PulsateSettingsRepo_Factory create(
      Provider<PulsateSettingsDao> mPulsateSettingsDaoProvider) {
    return new PulsateSettingsRepo_Factory(mPulsateSettingsDaoProvider);
  }

  public static PulsateSettingsRepo newInstance(PulsateSettingsDao mPulsateSettingsDao) {
    return new PulsateSettingsRepo(mPulsateSettingsDao);
  }
}
