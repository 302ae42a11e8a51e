/*
 * Produces PulsateSendUpdateUserRequest objects that take only a repository, resolved from one
 * stored provider each time get() is called. create() wraps that provider, while newInstance()
 * accepts a repository directly.
 */
package com.obvora.internal.features.user.use_case.cases.data;

import com.obvora.internal.data.room.user.PulsateUserRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton appears only as metadata; get() still builds a new object on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PulsateSendUpdateUserRequest_Factory implements Factory<PulsateSendUpdateUserRequest> {
  private final Provider<PulsateUserRepo> repoProvider;

  public PulsateSendUpdateUserRequest_Factory(Provider<PulsateUserRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PulsateSendUpdateUserRequest get() {
    // The repository is fetched anew per call, so what the object receives depends on the
    // provider.
    return newInstance(repoProvider.get());
  }

  public static PulsateSendUpdateUserRequest_Factory create(
      Provider<PulsateUserRepo> repoProvider) {
    return new PulsateSendUpdateUserRequest_Factory(repoProvider);
  }

  public static PulsateSendUpdateUserRequest newInstance(PulsateUserRepo repo) {
    return new PulsateSendUpdateUserRequest(repo);
  }
}
