/*
 * Builds and caches the object graph behind PulsateDaggerComponent. A Builder collects nine module
 * objects, creates defaults for every one except the app context module, and passes them to a
 * private implementation class. That class's constructor runs three initialize steps that wrap
 * each factory in DoubleCheck. As a result, each object is created on its first get() and then
 * reused for the life of that component. The steps run in dependency order, because each factory
 * receives provider fields that were already assigned, starting from the Application and the Room
 * database and ending with managers such as PulsateManager and PulsateDebugManager. The public
 * accessor methods only call get() on the matching provider, which is the point where construction
 * actually happens.
 */
package com.obvora.internal.dagger.component;

import android.app.Application;

import com.google.gson.Gson;
import com.obvora.internal.Pulsate;
import com.obvora.internal.Pulsate_Factory;
import com.obvora.internal.data.room.logs.PulsateJobLogsDao;
import com.obvora.internal.data.room.logs.PulsateLogsDao;
import com.obvora.internal.features.analytics.screen.PulsateScreenRecorder;
import com.obvora.internal.features.analytics.screen.PulsateScreenRecorderModule;
import com.obvora.internal.features.analytics.screen.PulsateScreenRecorderModule_ProvidePulsateScreenRecordDaoFactory;
import com.obvora.internal.features.analytics.screen.PulsateScreenRecorderModule_ProvidePulsateScreenRecordRepoFactory;
import com.obvora.internal.features.analytics.screen.PulsateScreenRecorderModule_ProvidePulsateScreenRecordUseCasesFactory;
import com.obvora.internal.features.analytics.screen.PulsateScreenRecorder_Factory;
import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordDao;
import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordRepo;
import com.obvora.internal.features.analytics.screen.use_case.PulsateScreenRecorderUseCases;
import com.obvora.internal.features.feed.PulsateInboxManager;
import com.obvora.internal.features.feed.PulsateInboxManager_Factory;
import com.obvora.internal.features.feed.feed.dagger.PulsateFeedModule_ProvidePulsateFeedDaoFactory;
import com.obvora.internal.features.feed.feed.dagger.PulsateFeedModule_ProvidePulsateFeedRepoFactory;
import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo;
import com.obvora.internal.features.feed.feed.data.room.PulsateFeedDao;
import kotlinx.coroutines.CoroutineExceptionHandler;
import com.obvora.internal.common.PulsateNetworkConnectionMonitor;
import com.obvora.internal.common.PulsateNetworkConnectionMonitor_Factory;
import com.obvora.internal.dagger.module.PulsateAppContextModule;
import com.obvora.internal.dagger.module.PulsateAppContextModule_ApplicationFactory;
import com.obvora.internal.dagger.module.PulsateBaseNetworkModule;
import com.obvora.internal.dagger.module.PulsateBaseNetworkModule_ProvideBaseClientFactory;
import com.obvora.internal.dagger.module.PulsateBaseNetworkModule_ProvideBaseRetrofitFactory;
import com.obvora.internal.dagger.module.PulsateBaseNetworkModule_ProvideGsonFactory;
import com.obvora.internal.dagger.module.PulsateBaseNetworkModule_ProvidePulsateInterceptorsFactory;
import com.obvora.internal.dagger.module.PulsateBaseNetworkModule_ProvidePulsateThrottleHandlerFactory;
import com.obvora.internal.dagger.module.PulsateCoroutineModule;
import com.obvora.internal.dagger.module.PulsateCoroutineModule_ProvidePulsateCoroutineExceptionHandlerFactory;
import com.obvora.internal.dagger.module.PulsateCoroutineModule_ProvidePulsateCoroutineScopeFactory;
import com.obvora.internal.dagger.module.PulsateCoroutineModule_ProvidePulsateSingleThreadDispatcherFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvideAppDatabaseFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateBeaconDaoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateBeaconLogsDaoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateBeaconRepoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateDailyJobDaoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateGeofenceDaoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateGeofenceLogsDaoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateLocationDaoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateLocationRepoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateLogsDaoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateLogsRepoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateUserDaoFactory;
import com.obvora.internal.dagger.module.PulsateDataManagerModule_ProvidePulsateUserRepoFactory;
import com.obvora.internal.dagger.module.PulsateGeofenceModule;
import com.obvora.internal.dagger.module.PulsateGeofenceModule_ProvidePulsateGeofencingClientFactory;
import com.obvora.internal.dagger.module.PulsateGeofenceModule_ProvidePulsateLocationClientFactory;
import com.obvora.internal.dagger.module.PulsateInterceptorProvider;
import com.obvora.internal.dagger.module.PulsateUseCaseModule;
import com.obvora.internal.dagger.module.PulsateUseCaseModule_ProvidePulsateSessionUseCasesFactory;
import com.obvora.internal.dagger.module.PulsateUseCaseModule_ProvidePulsateSettingsUseCasesFactory;
import com.obvora.internal.dagger.module.PulsateUseCaseModule_ProvidePulsateUserUseCasesFactory;
import com.obvora.internal.data.PulsateDataManager;
import com.obvora.internal.data.PulsateDataManager_Factory;
import com.obvora.internal.data.network.PulsateRequestManager;
import com.obvora.internal.data.network.PulsateRequestManager_Factory;
import com.obvora.internal.data.network.PulsateRequestThrottleHandler;
import com.obvora.internal.data.room.PulsateAppDatabase;
import com.obvora.internal.data.room.PulsateRoomManager;
import com.obvora.internal.data.room.PulsateRoomManager_Factory;
import com.obvora.internal.data.room.jobs.PulsateDailyJobDao;
import com.obvora.internal.data.room.jobs.PulsateDailyJobRepo;
import com.obvora.internal.data.room.jobs.PulsateDailyJobRepo_Factory;
import com.obvora.internal.data.room.logs.PulsateBeaconLogsDao;
import com.obvora.internal.data.room.logs.PulsateGeofenceLogsDao;
import com.obvora.internal.data.room.logs.PulsateLogsRepo;
import com.obvora.internal.data.room.settings.PulsateSettingsDao;
import com.obvora.internal.data.room.settings.PulsateSettingsRepo;
import com.obvora.internal.data.room.user.PulsateUserDao;
import com.obvora.internal.data.room.user.PulsateUserRepo;
import com.obvora.internal.features.debug.PulsateDebugDataManager;
import com.obvora.internal.features.debug.PulsateDebugDataManager_Factory;
import com.obvora.internal.features.debug.PulsateDebugManager;
import com.obvora.internal.features.debug.PulsateDebugManager_Factory;
import com.obvora.internal.features.fcm.PulsateFcmManager;
import com.obvora.internal.features.fcm.PulsateFcmManager_Factory;
import com.obvora.internal.features.feed.PulsateFeedManager;
import com.obvora.internal.features.feed.PulsateFeedManager_Factory;
import com.obvora.internal.features.feed.feed.dagger.PulsateFeedModule;
import com.obvora.internal.features.feed.feed.dagger.PulsateFeedModule_ProvidePulsateFeedUseCasesFactory;
import com.obvora.internal.features.feed.feed.domain.use_case.PulsateFeedUseCases;
import com.obvora.internal.features.inapp.PulsateInAppManager;
import com.obvora.internal.features.inapp.PulsateInAppManagerPrivate;
import com.obvora.internal.features.inapp.PulsateInAppManagerPrivate_Factory;
import com.obvora.internal.features.inapp.PulsateInAppManager_Factory;
import com.obvora.internal.features.location.PulsateLocationManager;
import com.obvora.internal.features.location.PulsateLocationManagerPrivate;
import com.obvora.internal.features.location.PulsateLocationManagerPrivate_Factory;
import com.obvora.internal.features.location.PulsateLocationManager_Factory;
import com.obvora.internal.features.location.beacon.PulsateBeaconManager;
import com.obvora.internal.features.location.beacon.PulsateBeaconManager_Factory;
import com.obvora.internal.features.location.beacon.room.PulsateBeaconDao;
import com.obvora.internal.features.location.beacon.room.PulsateBeaconRepo;
import com.obvora.internal.features.location.geofence.PulsateGeofenceManager;
import com.obvora.internal.features.location.geofence.PulsateGeofenceManager_Factory;
import com.obvora.internal.features.location.geofence.client.PulsateGeofencingClient;
import com.obvora.internal.features.location.geofence.client.PulsateLocationClient;
import com.obvora.internal.features.location.geofence.room.PulsateGeofenceDao;
import com.obvora.internal.features.location.geofence.room.PulsateGeofenceRepo;
import com.obvora.internal.features.location.permission.PulsateLocationPermissionManagerPrivate;
import com.obvora.internal.features.location.permission.PulsateLocationPermissionManagerPrivate_Factory;
import com.obvora.internal.features.location.room.PulsateLocationDao;
import com.obvora.internal.features.location.room.PulsateLocationRepo;
import com.obvora.internal.features.newrelic.PulsateNewRelicManager;
import com.obvora.internal.features.newrelic.PulsateNewRelicManager_Factory;
import com.obvora.internal.features.newrelic.dagger.PulsateNewRelicModule;
import com.obvora.internal.features.newrelic.dagger.PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory;
import com.obvora.internal.features.newrelic.dagger.PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory;
import com.obvora.internal.features.newrelic.dagger.PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory;
import com.obvora.internal.features.newrelic.dagger.PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory;
import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo;
import com.obvora.internal.features.newrelic.data.network.PulsateNewRelicAPI;
import com.obvora.internal.features.newrelic.data.network.PulsateNewRelicAPI_Factory;
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao;
import com.obvora.internal.features.newrelic.domain.use_case.PulsateNewRelicUseCases;
import com.obvora.internal.features.session.PulsateSessionManager;
import com.obvora.internal.features.session.PulsateSessionManager_Factory;
import com.obvora.internal.features.session.use_case.PulsateSessionUseCases;
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases;
import com.obvora.internal.features.user.PulsateUserManager;
import com.obvora.internal.features.user.PulsateUserManager_Factory;
import com.obvora.internal.features.user.use_case.PulsateUserUseCases;
import com.obvora.internal.lifecycle.PulsateLifecycleManager;
import com.obvora.internal.lifecycle.PulsateLifecycleManager_Factory;
import com.obvora.internal.pulsate.PulsateManager;
import com.obvora.internal.pulsate.PulsateManagerCoroutineHelper;
import com.obvora.internal.pulsate.PulsateManagerCoroutineHelper_Factory;
import com.obvora.internal.pulsate.PulsateManager_Factory;
import com.obvora.internal.util.PulsateUtils;
import com.obvora.internal.util.PulsateUtils_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The outer class only holds the builder. Its constructor is private and its single public entry
 * is builder(), so all real state lives in a PulsateDaggerComponentImpl that Builder.build()
 * creates.
 */
