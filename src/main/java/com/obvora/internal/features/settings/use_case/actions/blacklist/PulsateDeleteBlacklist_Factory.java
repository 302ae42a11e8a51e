/*
 * Supplies PulsateDeleteBlacklist objects through Dagger's Factory interface by holding four
 * providers for the settings repository, a Mutex, a CoroutineScope and a
 * CoroutineExceptionHandler. get() resolves all four and forwards them to newInstance, which is
 * the only place the use case's constructor is called, while create() merely wraps providers in a
 * new factory. Nothing is cached here, so repeated get() calls build repeated objects. Whether
 * separate use cases end up sharing one Mutex or scope depends on the bindings behind the
 * providers, not on this class.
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
public final class PulsateDeleteBlacklist_Factory implements Factory<PulsateDeleteBlacklist> {
  private final Provider<PulsateSettingsRepo> repoProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineExceptionHandler> handlerProvider;

  public PulsateDeleteBlacklist_Factory(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    this.repoProvider = repoProvider;
    this.mutexProvider = mutexProvider;
    this.scopeProvider = scopeProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PulsateDeleteBlacklist get() {
    // The repository provider is asked first and the handler provider last; if any provider
    // throws, no PulsateDeleteBlacklist is built and the later providers are never queried.
    return newInstance(repoProvider.get(), mutexProvider.get(), scopeProvider.get(), handlerProvider.get());
  }

  public static PulsateDeleteBlacklist_Factory create(Provider<PulsateSettingsRepo> repoProvider,
      Provider<Mutex> mutexProvider, Provider<CoroutineScope> scopeProvider,
      Provider<CoroutineExceptionHandler> handlerProvider) {
    return new PulsateDeleteBlacklist_Factory(repoProvider, mutexProvider, scopeProvider, handlerProvider);
  }

  public static PulsateDeleteBlacklist newInstance(PulsateSettingsRepo repo, Mutex mutex,
      CoroutineScope scope, CoroutineExceptionHandler handler) {
    return new PulsateDeleteBlacklist(repo, mutex, scope, handler);
  }
}
