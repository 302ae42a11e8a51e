/*
 * Supplies PulsateFeedUseCases to the Dagger graph from two inputs, a PulsateFeedRepo and a
 * PulsateRequestManager. get() pulls both from their providers and passes them to the module's
 * providePulsateFeedUseCases. The static helper wraps the result in a non-null check, so the
 * instance path and direct static calls follow the same rule.
 */
package com.obvora.internal.features.feed.feed.dagger;

import com.obvora.internal.data.network.PulsateRequestManager;
import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo;
import com.obvora.internal.features.feed.feed.domain.use_case.PulsateFeedUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class PulsateFeedModule_ProvidePulsateFeedUseCasesFactory implements Factory<PulsateFeedUseCases> {
  private final PulsateFeedModule module;

  private final Provider<PulsateFeedRepo> repoProvider;

  private final Provider<PulsateRequestManager> requestManagerProvider;

  public PulsateFeedModule_ProvidePulsateFeedUseCasesFactory(PulsateFeedModule module,
      Provider<PulsateFeedRepo> repoProvider,
      Provider<PulsateRequestManager> requestManagerProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public PulsateFeedUseCases get() {
    // Both providers are read on every call, repo first, then request manager; the class stores no
    // instance of either dependency or of the result.
    return providePulsateFeedUseCases(module, repoProvider.get(), requestManagerProvider.get());
  }

  // Only stores the arguments; none of the providers is touched until get() runs.
  public static PulsateFeedModule_ProvidePulsateFeedUseCasesFactory create(PulsateFeedModule module,
      Provider<PulsateFeedRepo> repoProvider,
      Provider<PulsateRequestManager> requestManagerProvider) {
    return new PulsateFeedModule_ProvidePulsateFeedUseCasesFactory(module, repoProvider, requestManagerProvider);
  }

  public static PulsateFeedUseCases providePulsateFeedUseCases(PulsateFeedModule instance,
      PulsateFeedRepo repo, PulsateRequestManager requestManager) {
    // Throws if the module returns null, so consumers can rely on a non-null use-case object.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateFeedUseCases(repo, requestManager));
  }
}