@DaggerGenerated
public final class DaggerPulsateDaggerComponent {
  /**
   * Private and empty, so the outer class is never instantiated; components come only from
   * builder().build().
   */
  private DaggerPulsateDaggerComponent() {
  }

  /**
   * Each call returns a fresh Builder with every module field null, so separate builders never
   * share module choices.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances through chained setters, and build() then fills in any that were not
   * set. The app context module is the one input the caller must always supply.
   */
  public static final class Builder {
    /**
     * Required. build() throws IllegalStateException from checkBuilderRequirement while this field
     * is still null, because no default instance is ever created for it.
     */
    private PulsateAppContextModule pulsateAppContextModule;

    /**
     * Optional, like the seven module fields below it. If left null, build() replaces it with a
     * new instance made through the no-argument constructor.
     */
    private PulsateDataManagerModule pulsateDataManagerModule;

    private PulsateBaseNetworkModule pulsateBaseNetworkModule;

    private PulsateNewRelicModule pulsateNewRelicModule;

    private PulsateScreenRecorderModule pulsateScreenRecorderModule;

    private PulsateFeedModule pulsateFeedModule;

    private PulsateCoroutineModule pulsateCoroutineModule;

    private PulsateUseCaseModule pulsateUseCaseModule;

    private PulsateGeofenceModule pulsateGeofenceModule;

    /**
     * Private, so builders come only from DaggerPulsateDaggerComponent.builder().
     */
    private Builder() {
    }

    /**
     * A null argument is rejected here with a NullPointerException from checkNotNull, not later in
     * build(). Calling the setter again replaces the earlier module, so the last value passed
     * wins.
     */
    public Builder pulsateAppContextModule(PulsateAppContextModule pulsateAppContextModule) {
      this.pulsateAppContextModule = Preconditions.checkNotNull(pulsateAppContextModule);
      return this;
    }

    /**
     * Follows the same rules as the other setters: the argument must be non-null and the last call
     * wins. Supplying a module here stops build() from creating a default
     * PulsateDataManagerModule, and this module then backs the database, every DAO and most repos.
     */
    public Builder pulsateDataManagerModule(PulsateDataManagerModule pulsateDataManagerModule) {
      this.pulsateDataManagerModule = Preconditions.checkNotNull(pulsateDataManagerModule);
      return this;
    }

    /**
     * The module set here supplies the throttle handler, interceptor provider, base client, base
     * Retrofit and Gson providers.
     */
    public Builder pulsateBaseNetworkModule(PulsateBaseNetworkModule pulsateBaseNetworkModule) {
      this.pulsateBaseNetworkModule = Preconditions.checkNotNull(pulsateBaseNetworkModule);
      return this;
    }

    /**
     * This module backs the NewRelic DAO, Retrofit, repo and use-case providers.
     */
    public Builder pulsateNewRelicModule(PulsateNewRelicModule pulsateNewRelicModule) {
      this.pulsateNewRelicModule = Preconditions.checkNotNull(pulsateNewRelicModule);
      return this;
    }

