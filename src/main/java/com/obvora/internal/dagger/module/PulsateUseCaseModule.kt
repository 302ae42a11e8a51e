/*
 * Dagger module that assembles the user, settings and session use-case bundles. Each provider
 * builds individual use-case objects and passes them by position into a bundle class. In the user
 * and settings bundles, use cases that touch the same kind of data are grouped and handed one
 * shared Mutex, along with the common CoroutineScope and CoroutineExceptionHandler. Because every
 * provider is @Singleton, each bundle and its mutexes are created once per component and shared by
 * every injection site.
 */
package com.obvora.internal.dagger.module

import android.app.Application

import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.data.room.user.PulsateUserRepo
import com.obvora.internal.features.session.use_case.PulsateSessionUseCases
import com.obvora.internal.features.session.use_case.actions.PulsateEndSession
import com.obvora.internal.features.session.use_case.actions.PulsateLogout
import com.obvora.internal.features.session.use_case.actions.PulsateStartSession
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.features.settings.use_case.actions.PulsateGetAccessToken
import com.obvora.internal.features.settings.use_case.actions.blacklist.PulsateDeleteBlacklist
import com.obvora.internal.features.settings.use_case.actions.blacklist.PulsateInsertBlacklist
import com.obvora.internal.features.settings.use_case.actions.blacklist.PulsateIsTokenInBlacklist
import com.obvora.internal.features.settings.use_case.actions.feature.PulsateGetFeatureFlags
import com.obvora.internal.features.settings.use_case.actions.feature.PulsateInsertFeatureFlags
import com.obvora.internal.features.settings.use_case.actions.internal_settings.PulsateGetInternalSettings
import com.obvora.internal.features.settings.use_case.actions.internal_settings.PulsateUpdateInternalSettings
import com.obvora.internal.features.settings.use_case.actions.settings.PulsateGetSettings
import com.obvora.internal.features.settings.use_case.actions.settings.PulsateUpdateSettings
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.features.user.use_case.cases.PulsateGetActiveUserAlias
import com.obvora.internal.features.user.use_case.cases.PulsateSetActiveUserAlias
import com.obvora.internal.features.user.use_case.cases.actions.PulsateDeleteUserActions
import com.obvora.internal.features.user.use_case.cases.actions.PulsateGetUserActions
import com.obvora.internal.features.user.use_case.cases.actions.PulsateInsertUserAction
import com.obvora.internal.features.user.use_case.cases.data.PulsateGetUserData
import com.obvora.internal.features.user.use_case.cases.data.PulsateSendUpdateUserRequest
import com.obvora.internal.features.user.use_case.cases.data.PulsateUpdateUserData
import com.obvora.internal.features.user.use_case.cases.updates.PulsateDeleteUserUpdates
import com.obvora.internal.features.user.use_case.cases.updates.PulsateGetUserUpdates
import com.obvora.internal.features.user.use_case.cases.updates.PulsateInsertUserUpdates

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

@Module
internal class PulsateUseCaseModule {

