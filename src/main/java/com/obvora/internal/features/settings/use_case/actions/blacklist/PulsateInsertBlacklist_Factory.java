/*
 * Produces PulsateInsertBlacklist objects via Dagger's Factory interface from four stored
 * providers: the settings repository, a Mutex, a CoroutineScope and a CoroutineExceptionHandler.
 * Its shape matches the delete factory beside it: get() resolves every provider and passes the
 * values to newInstance, which calls the constructor. create() is a static wrapper that only
 * builds the factory and resolves nothing. Since get() keeps no reference to what it returns, each
 * call yields a new use-case object, and any sharing of lock or scope comes from the providers.
 */
package com.obvora.internal.features.settings.use_case.actions.blacklist;

import com.obvora.internal.data.room.settings.PulsateSettingsRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PulsateInsertBlacklist_Factory implements Factory<PulsateInsertBlacklist> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateInsertBlacklist_Factory(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateInsertBlacklist get() {
    // Providers are resolved left to right at each call, never ahead of time, so a provider's
    // current value is what the new object receives; a throwing provider aborts the call.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateInsertBlacklist_Factory create(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateInsertBlacklist_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  public static PulsateInsertBlacklist newInstance(PulsateSettingsRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateInsertBlacklist(repo, mutex, scope, handler);
  }
}