    /**
     * Backs the screen record DAO, repo and use cases. It is declared fifth among the fields but
     * passed as the last constructor argument of the implementation.
     */
    public Builder pulsateScreenRecorderModule(PulsateScreenRecorderModule pulsateScreenRecorderModule) {
      this.pulsateScreenRecorderModule = Preconditions.checkNotNull(pulsateScreenRecorderModule);
      return this;
    }

    /**
     * Backs the feed DAO, the feed repo and the feed use cases.
     */
    public Builder pulsateFeedModule(PulsateFeedModule pulsateFeedModule) {
      this.pulsateFeedModule = Preconditions.checkNotNull(pulsateFeedModule);
      return this;
    }

    /**
     * Backs the single-thread dispatcher, the coroutine scope built on that dispatcher, and the
     * coroutine exception handler.
     */
    public Builder pulsateCoroutineModule(PulsateCoroutineModule pulsateCoroutineModule) {
      this.pulsateCoroutineModule = Preconditions.checkNotNull(pulsateCoroutineModule);
      return this;
    }

    /**
     * Backs the settings, user and session use cases.
     */
    public Builder pulsateUseCaseModule(PulsateUseCaseModule pulsateUseCaseModule) {
      this.pulsateUseCaseModule = Preconditions.checkNotNull(pulsateUseCaseModule);
      return this;
    }

    /**
     * Backs the location client and the geofencing client.
     */
    public Builder pulsateGeofenceModule(PulsateGeofenceModule pulsateGeofenceModule) {
      this.pulsateGeofenceModule = Preconditions.checkNotNull(pulsateGeofenceModule);
      return this;
    }

    /**
     * Creates a new component on each call. Defaults are written back into this builder's fields,
     * so a second build() reuses the same module objects. Each component still gets its own
     * providers, and therefore its own cached instances.
     */
    public PulsateDaggerComponent build() {
      // Runs before any default is made or any object is wired, so a missing app context module
      // fails fast with IllegalStateException.
      Preconditions.checkBuilderRequirement(pulsateAppContextModule, PulsateAppContextModule.class);
      // Example: a caller that sets only pulsateAppContextModule gets the other eight modules from
      // these null checks, each made through its no-argument constructor.
      if (pulsateDataManagerModule == null) {
        this.pulsateDataManagerModule = new PulsateDataManagerModule();
      }
      if (pulsateBaseNetworkModule == null) {
        this.pulsateBaseNetworkModule = new PulsateBaseNetworkModule();
      }
      if (pulsateNewRelicModule == null) {
        this.pulsateNewRelicModule = new PulsateNewRelicModule();
      }
      if (pulsateScreenRecorderModule == null) {
        this.pulsateScreenRecorderModule = new PulsateScreenRecorderModule();
      }
      if (pulsateFeedModule == null) {
        this.pulsateFeedModule = new PulsateFeedModule();
      }
      if (pulsateCoroutineModule == null) {
        this.pulsateCoroutineModule = new PulsateCoroutineModule();
      }
      if (pulsateUseCaseModule == null) {
        this.pulsateUseCaseModule = new PulsateUseCaseModule();
      }
      if (pulsateGeofenceModule == null) {
        this.pulsateGeofenceModule = new PulsateGeofenceModule();
      }
      // The nine modules are passed positionally, so their order must match the constructor
      // parameters of PulsateDaggerComponentImpl.
      return new PulsateDaggerComponentImpl(pulsateAppContextModule, pulsateDataManagerModule, pulsateBaseNetworkModule, pulsateNewRelicModule, pulsateFeedModule, pulsateCoroutineModule, pulsateUseCaseModule, pulsateGeofenceModule, pulsateScreenRecorderModule);
    }
  }

  /**
   * Keeps one DoubleCheck provider per bound object and answers every component method from them.
   * Objects are built on first request, not in the constructor.
   */
  private static final class PulsateDaggerComponentImpl implements PulsateDaggerComponent {
    private final PulsateDaggerComponentImpl pulsateDaggerComponentImpl = this;

    /**
     * Each provider field is assigned exactly once, in one of the initialize steps, and is null
     * until then.
     */
    private Provider<Application> applicationProvider;

    private Provider<PulsateAppDatabase> provideAppDatabaseProvider;

    private Provider<PulsateRoomManager> pulsateRoomManagerProvider;

    private Provider<PulsateFeedDao> providePulsateFeedDaoProvider;

    private Provider<PulsateFeedRepo> providePulsateFeedRepoProvider;

    private Provider<CoroutineExceptionHandler> providePulsateCoroutineExceptionHandlerProvider;

    private Provider<PulsateScreenRecordDao> providePulsateScreenRecordDaoProvider;

    private Provider<PulsateScreenRecordRepo> providePulsateScreenRecordRepoProvider;

    private Provider<PulsateScreenRecorderUseCases> providePulsateScreenRecordUseCasesProvider;

    private Provider<PulsateScreenRecorder> pulsateScreenRecorderProvider;

    private Provider<PulsateLogsDao> providePulsateLogsDaoProvider;

    private Provider<PulsateJobLogsDao> providePulsateJobLogsDaoProvider;

    private Provider<PulsateInboxManager> pulsateInboxManagerProvider;

    private Provider<PulsateSettingsDao> providePulsateSettingsDaoProvider;

    private Provider<PulsateSettingsRepo> providePulsateSettingsRepoProvider;

    /**
     * Dispatcher and scope are kept as separate providers. The scope is created from this
     * dispatcher provider, so both resolve to one cached dispatcher.
     */
    private Provider<CoroutineDispatcher> providePulsateSingleThreadDispatcherProvider;

    private Provider<CoroutineScope> providePulsateCoroutineScopeProvider;

    private Provider<PulsateSettingsUseCases> providePulsateSettingsUseCasesProvider;

    private Provider<PulsateInterceptorProvider> providePulsateInterceptorsProvider;

    private Provider<OkHttpClient> provideBaseClientProvider;

    private Provider<PulsateRequestManager> pulsateRequestManagerProvider;

    private Provider<PulsateUserDao> providePulsateUserDaoProvider;

    private Provider<PulsateUserRepo> providePulsateUserRepoProvider;

    private Provider<PulsateUserUseCases> providePulsateUserUseCasesProvider;

    private Provider<PulsateBeaconDao> providePulsateBeaconDaoProvider;

    private Provider<PulsateBeaconRepo> providePulsateBeaconRepoProvider;

    private Provider<PulsateGeofenceDao> providePulsateGeofenceDaoProvider;

    private Provider<PulsateGeofenceRepo> providePulsateGeofenceRepoProvider;

    private Provider<PulsateLocationDao> providePulsateLocationDaoProvider;

