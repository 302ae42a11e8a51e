/*
 * Supplies PulsateIsTokenInBlacklist objects from a single settings-repository provider: get()
 * resolves the repository and passes it to newInstance, which calls the constructor. Unlike the
 * insert and delete factories, no Mutex, scope or handler is injected here. Each get() builds a
 * new object, since nothing is cached.
 */
package com.obvora.internal.features.settings.use_case.actions.blacklist;

import com.obvora.internal.data.room.settings.PulsateSettingsRepo;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PulsateIsTokenInBlacklist_Factory implements Factory<PulsateIsTokenInBlacklist> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  public PulsateIsTokenInBlacklist_Factory(Provider<PulsateSettingsRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateIsTokenInBlacklist get() {
    return newInstance(repoProvider.get());
  }

  public static PulsateIsTokenInBlacklist_Factory create(Provider<PulsateSettingsRepo> repoProvider) {
    return new PulsateIsTokenInBlacklist_Factory(repoProvider);
  }

  public static PulsateIsTokenInBlacklist newInstance(PulsateSettingsRepo repo) {
    return new PulsateIsTokenInBlacklist(repo);
  }
}
