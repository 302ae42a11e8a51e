/*
 * Keeps the SDK's session state in step with app lifecycle events and with calls from the public
 * session API. The first app start after any other app event starts a session for the active
 * user's alias on mScope, and app stop ends the session. Results of start, end and logout arrive
 * as PulsateResource values. Their handlers set mIsSessionActive and mIsSessionStarting, call any
 * request listener, and pass a session event to the lifecycle manager. When a successful start
 * event arrives, handleSessionEvent stores its time in settings, and authorization data is written
 * to settings before an access token is requested.
 */
package com.obvora.internal.features.session

import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.listener.IPulsateRequestListener
import com.obvora.external.pulsate.manager.sub.IPulsateSessionManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateResource
import com.obvora.internal.data.model.session.PulsateStartAndGetData
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.session.use_case.PulsateSessionUseCases
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.features.settings.use_case.actions.settings.updates.PulsateUpdateAppID
import com.obvora.internal.features.settings.use_case.actions.settings.updates.PulsateUpdateAppKey
import com.obvora.internal.features.settings.use_case.actions.settings.updates.PulsateUpdateLastSessionStart
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.PulsateLifecycleManager
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch

@Singleton
internal class PulsateSessionManager @Inject constructor(
    private val pulsateLifecycleManager: PulsateLifecycleManager,
    private val settingsUseCases: PulsateSettingsUseCases,
    private val sessionUseCases: PulsateSessionUseCases,
) : PulsateLifecycleListener(), IPulsateSessionManager {
    /**
     * Set true when a start result is Success or Blocked, and false when it is Error. Any end or
     * logout result also sets it false.
     */
    var mIsSessionActive = false
    /**
     * Each result handler here resets this to false before it looks at the resource.
     */
    var mIsSessionStarting: Boolean = false

    /**
     * Holds the previous app event so that a repeat of the same event name can be skipped; it is
     * null until the first event.
     */
    private var mLastEvent: PulsateAppEvent? = null

    companion object {
        var shouldUseGetData: Boolean = false
    }

    init {
        log("PulsateSessionManager - init")
    }

    override fun onPulsateSessionEvent(event: PulsateSessionEvent){
        handleSessionEvent(event)
    }

    override fun onPulsateAppEvent(event: PulsateAppEvent) {
        // Events are compared by name only. OnAppStart followed by OnAppStart drops the second,
        // but OnAppStart, OnAppStop, OnAppStart lets each through. On the first event the safe
        // call yields null, which no real name equals.
        if (event.name == mLastEvent?.name){
            log("onPulsateAppEvent - duplicate event - ${event.name}")
            return
        }

        /// Update Last Event
        mLastEvent = event

        // The alias is looked up inside the coroutine through the DI graph, and no listener is
        // passed. The start result therefore shows only in the state fields and the lifecycle
        // events.
        if (event is PulsateAppEvent.OnAppStart) {
            mScope.launch(mHandler) {
                val userUseCases = PulsateProvider.getDI().userUseCases()
                val currentUser = userUseCases.getActiveUserAlias()
                startPulsateSessionForAlias(currentUser.alias, null)
            }
        }
        else if (event is PulsateAppEvent.OnAppStop) {
            // Ends the session asynchronously; no listener is involved on this path.
            mScope.launch(mHandler) {
                sessionUseCases.endSession()
            }
        }
    }

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {
    }

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {
    }

    private fun handleSessionEvent(event: PulsateSessionEvent) {
        log("PulsateSessionManager - handleSessionEvent()")
        // Only a successful start does any work here; every other session event returns at once.
        when(event) {
            PulsateSessionEvent.OnDefault -> return
            is PulsateSessionEvent.OnPulsateSessionStart -> {
                if (event.success) {
                    // Stores the wall-clock time in milliseconds. A start event with success false
                    // stores nothing.
                    settingsUseCases.updateSettings(PulsateUpdateLastSessionStart(System.currentTimeMillis()))
                }
            }

            is PulsateSessionEvent.OnPulsateSessionBlock -> return
            is PulsateSessionEvent.OnPulsateSessionEnd -> return
            is PulsateSessionEvent.OnPulsateLogout -> return
        }
    }

    override fun setAuthorizationData(authData: PulsateAuthData) {
        log("PulsateSessionManager - setAuthorizationData(authData = $authData)")
        saveAuthData(authData)
    }

    private fun saveAuthData(authData: PulsateAuthData) {
        log("PulsateSessionManager - saveAuthData(authData = $authData)")
        // The id and key are saved first; the token request below also receives them directly as
        // arguments.
        settingsUseCases.updateSettings(PulsateUpdateAppID(authData.mAppId))
        settingsUseCases.updateSettings(PulsateUpdateAppKey(authData.mAppKey))
        // The requests take the token kept by getAccessToken: it follows the new id and key.
        settingsUseCases.getAccessToken(authData.mAppId, authData.mAppKey)
    }

    override fun startPulsateSession(requestListener: IPulsateRequestListener?) {
        log("PulsateSessionManager - startPulsateSession(requestListener = $requestListener)")
        // Delegates with an empty alias string.
        startPulsateSessionForAlias("", requestListener)
    }

    override fun startPulsateSessionForAlias(alias: String, requestListener: IPulsateRequestListener?) {
        log("PulsateSessionManager - startPulsateSessionForAlias(alias = $alias, requestListener = $requestListener)")
        // Returns at once. The use case runs in the coroutine, so the listener is called later,
        // from inside mScope.
        mScope.launch(mHandler) {
            val resource = sessionUseCases.startSession(alias)

            handleSessionStartResource(resource, requestListener)
        }
    }

    override fun logoutCurrentAlias(requestListener: IPulsateRequestListener?) {
        log("PulsateSessionManager - logoutCurrentAlias(requestListener = $requestListener)")
        // Logout runs entirely in the use case, which takes the listener; this class does not call
        // handleLogoutResource itself.
        sessionUseCases.logout(requestListener)
    }

    /**
     * Turns one start result into state, an optional listener callback and a session event.
     * Blocked, Error and Success are each tested; any other resource type changes only
     * mIsSessionStarting.
     */
    private fun handleSessionStartResource(resource: PulsateResource<PulsateStartAndGetData>, requestListener: IPulsateRequestListener?) {
        log("PulsateSessionManager - handleSessionStartResource(resource = $resource, requestListener = $requestListener, aliasChanged = " +
                "${resource.data?.aliasChanged})")

        mIsSessionStarting = false

        if (resource is PulsateResource.Success) {
            /// SUCCESSful
            log("PulsateSessionManager - handleSessionStartResource() - Success")

            mIsSessionActive = true

            requestListener?.onSuccess()

            // aliasChanged falls back to false when the resource carries no data, so a success
            // without payload never counts as an alias change.
            pulsateLifecycleManager.onPulsateSessionEvent(
                PulsateSessionEvent.OnPulsateSessionStart(success = true, aliasChanged = resource.data?.aliasChanged ?: false, pulsateStartAndGetData = resource.data),
            )
        }
        else if (resource is PulsateResource.Blocked) {
            log("PulsateSessionManager - handleSessionStartResource() - Blocked")

            // A blocked start counts as active and calls onSuccess, like a success, but it sends
            // OnPulsateSessionBlock instead of a start event.
            mIsSessionActive = true

            requestListener?.onSuccess()

            pulsateLifecycleManager.onPulsateSessionEvent(
                PulsateSessionEvent.OnPulsateSessionBlock
            )
        }
        else if (resource is PulsateResource.Error) {
            /// ERROR
            log("PulsateSessionManager - handleSessionStartResource() - Error - ${resource.error}")

            // On failure the listener gets resource.error, which can be null. The event carries
            // success false and no payload, though aliasChanged is still read from any data
            // present.
            mIsSessionActive = false

            resource.error?.printStackTrace()
            requestListener?.onError(resource.error)

            pulsateLifecycleManager.onPulsateSessionEvent(
                PulsateSessionEvent.OnPulsateSessionStart(success = false, aliasChanged = resource.data?.aliasChanged ?: false, pulsateStartAndGetData = null),
            )
        }
    }

    /**
     * Clears both flags whatever the result. Success sends OnPulsateSessionEnd(true) without
     * calling the listener. Error calls onError and sends OnPulsateSessionEnd(false). Blocked does
     * nothing beyond clearing the flags.
     */
    fun handleEndSessionResource(resource: PulsateResource<Boolean>, requestListener: IPulsateRequestListener?) {
        log("PulsateSessionManager - handleEndSessionResource(resource = $resource, requestListener = $requestListener)")

        mIsSessionStarting = false
        mIsSessionActive = false

        if (resource is PulsateResource.Success) {
            /// OK
            log("PulsateSessionManager - handleEndSessionResource() - PulsateResource.Success")

            pulsateLifecycleManager.onPulsateSessionEvent(
                PulsateSessionEvent.OnPulsateSessionEnd(true),
            )
        } else if (resource is PulsateResource.Error) {
            /// ERROR
            log("PulsateSessionManager - handleEndSessionResource() - PulsateResource.Error - ${resource.error}")

            resource.error?.printStackTrace()
            requestListener?.onError(resource.error)

            pulsateLifecycleManager.onPulsateSessionEvent(
                PulsateSessionEvent.OnPulsateSessionEnd(false),
            )
        } else if (resource is PulsateResource.Blocked) {

        }
    }

    /**
     * Same shape as handleEndSessionResource, except that Success also calls the listener's
     * onSuccess before sending OnPulsateLogout(true).
     */
    fun handleLogoutResource(resource: PulsateResource<Boolean>, requestListener: IPulsateRequestListener?) {
        log("PulsateSessionManager - handleLogoutResource(resource = $resource, requestListener = $requestListener)")

        mIsSessionStarting = false
        mIsSessionActive = false

        if (resource is PulsateResource.Success) {
            /// OK
            log("PulsateSessionManager - handleLogoutResource() - PulsateResource.Success")

            requestListener?.onSuccess()

            pulsateLifecycleManager.onPulsateSessionEvent(
                PulsateSessionEvent.OnPulsateLogout(true),
            )
        } else if (resource is PulsateResource.Error) {
            /// ERROR
            log("PulsateSessionManager - handleLogoutResource() - PulsateResource.Error - ${resource.error}")

            resource.error?.printStackTrace()
            requestListener?.onError(resource.error)

            pulsateLifecycleManager.onPulsateSessionEvent(
                PulsateSessionEvent.OnPulsateLogout(false),
            )
        } else if (resource is PulsateResource.Blocked) {

        }
    }

    /**
     * Every message from this class goes through the debug logger under the session-manager log
     * switch and tag.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_SESSION_MANAGER, PulsateLogTag.PULSATE_SESSION_MANAGER, message)
    }
}
