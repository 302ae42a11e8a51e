/*
 * Turns a user DAO into a user repository. get() resolves the DAO, then the static helper calls
 * the module's repository method and rejects null. Either create overload only stores references,
 * so no DAO or repository exists until get() is called.
 */
package com.obvora.internal.dagger.module;

import com.obvora.internal.data.room.user.PulsateUserDao;
import com.obvora.internal.data.room.user.PulsateUserRepo;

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
public final class PulsateDataManagerModule_ProvidePulsateUserRepoFactory implements Factory<PulsateUserRepo> {
  private final PulsateDataManagerModule module;

  // Queried once per get(); the factory keeps neither the DAO nor the repository it helped build.
  private final Provider<PulsateUserDao> userDaoProvider;

  public PulsateDataManagerModule_ProvidePulsateUserRepoFactory(PulsateDataManagerModule module,
      Provider<PulsateUserDao> userDaoProvider) {
    this.module = module;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public PulsateUserRepo get() {
    return providePulsateUserRepo(module, userDaoProvider.get());
  }

  public static PulsateDataManagerModule_ProvidePulsateUserRepoFactory create(
      PulsateDataManagerModule module, javax.inject.Provider<PulsateUserDao> userDaoProvider) {
    // Adapting the javax.inject provider here keeps a single stored provider type in the
    // constructor.
    return new PulsateDataManagerModule_ProvidePulsateUserRepoFactory(module, Providers.asDaggerProvider(userDaoProvider));
  }

  public static PulsateDataManagerModule_ProvidePulsateUserRepoFactory create(
      PulsateDataManagerModule module, Provider<PulsateUserDao> userDaoProvider) {
    return new PulsateDataManagerModule_ProvidePulsateUserRepoFactory(module, userDaoProvider);
  }

  public static PulsateUserRepo providePulsateUserRepo(PulsateDataManagerModule instance,
      PulsateUserDao userDao) {
    // Callers that already hold a DAO can call this directly and skip the provider. The null check
    // still applies and throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.providePulsateUserRepo(userDao));
  }
}