    private Provider<PulsateLocationRepo> providePulsateLocationRepoProvider;

    private Provider<PulsateGeofenceLogsDao> providePulsateGeofenceLogsDaoProvider;

    private Provider<PulsateBeaconLogsDao> providePulsateBeaconLogsDaoProvider;

    private Provider<PulsateNewRelicDao> providePulsateNewRelicDaoProvider;

    private Provider<PulsateLogsRepo> providePulsateLogsRepoProvider;

    private Provider<PulsateDailyJobDao> providePulsateDailyJobDaoProvider;

    private Provider<PulsateDailyJobRepo> pulsateDailyJobRepoProvider;

    private Provider<PulsateDataManager> pulsateDataManagerProvider;

    /**
     * This field and providePulsateNewRelicRetrofitProvider share the Retrofit type. This one is
     * the base Retrofit, built from the network module alone.
     */
    private Provider<Retrofit> provideBaseRetrofitProvider;

    private Provider<Gson> provideGsonProvider;

    /**
     * The second Retrofit, built for the NewRelic API from the base client, the base Retrofit and
     * Gson.
     */
    private Provider<Retrofit> providePulsateNewRelicRetrofitProvider;

    private Provider<PulsateNewRelicAPI> pulsateNewRelicAPIProvider;

    private Provider<PulsateNewRelicRepo> providePulsateNewRelicRepoProvider;

    private Provider<PulsateNewRelicUseCases> providePulsateNewRelicUseCasesProvider;

    private Provider<PulsateNewRelicManager> pulsateNewRelicManagerProvider;

    private Provider<PulsateNetworkConnectionMonitor> pulsateNetworkConnectionMonitorProvider;

    private Provider<Pulsate> pulsateProvider;

    private Provider<PulsateFeedUseCases> providePulsateFeedUseCasesProvider;

    private Provider<PulsateFcmManager> pulsateFcmManagerProvider;

    private Provider<PulsateFeedManager> pulsateFeedManagerProvider;

    private Provider<PulsateInAppManagerPrivate> pulsateInAppManagerPrivateProvider;

    private Provider<PulsateInAppManager> pulsateInAppManagerProvider;

    private Provider<PulsateBeaconManager> pulsateBeaconManagerProvider;

    private Provider<PulsateLocationClient> providePulsateLocationClientProvider;

    private Provider<PulsateGeofencingClient> providePulsateGeofencingClientProvider;

    private Provider<PulsateGeofenceManager> pulsateGeofenceManagerProvider;

    private Provider<PulsateLocationManagerPrivate> pulsateLocationManagerPrivateProvider;

    private Provider<PulsateLocationPermissionManagerPrivate> pulsateLocationPermissionManagerPrivateProvider;

    private Provider<PulsateLocationManager> pulsateLocationManagerProvider;

    private Provider<PulsateLifecycleManager> pulsateLifecycleManagerProvider;

    private Provider<PulsateSessionUseCases> providePulsateSessionUseCasesProvider;

    private Provider<PulsateSessionManager> pulsateSessionManagerProvider;

    private Provider<PulsateUserManager> pulsateUserManagerProvider;

    private Provider<PulsateManager> pulsateManagerProvider;

    private Provider<PulsateDebugDataManager> pulsateDebugDataManagerProvider;

    private Provider<PulsateDebugManager> pulsateDebugManagerProvider;

    private Provider<PulsateManagerCoroutineHelper> pulsateManagerCoroutineHelperProvider;

    private Provider<PulsateUtils> pulsateUtilsProvider;

    /**
     * The one PulsateRequestThrottleHandler, built by the network module: returned by
     * throttleHandler() and given to the interceptors.
     */
    private Provider<PulsateRequestThrottleHandler> providePulsateThrottleHandlerProvider;

    /**
     * Builds nothing itself. It only assigns provider wrappers, by running the three initialize
     * steps in a fixed order.
     */
    private PulsateDaggerComponentImpl(PulsateAppContextModule pulsateAppContextModuleParam,
        PulsateDataManagerModule pulsateDataManagerModuleParam,
        PulsateBaseNetworkModule pulsateBaseNetworkModuleParam,
        PulsateNewRelicModule pulsateNewRelicModuleParam,
        PulsateFeedModule pulsateFeedModuleParam,
        PulsateCoroutineModule pulsateCoroutineModuleParam,
        PulsateUseCaseModule pulsateUseCaseModuleParam,
        PulsateGeofenceModule pulsateGeofenceModuleParam,
        PulsateScreenRecorderModule pulsateScreenRecorderModuleParam) {

      // Sets up the database, settings, coroutine, network, user, storage and logs providers, plus
      // the screen recorder chain. All later steps read these fields.
      initialize(pulsateAppContextModuleParam, pulsateDataManagerModuleParam, pulsateBaseNetworkModuleParam, pulsateNewRelicModuleParam, pulsateFeedModuleParam, pulsateCoroutineModuleParam, pulsateUseCaseModuleParam, pulsateGeofenceModuleParam, pulsateScreenRecorderModuleParam);
      // Relies on fields from initialize, such as provideAppDatabaseProvider,
      // pulsateRoomManagerProvider and pulsateRequestManagerProvider. It ends by assigning
      // pulsateLifecycleManagerProvider, which initialize3 needs.
      initialize2(pulsateAppContextModuleParam, pulsateDataManagerModuleParam, pulsateBaseNetworkModuleParam, pulsateNewRelicModuleParam, pulsateFeedModuleParam, pulsateCoroutineModuleParam, pulsateUseCaseModuleParam, pulsateGeofenceModuleParam, pulsateScreenRecorderModuleParam);
      // Must run last, because it reads providers set by both earlier steps, such as
      // pulsateInAppManagerProvider, pulsateFeedManagerProvider and
      // pulsateLocationManagerProvider.
      initialize3(pulsateAppContextModuleParam, pulsateDataManagerModuleParam, pulsateBaseNetworkModuleParam, pulsateNewRelicModuleParam, pulsateFeedModuleParam, pulsateCoroutineModuleParam, pulsateUseCaseModuleParam, pulsateGeofenceModuleParam, pulsateScreenRecorderModuleParam);
    }