    /**
     * Dagger calls this once per component and returns the same bundle to every injection site, so
     * the four mutexes created below exist exactly once per component.
     */
    @Provides
    @Singleton
    fun providePulsateUserUseCases(
        repo: PulsateUserRepo,
        scope: CoroutineScope,
        handler: CoroutineExceptionHandler,
    ): PulsateUserUseCases{

        // The update and read use cases for user data share this lock. Each group gets a fresh
        // Mutex, so a holder in one group never blocks a use case in another group.
        val userDataMutex = Mutex()
        // Takes only the repo and is not given the mutex, scope or handler that the other user use
        // cases receive.
        val sendUpdateUserRequestClosure = PulsateSendUpdateUserRequest(repo)
        val updateUserDataClosure = PulsateUpdateUserData(repo, userDataMutex, scope, handler)
        val getUserDataClosure = PulsateGetUserData(repo, userDataMutex, scope, handler)

        // Alias get and set share a lock separate from the user-data lock.
        val activeUserMutex = Mutex()
        val getActiveUserAliasClosure = PulsateGetActiveUserAlias(repo, activeUserMutex, scope, handler)
        val setActiveUserAliasClosure = PulsateSetActiveUserAlias(repo, activeUserMutex, scope, handler)

        val userUpdatesMutex = Mutex()
        val deleteUserUpdatesClosure = PulsateDeleteUserUpdates(repo, userUpdatesMutex, scope, handler)
        val getUserUpdatesClosure = PulsateGetUserUpdates(repo, userUpdatesMutex, scope, handler)
        val insertUserUpdatesClosure = PulsateInsertUserUpdates(repo, userUpdatesMutex, scope, handler)

        val userActionsMutex = Mutex()
        val deleteUserActionsClosure = PulsateDeleteUserActions(repo, userActionsMutex, scope, handler)
        val getUserActionsClosure = PulsateGetUserActions(repo, userActionsMutex, scope, handler)
        val insertUserActionClosure = PulsateInsertUserAction(repo, userActionsMutex, scope, handler)

        // Arguments are passed by position, in the order the PulsateUserUseCases constructor
        // declares them.
        return PulsateUserUseCases(
            sendUpdateUserRequestClosure,
            updateUserDataClosure,
            getUserDataClosure,
            getActiveUserAliasClosure,
            setActiveUserAliasClosure,
            deleteUserUpdatesClosure,
            getUserUpdatesClosure,
            insertUserUpdatesClosure,
            deleteUserActionsClosure,
            getUserActionsClosure,
            insertUserActionClosure )
    }

    /**
     * Follows the same pattern as the user bundle, with four groups: blacklist, feature flags,
     * settings and internal settings, each with its own Mutex.
     */
    @Provides
    @Singleton
    fun providePulsateSettingsUseCases(
        app: Application,
        repo: PulsateSettingsRepo,
        scope: CoroutineScope,
        handler: CoroutineExceptionHandler,
    ): PulsateSettingsUseCases{

        val blacklistMutex = Mutex()
        val deleteBlacklistClosure = PulsateDeleteBlacklist(repo, blacklistMutex, scope, handler)
        val insertBlacklistClosure = PulsateInsertBlacklist(repo, blacklistMutex, scope, handler)
        // The blacklist check takes only the repo and does not share the blacklist Mutex with the
        // insert and delete use cases.
        val isTokenInBlacklistClosure = PulsateIsTokenInBlacklist(repo)

        val featureFlagsMutex = Mutex()
        val insertFeatureFlagsClosure = PulsateInsertFeatureFlags(repo, featureFlagsMutex, scope, handler)
        val getFeatureFlagsClosure = PulsateGetFeatureFlags(repo, featureFlagsMutex, scope, handler)

        val settingsMutex = Mutex()
        // The access-token use case is the only one here that also receives the Application, and
        // it shares the settings lock with get and update settings.
        val getAccessTokenClosure = PulsateGetAccessToken(app, repo,  settingsMutex, scope, handler)
        val getSettingsClosure = PulsateGetSettings(repo, settingsMutex, scope,  handler)
        val updateSettingsClosure = PulsateUpdateSettings(repo, settingsMutex, scope, handler)

        // Internal settings get a lock separate from the regular settings, so the two groups never
        // wait on each other's Mutex.
        val settingsInternalMutex = Mutex()
        val getInternalSettings = PulsateGetInternalSettings(repo, settingsInternalMutex, scope,  handler)
        val updateInternalSettings = PulsateUpdateInternalSettings(repo, settingsInternalMutex, scope, handler)
        // Ten use cases are passed by position. getInternalSettings and updateInternalSettings
        // lack the Closure suffix but still fill the last two slots.
        return PulsateSettingsUseCases(
            deleteBlacklistClosure,
            insertBlacklistClosure,
            isTokenInBlacklistClosure,
            insertFeatureFlagsClosure,
            getFeatureFlagsClosure,
            getAccessTokenClosure,
            getSettingsClosure,
            updateSettingsClosure,
            getInternalSettings,
            updateInternalSettings
        )
    }

    @Provides
    @Singleton
    fun providePulsateSessionUseCases(): PulsateSessionUseCases{

        val startSession = PulsateStartSession()
        val endSession = PulsateEndSession()
        val logout = PulsateLogout()

        return PulsateSessionUseCases(startSession, endSession, logout)
    }
}