    /**
     * Assigns fields strictly in dependency order. Each create call receives the current value of
     * earlier fields, so moving a line above the line that assigns one of its inputs would pass a
     * still-null field instead of a provider.
     */
    private void initialize(final PulsateAppContextModule pulsateAppContextModuleParam,
        final PulsateDataManagerModule pulsateDataManagerModuleParam,
        final PulsateBaseNetworkModule pulsateBaseNetworkModuleParam,
        final PulsateNewRelicModule pulsateNewRelicModuleParam,
        final PulsateFeedModule pulsateFeedModuleParam,
        final PulsateCoroutineModule pulsateCoroutineModuleParam,
        final PulsateUseCaseModule pulsateUseCaseModuleParam,
        final PulsateGeofenceModule pulsateGeofenceModuleParam,
        final PulsateScreenRecorderModule pulsateScreenRecorderModuleParam) {
      // The root of the graph: the database and many providers below take this one. DoubleCheck
      // makes get() build the value once and return that same instance afterwards, and its lock
      // serializes concurrent first calls.
      this.applicationProvider = DoubleCheck.provider(PulsateAppContextModule_ApplicationFactory.create(pulsateAppContextModuleParam));
      // The Room database is created from the Application only on the first get() of this provider
      // or of any provider downstream of it. Each DAO provider here takes this same provider, so
      // all DAOs share one database instance.
      this.provideAppDatabaseProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvideAppDatabaseFactory.create(pulsateDataManagerModuleParam, applicationProvider));
      // Feed storage chain: a DAO from the shared database, then a repo wrapping that DAO. The
      // repo is later used by the room manager and by the feed use cases.
      this.providePulsateFeedDaoProvider = DoubleCheck.provider(PulsateFeedModule_ProvidePulsateFeedDaoFactory.create(pulsateFeedModuleParam, provideAppDatabaseProvider));
      this.providePulsateFeedRepoProvider = DoubleCheck.provider(PulsateFeedModule_ProvidePulsateFeedRepoFactory.create(pulsateFeedModuleParam, providePulsateFeedDaoProvider));
      // Settings chain: a DAO, then a repo, then the settings use cases further down, which many
      // network and manager objects consume.
      this.providePulsateSettingsDaoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateSettingsDaoFactory.create(pulsateDataManagerModuleParam, provideAppDatabaseProvider));
      this.providePulsateSettingsRepoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateSettingsRepoFactory.create(pulsateDataManagerModuleParam, providePulsateSettingsDaoProvider));
      // The coroutine scope on the next line is created from this dispatcher provider, so the
      // scope and the dispatcher resolve to one cached dispatcher per component.
      this.providePulsateSingleThreadDispatcherProvider = DoubleCheck.provider(PulsateCoroutineModule_ProvidePulsateSingleThreadDispatcherFactory.create(pulsateCoroutineModuleParam));
      this.providePulsateCoroutineScopeProvider = DoubleCheck.provider(PulsateCoroutineModule_ProvidePulsateCoroutineScopeFactory.create(pulsateCoroutineModuleParam, providePulsateSingleThreadDispatcherProvider));
      // Built independently of the scope. The settings and user use cases receive the scope and
      // this handler as separate inputs.
      this.providePulsateCoroutineExceptionHandlerProvider = DoubleCheck.provider(PulsateCoroutineModule_ProvidePulsateCoroutineExceptionHandlerFactory.create(pulsateCoroutineModuleParam));
      // Needs the Application, settings repo, scope and exception handler, all assigned above. The
      // result is then shared by the throttle handler, interceptors, data manager, Pulsate, feed,
      // in-app, session and debug providers.
      this.providePulsateSettingsUseCasesProvider = DoubleCheck.provider(PulsateUseCaseModule_ProvidePulsateSettingsUseCasesFactory.create(pulsateUseCaseModuleParam, applicationProvider, providePulsateSettingsRepoProvider, providePulsateCoroutineScopeProvider, providePulsateCoroutineExceptionHandlerProvider));
      // The network module's throttle handler, the instance the interceptor provider receives on
      // the next line.
      this.providePulsateThrottleHandlerProvider = DoubleCheck.provider(PulsateBaseNetworkModule_ProvidePulsateThrottleHandlerFactory.create(pulsateBaseNetworkModuleParam, providePulsateSettingsUseCasesProvider));
      // The same cached interceptor provider is given both to the base client and to the request
      // manager, so the two see one object.
      this.providePulsateInterceptorsProvider = DoubleCheck.provider(PulsateBaseNetworkModule_ProvidePulsateInterceptorsFactory.create(pulsateBaseNetworkModuleParam, applicationProvider, providePulsateSettingsUseCasesProvider, providePulsateThrottleHandlerProvider));
      // The base client takes only the interceptor provider. The client is later reused for the
      // NewRelic Retrofit, so both network paths use the same client instance.
      this.provideBaseClientProvider = DoubleCheck.provider(PulsateBaseNetworkModule_ProvideBaseClientFactory.create(pulsateBaseNetworkModuleParam, providePulsateInterceptorsProvider));
      // The request manager receives both the client and the interceptor provider. It is shared by
      // the data manager, the feed use cases and the debug manager.
      this.pulsateRequestManagerProvider = DoubleCheck.provider(PulsateRequestManager_Factory.create(applicationProvider, provideBaseClientProvider, providePulsateInterceptorsProvider));
      this.providePulsateUserDaoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateUserDaoFactory.create(pulsateDataManagerModuleParam, provideAppDatabaseProvider));
      this.providePulsateUserRepoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateUserRepoFactory.create(pulsateDataManagerModuleParam, providePulsateUserDaoProvider));
      // User use cases run on the same scope and exception handler as the settings use cases. Many
      // managers below take them.
      this.providePulsateUserUseCasesProvider = DoubleCheck.provider(PulsateUseCaseModule_ProvidePulsateUserUseCasesFactory.create(pulsateUseCaseModuleParam, providePulsateUserRepoProvider, providePulsateCoroutineScopeProvider, providePulsateCoroutineExceptionHandlerProvider));
      // Assigned after the user use cases because it takes them, along with the database and the
      // feed repo. The field is declared earlier, but only the order of assignment matters.
      this.pulsateRoomManagerProvider = DoubleCheck.provider(PulsateRoomManager_Factory.create(provideAppDatabaseProvider, providePulsateFeedRepoProvider, providePulsateUserUseCasesProvider));
      // Beacon, geofence and location storage: each DAO comes from the shared database and each
      // repo wraps its DAO. All three repos go to the data manager.
      this.providePulsateBeaconDaoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateBeaconDaoFactory.create(pulsateDataManagerModuleParam, provideAppDatabaseProvider));
      this.providePulsateBeaconRepoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateBeaconRepoFactory.create(pulsateDataManagerModuleParam, providePulsateBeaconDaoProvider));
      this.providePulsateGeofenceDaoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateGeofenceDaoFactory.create(pulsateDataManagerModuleParam, provideAppDatabaseProvider));
      this.providePulsateGeofenceRepoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateGeofenceRepoFactory.create(pulsateDataManagerModuleParam, providePulsateGeofenceDaoProvider));
      this.providePulsateLocationDaoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateLocationDaoFactory.create(pulsateDataManagerModuleParam, provideAppDatabaseProvider));
      this.providePulsateLocationRepoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateLocationRepoFactory.create(pulsateDataManagerModuleParam, providePulsateLocationDaoProvider));
      // The four log DAOs and the NewRelic DAO are all assigned here because the logs repo after
      // them takes all five.
      this.providePulsateGeofenceLogsDaoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateGeofenceLogsDaoFactory.create(pulsateDataManagerModuleParam, provideAppDatabaseProvider));
      this.providePulsateBeaconLogsDaoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateBeaconLogsDaoFactory.create(pulsateDataManagerModuleParam, provideAppDatabaseProvider));
      // This one cached NewRelic DAO provider feeds two consumers: the logs repo here, and the
      // NewRelic repo in initialize2.
      this.providePulsateNewRelicDaoProvider = DoubleCheck.provider(PulsateNewRelicModule_ProvidePulsateNewRelicDaoFactory.create(pulsateNewRelicModuleParam, provideAppDatabaseProvider));
      this.providePulsateLogsDaoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateLogsDaoFactory.create(pulsateDataManagerModuleParam, provideAppDatabaseProvider));
      this.providePulsateJobLogsDaoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateJobLogsDaoFactory.create(pulsateDataManagerModuleParam, provideAppDatabaseProvider));
      // The logs repo combines five DAOs: logs, geofence logs, beacon logs, job logs and NewRelic.
      this.providePulsateLogsRepoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateLogsRepoFactory.create(pulsateDataManagerModuleParam, providePulsateLogsDaoProvider, providePulsateGeofenceLogsDaoProvider, providePulsateBeaconLogsDaoProvider, providePulsateJobLogsDaoProvider, providePulsateNewRelicDaoProvider));
      // Screen recording chain, running from DAO to repo to use cases to recorder. The repo also
      // goes to the data manager, and the recorder goes to Pulsate.
      this.providePulsateScreenRecordDaoProvider = DoubleCheck.provider(PulsateScreenRecorderModule_ProvidePulsateScreenRecordDaoFactory.create(pulsateScreenRecorderModuleParam, provideAppDatabaseProvider));
      this.providePulsateScreenRecordRepoProvider = DoubleCheck.provider(PulsateScreenRecorderModule_ProvidePulsateScreenRecordRepoFactory.create(pulsateScreenRecorderModuleParam, providePulsateScreenRecordDaoProvider));
      this.providePulsateScreenRecordUseCasesProvider = DoubleCheck.provider(PulsateScreenRecorderModule_ProvidePulsateScreenRecordUseCasesFactory.create(pulsateScreenRecorderModuleParam, providePulsateScreenRecordRepoProvider));
      this.pulsateScreenRecorderProvider = DoubleCheck.provider(PulsateScreenRecorder_Factory.create(providePulsateScreenRecordUseCasesProvider));
    }

    /**
     * Continues the wiring with the data manager and the managers built on it. It reads fields set
     * in initialize, such as the database, the room manager, the request manager and the repos.
     */
    private void initialize2(final PulsateAppContextModule pulsateAppContextModuleParam,
        final PulsateDataManagerModule pulsateDataManagerModuleParam,
        final PulsateBaseNetworkModule pulsateBaseNetworkModuleParam,
        final PulsateNewRelicModule pulsateNewRelicModuleParam,
        final PulsateFeedModule pulsateFeedModuleParam,
        final PulsateCoroutineModule pulsateCoroutineModuleParam,
        final PulsateUseCaseModule pulsateUseCaseModuleParam,
        final PulsateGeofenceModule pulsateGeofenceModuleParam,
        final PulsateScreenRecorderModule pulsateScreenRecorderModuleParam) {
      // The daily job DAO and repo are the only data-manager inputs not made in initialize, so
      // they are assigned first here.
      this.providePulsateDailyJobDaoProvider = DoubleCheck.provider(PulsateDataManagerModule_ProvidePulsateDailyJobDaoFactory.create(pulsateDataManagerModuleParam, provideAppDatabaseProvider));
      this.pulsateDailyJobRepoProvider = DoubleCheck.provider(PulsateDailyJobRepo_Factory.create(providePulsateDailyJobDaoProvider));
      // The data manager takes eleven inputs, and many later managers take the data manager.
      // Example: the first dataManager() call builds the room manager, the request manager, the
      // user and settings use cases and each repo, all from shared cached providers, and returns
      // the cached result on later calls.
      this.pulsateDataManagerProvider = DoubleCheck.provider(PulsateDataManager_Factory.create(applicationProvider, pulsateRoomManagerProvider, pulsateRequestManagerProvider, providePulsateUserUseCasesProvider, providePulsateSettingsUseCasesProvider, providePulsateBeaconRepoProvider, providePulsateGeofenceRepoProvider, providePulsateLocationRepoProvider, providePulsateScreenRecordRepoProvider, providePulsateLogsRepoProvider, pulsateDailyJobRepoProvider));
      // The base Retrofit takes only the module, with no client or Gson. The NewRelic Retrofit
      // below combines it with the base client and Gson.
      this.provideBaseRetrofitProvider = DoubleCheck.provider(PulsateBaseNetworkModule_ProvideBaseRetrofitFactory.create(pulsateBaseNetworkModuleParam));
      // One Gson per component. gson() returns it, and it is also passed into the NewRelic
      // Retrofit.
      this.provideGsonProvider = DoubleCheck.provider(PulsateBaseNetworkModule_ProvideGsonFactory.create(pulsateBaseNetworkModuleParam));
      this.providePulsateNewRelicRetrofitProvider = DoubleCheck.provider(PulsateNewRelicModule_ProvidePulsateNewRelicRetrofitFactory.create(pulsateNewRelicModuleParam, provideBaseClientProvider, provideBaseRetrofitProvider, provideGsonProvider));
      // NewRelic chain: Retrofit, then API, then a repo that also takes the DAO, then use cases,
      // then the manager.
      this.pulsateNewRelicAPIProvider = DoubleCheck.provider(PulsateNewRelicAPI_Factory.create(providePulsateNewRelicRetrofitProvider));
      this.providePulsateNewRelicRepoProvider = DoubleCheck.provider(PulsateNewRelicModule_ProvidePulsateNewRelicRepoFactory.create(pulsateNewRelicModuleParam, pulsateNewRelicAPIProvider, providePulsateNewRelicDaoProvider));
      this.providePulsateNewRelicUseCasesProvider = DoubleCheck.provider(PulsateNewRelicModule_ProvidePulsateNewRelicUseCasesFactory.create(pulsateNewRelicModuleParam, providePulsateNewRelicRepoProvider));
      // The manager also needs the data manager. It is consumed by Pulsate and by the geofencing
      // client.
      this.pulsateNewRelicManagerProvider = DoubleCheck.provider(PulsateNewRelicManager_Factory.create(pulsateDataManagerProvider, providePulsateNewRelicUseCasesProvider));
      // Built from the Application alone. Pulsate receives it, and networkConnectionMonitor()
      // returns the same cached instance.
      this.pulsateNetworkConnectionMonitorProvider = DoubleCheck.provider(PulsateNetworkConnectionMonitor_Factory.create(applicationProvider));
      // Wired after all of its inputs: the screen recorder from initialize, and the NewRelic
      // manager and network monitor just above. pulsate() returns this instance.
      this.pulsateProvider = DoubleCheck.provider(Pulsate_Factory.create(applicationProvider, pulsateScreenRecorderProvider, pulsateNewRelicManagerProvider, pulsateNetworkConnectionMonitorProvider, providePulsateSettingsUseCasesProvider));
      // The feed use cases depend on the feed repo and the request manager. Both the FCM manager
      // and the feed manager below share this one cached instance.
      this.providePulsateFeedUseCasesProvider = DoubleCheck.provider(PulsateFeedModule_ProvidePulsateFeedUseCasesFactory.create(pulsateFeedModuleParam, providePulsateFeedRepoProvider, pulsateRequestManagerProvider));
      // The FCM manager combines the data manager, the user use cases and the feed use cases.
      this.pulsateFcmManagerProvider = DoubleCheck.provider(PulsateFcmManager_Factory.create(pulsateDataManagerProvider, providePulsateUserUseCasesProvider, providePulsateFeedUseCasesProvider));
      // Assigned before the feed manager, which takes it as an input. The inbox manager itself
      // needs only the Application and the user use cases.
      this.pulsateInboxManagerProvider = DoubleCheck.provider(PulsateInboxManager_Factory.create(applicationProvider, providePulsateUserUseCasesProvider));
      // Built from the Application only, and assigned here because the feed manager needs it.
      // utils() returns the same instance.
      this.pulsateUtilsProvider = DoubleCheck.provider(PulsateUtils_Factory.create(applicationProvider));
      // The feed manager takes seven inputs. Three of them (the inbox manager, the utils and the
      // feed use cases) were assigned just above.
      this.pulsateFeedManagerProvider = DoubleCheck.provider(PulsateFeedManager_Factory.create(applicationProvider, pulsateInboxManagerProvider, pulsateUtilsProvider, pulsateDataManagerProvider, providePulsateSettingsUseCasesProvider, providePulsateUserUseCasesProvider, providePulsateFeedUseCasesProvider));
      // The in-app chain starts with a private manager built from the Application and the user and
      // settings use cases. No accessor in this class returns that private manager.
      this.pulsateInAppManagerPrivateProvider = DoubleCheck.provider(PulsateInAppManagerPrivate_Factory.create(applicationProvider, providePulsateUserUseCasesProvider, providePulsateSettingsUseCasesProvider));
      // The public in-app manager wraps the private one and adds the data manager. The user
      // manager in initialize3 takes this public instance.
      this.pulsateInAppManagerProvider = DoubleCheck.provider(PulsateInAppManager_Factory.create(pulsateInAppManagerPrivateProvider, providePulsateUserUseCasesProvider, providePulsateSettingsUseCasesProvider, pulsateDataManagerProvider));
      // The beacon manager is one of two inputs to the private location manager; the other is the
      // geofence manager built below.
      this.pulsateBeaconManagerProvider = DoubleCheck.provider(PulsateBeaconManager_Factory.create(applicationProvider, pulsateDataManagerProvider, providePulsateUserUseCasesProvider));
      // The location client and the geofencing client both come from the geofence module and both
      // feed the geofence manager. Each client is also exposed by its own accessor.
      this.providePulsateLocationClientProvider = DoubleCheck.provider(PulsateGeofenceModule_ProvidePulsateLocationClientFactory.create(pulsateGeofenceModuleParam, applicationProvider, pulsateDataManagerProvider));
      // Unlike the location client, this one also takes the user use cases and the NewRelic
      // manager, which is why it comes after initialize2 has set that manager.
      this.providePulsateGeofencingClientProvider = DoubleCheck.provider(PulsateGeofenceModule_ProvidePulsateGeofencingClientFactory.create(pulsateGeofenceModuleParam, applicationProvider, pulsateDataManagerProvider, providePulsateUserUseCasesProvider, pulsateNewRelicManagerProvider));
      // Needs the two clients just assigned, so it must follow them.
      this.pulsateGeofenceManagerProvider = DoubleCheck.provider(PulsateGeofenceManager_Factory.create(applicationProvider, providePulsateLocationClientProvider, providePulsateGeofencingClientProvider, pulsateDataManagerProvider, providePulsateUserUseCasesProvider));
      // Joins the beacon and geofence managers. locationManager() returns this object, not the
      // PulsateLocationManager built below.
      this.pulsateLocationManagerPrivateProvider = DoubleCheck.provider(PulsateLocationManagerPrivate_Factory.create(pulsateBeaconManagerProvider, pulsateGeofenceManagerProvider, pulsateDataManagerProvider, providePulsateUserUseCasesProvider));
      // Has no inputs, but it is still wrapped in DoubleCheck, so it is created once per
      // component.
      this.pulsateLocationPermissionManagerPrivateProvider = DoubleCheck.provider(PulsateLocationPermissionManagerPrivate_Factory.create());
      // In this class, the public location manager is reached only through PulsateManager; no
      // accessor returns it directly.
      this.pulsateLocationManagerProvider = DoubleCheck.provider(PulsateLocationManager_Factory.create(pulsateLocationManagerPrivateProvider, pulsateLocationPermissionManagerPrivateProvider, pulsateDataManagerProvider, providePulsateUserUseCasesProvider));
      // Has no inputs. It is assigned here because initialize3 passes it to the session manager,
      // and pulsateLifecycleManager() returns the same instance.
      this.pulsateLifecycleManagerProvider = DoubleCheck.provider(PulsateLifecycleManager_Factory.create());
    }

    /**
     * Last part of the wiring: the session, user and top-level managers, the debug tools, the
     * helpers.
     */
    private void initialize3(final PulsateAppContextModule pulsateAppContextModuleParam,
        final PulsateDataManagerModule pulsateDataManagerModuleParam,
        final PulsateBaseNetworkModule pulsateBaseNetworkModuleParam,
        final PulsateNewRelicModule pulsateNewRelicModuleParam,
        final PulsateFeedModule pulsateFeedModuleParam,
        final PulsateCoroutineModule pulsateCoroutineModuleParam,
        final PulsateUseCaseModule pulsateUseCaseModuleParam,
        final PulsateGeofenceModule pulsateGeofenceModuleParam,
        final PulsateScreenRecorderModule pulsateScreenRecorderModuleParam) {
      // Session use cases take only the use case module, unlike the settings and user use cases,
      // which need a repo, the scope and the handler.
      this.providePulsateSessionUseCasesProvider = DoubleCheck.provider(PulsateUseCaseModule_ProvidePulsateSessionUseCasesFactory.create(pulsateUseCaseModuleParam));
      // Combines the lifecycle manager from initialize2 with the settings and session use cases.
      this.pulsateSessionManagerProvider = DoubleCheck.provider(PulsateSessionManager_Factory.create(pulsateLifecycleManagerProvider, providePulsateSettingsUseCasesProvider, providePulsateSessionUseCasesProvider));
      // Depends on the public in-app manager and the data manager. In this class it is an input to
      // PulsateManager only.
      this.pulsateUserManagerProvider = DoubleCheck.provider(PulsateUserManager_Factory.create(applicationProvider, pulsateInAppManagerProvider, pulsateDataManagerProvider, providePulsateUserUseCasesProvider));
      // The top of the graph. It takes the location, session, feed, in-app, user and FCM managers,
      // so its first get() builds each of those chains that is not already built.
      this.pulsateManagerProvider = DoubleCheck.provider(PulsateManager_Factory.create(applicationProvider, pulsateLocationManagerProvider, pulsateSessionManagerProvider, pulsateFeedManagerProvider, pulsateInAppManagerProvider, pulsateUserManagerProvider, pulsateFcmManagerProvider));
      // Has no inputs. The debug manager on the next line uses it together with the request
      // manager, the data manager and the settings use cases.
      this.pulsateDebugDataManagerProvider = DoubleCheck.provider(PulsateDebugDataManager_Factory.create());
      this.pulsateDebugManagerProvider = DoubleCheck.provider(PulsateDebugManager_Factory.create(applicationProvider, pulsateDebugDataManagerProvider, pulsateRequestManagerProvider, pulsateDataManagerProvider, providePulsateSettingsUseCasesProvider));
      // Depends only on the data manager. coroutineHelper() returns it.
      this.pulsateManagerCoroutineHelperProvider = DoubleCheck.provider(PulsateManagerCoroutineHelper_Factory.create(pulsateDataManagerProvider));
    }

    /**
     * Each accessor below calls get() on a DoubleCheck provider, so repeated calls on one
     * component return the same object, and the first call is the one that constructs it.
     */
    @Override
    public Application application() {
      // Returns the Application from the app context module; this object sits at the root of most
      // chains here.
      return applicationProvider.get();
    }

    @Override
    public Pulsate pulsate() {
      // The first call builds Pulsate together with the screen recorder, the NewRelic manager and
      // its data manager, the network monitor and the settings use cases.
      return pulsateProvider.get();
    }

    @Override
    public PulsateManager pulsateManager() {
      // Usually the costliest first call, since it builds PulsateManager and every manager chain
      // it takes.
      return pulsateManagerProvider.get();
    }

    @Override
    public PulsateLifecycleManager pulsateLifecycleManager() {
      // The same lifecycle manager the session manager received.
      return pulsateLifecycleManagerProvider.get();
    }

    @Override
    public PulsateDataManager dataManager() {
      // The same data manager shared by the NewRelic, FCM, feed, in-app, beacon, geofence,
      // location, user, debug and coroutine helper providers.
      return pulsateDataManagerProvider.get();
    }

    @Override
    public PulsateInboxManager inboxManager() {
      // The same inbox manager that was passed into the feed manager.
      return pulsateInboxManagerProvider.get();
    }

    @Override
    public PulsateInAppManager inAppManager() {
      // Returns the public in-app manager, the one the user manager holds; the private in-app
      // manager has no accessor.
      return pulsateInAppManagerProvider.get();
    }

    @Override
    public PulsateLocationManagerPrivate locationManager() {
      // Despite its name, this returns PulsateLocationManagerPrivate, the object that combines the
      // beacon and geofence managers.
      return pulsateLocationManagerPrivateProvider.get();
    }

    @Override
    public PulsateGeofencingClient pulsateGeofencingClient() {
      // The same geofencing client the geofence manager received.
      return providePulsateGeofencingClientProvider.get();
    }

    @Override
    public PulsateLocationClient pulsateLocationClient() {
      // The same location client the geofence manager received.
      return providePulsateLocationClientProvider.get();
    }

    @Override
    public PulsateNewRelicManager pulsateNewRelicManager() {
      // The same NewRelic manager that Pulsate and the geofencing client were built with.
      return pulsateNewRelicManagerProvider.get();
    }

    @Override
    public PulsateSessionManager sessionManager() {
      // The first call also builds the lifecycle manager and the settings and session use cases,
      // if they do not exist yet.
      return pulsateSessionManagerProvider.get();
    }

    @Override
    public PulsateFeedManager feedManager() {
      // The first call builds the inbox manager, utils, data manager and feed use cases as needed.
      return pulsateFeedManagerProvider.get();
    }

    @Override
    public PulsateDebugManager pulsateDebugManager() {
      // The first call builds the debug data manager, the request manager and the data manager as
      // needed.
      return pulsateDebugManagerProvider.get();
    }

    @Override
    public PulsateManagerCoroutineHelper coroutineHelper() {
      // The first call builds the data manager if no earlier call has done so.
      return pulsateManagerCoroutineHelperProvider.get();
    }

    @Override
    public PulsateUtils utils() {
      // The same utils instance that was passed into the feed manager.
      return pulsateUtilsProvider.get();
    }

    @Override
    public Gson gson() {
      // The same Gson instance used to build the NewRelic Retrofit.
      return provideGsonProvider.get();
    }

    @Override
    public PulsateRequestManager pulsateRequestManager() {
      // The request manager shared by the data manager, the feed use cases and the debug manager.
      return pulsateRequestManagerProvider.get();
    }

    @Override
    public PulsateNetworkConnectionMonitor networkConnectionMonitor() {
      // The same monitor that Pulsate was built with.
      return pulsateNetworkConnectionMonitorProvider.get();
    }

    /**
     * Returns the handler built by the network module, the one passed to the interceptors.
     */
    @Override
    public PulsateRequestThrottleHandler throttleHandler() {
      // The first call also builds the settings use cases it depends on, and through them the
      // settings repo, the database and the coroutine scope.
      return providePulsateThrottleHandlerProvider.get();
    }

    @Override
    public PulsateInterceptorProvider interceptorProvider() {
      // The same interceptor provider that the base client and the request manager were built
      // with.
      return providePulsateInterceptorsProvider.get();
    }

    @Override
    public PulsateFeedUseCases feedUseCases() {
      // The first call builds the feed repo and request manager chains if they do not exist yet.
      return providePulsateFeedUseCasesProvider.get();
    }

    @Override
    public PulsateUserUseCases userUseCases() {
      // Backed by the user repo, the component's coroutine scope and its exception handler. Many
      // managers hold this same instance.
      return providePulsateUserUseCasesProvider.get();
    }

    @Override
    public PulsateSettingsUseCases settingsUseCases() {
      // Backed by the settings repo, the Application, the scope and the exception handler. It is
      // the instance given to the throttle handler and the interceptors.
      return providePulsateSettingsUseCasesProvider.get();
    }

    @Override
    public PulsateSessionUseCases sessionUseCases() {
      // Built from the use case module alone; the session manager holds the same instance.
      return providePulsateSessionUseCasesProvider.get();
    }
  }
}
