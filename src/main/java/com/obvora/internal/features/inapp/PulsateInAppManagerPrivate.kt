/*
 * Decides when a campaign in-app message is shown over the current activity, shows it, and records
 * what happens to it as user actions. Requests from sessions, events, the stored message and test
 * assets all go through tryToShowInAppMessage: it waits 1.5 s in a coroutine, checks canShowInApp,
 * builds the view on the main thread and shows it. A retryable failure goes to
 * retryShowInAppMessage, which waits longer on each round and calls back in. Lifecycle events and
 * the view's dismiss and click callbacks change the shared state: the stored notification, the
 * built view, the visible flag and the two jobs. deleteInAppMessage ends each cycle by clearing
 * all of it.
 */
package com.obvora.internal.features.inapp

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.obvora.external.pulsate.common.PulsateError
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.data.network.dto.response.session.inappnotification.PulsateInAppNotificationDTO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.features.analytics.stats.PulsateInAppEventConstants
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.inapp.entities.IPulsateInApp
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder.IPulsateInAppListener.PulsateClickType
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import com.obvora.internal.util.PulsateUtils
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton, so the stored notification, the visible flag and the jobs are shared by every caller
 * and by the lifecycle callbacks.
 */
@Singleton
internal class PulsateInAppManagerPrivate @Inject constructor(private val mApplication: Application,
                                                              private val mPulsateUserUseCases : PulsateUserUseCases,
                                                              private val mPulsateSettingsUseCases: PulsateSettingsUseCases) : PulsateLifecycleListener(){

    /**
     * The notification most recently taken into a show attempt. Its send flags gate the events in
     * sendInAppEvent, and a resume shows it again until deleteInAppMessage sets it to null.
     */
    private var mPulsateInAppNotification: PulsateInAppNotification? = null
    private var mPulsateInApp: IPulsateInApp? = null
    /**
     * Set only after showInApp succeeds. While it is true, canShowInApp answers InAppVisible, so a
     * second message waits and retries. Pause, dismiss, click, delete and the test entry point
     * reset it.
     */
    private var mPopupVisible: Boolean = false
    private var mShowInAppJob: Job? = null
    /**
     * Holds the delayed call back into tryToShowInAppMessage. Each new attempt, a successful check
     * and deleteInAppMessage cancel it.
     */
    internal var mRetryInAppJob: Job? = null

    init {
        log("init")
    }

    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {
    }

    override fun onPulsateAppEvent(event: PulsateAppEvent) {
        log("onPulsateAppEvent() - event: $event")
        when (event) {
            is PulsateAppEvent.OnAppStop -> {
                log("onPulsateSessionEvent() - PulsateSessionEvent.OnPulsateSessionEnd")

                // Runs as a coroutine because getUserData is a suspend call. The event is sent
                // before deleteInAppMessage because sendInAppEvent reads its once-only flag from
                // the stored notification, which the delete sets to null.
                mScope.launch {
                    val userData =  mPulsateUserUseCases.getUserData()
                    val isInAppEnabled = userData.isInAppEnabled

                    // With in-app enabled the leftover message counts as dismissed; with it
                    // disabled it counts as bounced. When nothing is stored, no event is sent.
                    if(mPulsateInAppNotification != null && isInAppEnabled) {
                        sendInAppEvent(mPulsateInAppNotification?.campaignGuid ?: "", PulsateInAppEventConstants.IN_APP_DISMISSED)
                        deleteInAppMessage()
                    } else if(mPulsateInAppNotification != null && !isInAppEnabled) {
                        sendInAppEvent(mPulsateInAppNotification?.campaignGuid ?: "", PulsateInAppEventConstants.IN_APP_BOUNCED)
                        deleteInAppMessage()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {
    }

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {
        log("onPulsateActivityEvent() - event: $event")

        // Runs only when a current activity exists, on its UI thread, so that the visible flag and
        // the view are changed from the main thread.
        mCurrentActivity?.runOnUiThread {
            when (event) {
                is PulsateActivityEvent.OnActivityResumed -> {
                    log("onPulsateActivityEvent() - PulsateActivityEvent.OnActivityResumed")
                    // Retries the stored message without force on every resume. The user-enabled
                    // check therefore still applies, and a null or empty notification returns at
                    // once.
                    tryToShowInAppMessage(mPulsateInAppNotification, 0L, false)

                }
                is PulsateActivityEvent.OnActivityPaused -> {
                    log("onPulsateActivityEvent() - PulsateActivityEvent.OnActivityPaused")
                    // The paused activity can no longer show the popup, so the flag is cleared.
                    // This lets the next resume pass canShowInApp and show the stored message
                    // again.
                    mPopupVisible = false
                    mPulsateInApp?.swapActivity()

                }
                else -> {}
            }
        }
    }


    /**
     * Shows the stored message with force, which skips only the user-enabled check in
     * canShowInApp. The activity and validity checks still apply.
     */
    fun showLastInApp() {
        log("showLastInAppNotification")
        try {
            tryToShowInAppMessage(mPulsateInAppNotification, 0L, true)
        } catch (e: java.lang.Exception) {
            log("showLastInAppNotification - error: $e")
        }
    }

    fun showInAppMessageFromSession(inAppNotification: PulsateInAppNotification?) {
        log("showInAppMessageFromSession - inAppNotification: $inAppNotification")

        // == uses the notification's equals. A repeat of the stored message, or null when nothing
        // is stored, does not restart the 1.5 s wait or send a second delivery.
        if(mPulsateInAppNotification == inAppNotification) {
            log("showInAppMessageFromSession - mPulsateInAppNotification == inAppNotification - return")
            return
        }

        tryToShowInAppMessage(inAppNotification, 0L, false)
    }

    /**
     * Same path as showInAppMessageFromSession, with the same early return for the message already
     * stored.
     */
    fun showInAppMessageFromEvent(inAppNotification: PulsateInAppNotification?) {
        log("showInAppMessageFromEvent - inAppNotification: $inAppNotification")

        if(mPulsateInAppNotification == inAppNotification) {
            log("showInAppMessageFromEvent - mPulsateInAppNotification == inAppNotification - return")
            return
        }

        tryToShowInAppMessage(inAppNotification, 0L, false)
    }

    /**
     * retry counts the rounds already made; it is 0 from every public entry point. force is
     * carried unchanged through each retry.
     */
    private fun tryToShowInAppMessage(inAppNotification: PulsateInAppNotification?, retry: Long, force: Boolean) {
        log("tryToShowInAppMessage - inAppNotification: $inAppNotification, retry: $retry, force: $force")

        if(inAppNotification == null || inAppNotification.isEmpty()) {
            log("tryToShowInAppMessage - inAppNotification == null || inAppNotification.isEmpty()")
            return
        }

        // Only one show attempt is pending at a time. A newer request cancels the previous one,
        // including a retry-driven attempt, started or still waiting.
        mShowInAppJob?.cancel()
        mRetryInAppJob?.cancel()
        mShowInAppJob = mScope.launch(mHandler) {
            log("tryToShowInAppMessage - mShowInAppJob - launch")

            if(inAppNotification == null || inAppNotification.isEmpty()) {
                log("tryToShowInAppMessage - mShowInAppJob - inAppNotification == null || inAppNotification.isEmpty()")
                return@launch
            }

            // The notification is stored only after this wait. A newer request that cancels this
            // job during the wait leaves the earlier stored notification and its flags untouched.
            delay(1500)

            mPulsateInAppNotification = inAppNotification

            // Sent after storing, so the stored notification's sendDelivery flag applies. Later
            // retries of the same object therefore do not report delivery again.
            sendInAppEvent(inAppNotification.campaignGuid, PulsateInAppEventConstants.IN_APP_DELIVERED)

            val activity: Activity? = mCurrentActivity

            val canShowInAppError = canShowInApp(activity, inAppNotification, force)

            if(!(canShowInAppError is PulsateInAppError.None)) {
                log("tryToShowInAppMessage - mShowInAppJob - inAppError !is PulsateInAppError.None - return@launch")
                // A retryable error schedules another round. InAppIsNotValid is only logged and
                // reported, and the stored notification stays set.
                handleInAppError(inAppNotification, retry, force, canShowInAppError)
                return@launch
            }

            // Cancelled again here because a retry may have been scheduled during this attempt's
            // checks.
            mRetryInAppJob?.cancel()
            try {

                log("tryToShowInAppMessage - mShowInAppJob - try")

                val inApp = buildInApp(inAppNotification)

                if(inApp == null) {
                    log("tryToShowInAppMessage - mShowInAppJob - try - inApp == null - return@launch")
                    handleInAppError(inAppNotification, retry, force, PulsateInAppError.InAppBuildFailed)
                    return@launch
                }

                log("tryToShowInAppMessage - mShowInAppJob - try - showInApp")
                mPulsateInApp = inApp
                inApp.showInApp(mCurrentActivity!!)
                mPopupVisible = true

                sendInAppEvent(inAppNotification.campaignGuid, PulsateInAppEventConstants.IN_APP_IMPRESSION)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log("tryToShowInAppMessage - mShowInAppJob - catch - error: $e")
                // Any other failure while building or showing is retryable through
                // InAppBuildException, which carries the exception's message.
                handleInAppError(inAppNotification, retry, force, PulsateInAppError.InAppBuildException(e))
            }
        }
    }

    /**
     * The checks run in a fixed order, and the first failure wins. For example, with a popup
     * visible and the activity null, the answer is InAppVisible. force skips only the user-enabled
     * check.
     */
    private suspend fun canShowInApp(activity: Activity?, inAppNotification: PulsateInAppNotification, force: Boolean): PulsateInAppError {
        log("canShowInApp()")

        if(mPopupVisible) {
            //Case: Another in-app is already visible
            return PulsateInAppError.InAppVisible
        }

        if (activity == null) {
            //Case: Activity is null - retried later
            return PulsateInAppError.ActivityNull
        }

        if(activity.isChangingConfigurations) {
            //Case: Activity is changing config - retried later
            return PulsateInAppError.ActivityChangingConfig
        }

        if(activity.isFinishing) {
            //Case: Activity is finishing - retried later
            return PulsateInAppError.ActivityFinishing
        }

        // An invalid notification stays invalid: it is reported once, not retried.
        if(!inAppNotification.isValid()) {
            //Case: In-app notification is not valid
            return PulsateInAppError.InAppIsNotValid
        }

        if(force) {
            return PulsateInAppError.None
        }

        val userData = mPulsateUserUseCases.getUserData()

        if(!userData.isInAppEnabled) {
            //Case: In-app is disabled for the user
            return PulsateInAppError.InAppIsDisabled(userData)
        }

        log("canShowInApp - true")
        return PulsateInAppError.None
    }

    /**
     * Needs a current activity; canShowInApp has already checked it for null. The settings
     * duration is multiplied by 1000, so 5 becomes 5000. The view is built on Dispatchers.Main
     * because it is added under the activity's content view.
     */
    private suspend fun buildInApp(inAppNotification: PulsateInAppNotification): IPulsateInApp? {
        log("buildInApp - inAppNotification: $inAppNotification")

        val activity: Activity = mCurrentActivity!!
        val settings = mPulsateSettingsUseCases.getSettings()
        val duration: Int = settings.inAppDuration * 1000
        val mainLayout = activity.window.decorView.findViewById(android.R.id.content) as ViewGroup

        return withContext(Dispatchers.Main) {
            buildPulsateInApp(inAppNotification, mainLayout, duration)
        }
    }

    /**
     * The listener passes the view's dismiss and click callbacks to onInAppDismiss and
     * onInAppClick. Those two methods end the message's cycle.
     */
    internal fun buildPulsateInApp(inApp: PulsateInAppNotification, parentView: ViewGroup, duration: Int): IPulsateInApp? {
        log("buildPulsateInApp - inApp: $inApp, parentView: $parentView, duration: $duration")

        return PulsateInAppBuilder()
            .inApp(inApp)
            .application(mApplication)
            .parentView(parentView)
            .duration(duration)
            .listener(object: PulsateInAppBuilder.IPulsateInAppListener {
                override fun onDismiss(dismissInApp: PulsateInAppNotification, dismissType: PulsateDismissType) {
                    onInAppDismiss(dismissInApp, dismissType)
                }

                override fun onClick(clickInApp: PulsateInAppNotification, clickType: PulsateClickType) {
                    onInAppClick(clickInApp, clickType)
                }
            })
            .build()
    }

    /**
     * Only timeout, swipe and action dismissals send an event and delete the message. Any other
     * dismiss type only clears the visible flag, so the stored message is shown again on the next
     * resume.
     */
    private fun onInAppDismiss(dismissInApp: PulsateInAppNotification, dismissType: PulsateDismissType) {
        log("onInAppDismiss - dismissInApp: $dismissInApp, dismissType: $dismissType")

        mPopupVisible = false

        if (dismissType == PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_TIMEOUT) {
            sendInAppEvent(dismissInApp.campaignGuid, PulsateInAppEventConstants.IN_APP_TIMED_OUT)
            deleteInAppMessage()
        } else if (dismissType == PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_SWIPE || dismissType == PulsateDismissType.PULSATE_IN_APP_DISMISS_EVENT_ACTION) {
            sendInAppEvent(dismissInApp.campaignGuid, PulsateInAppEventConstants.IN_APP_DISMISSED)
            deleteInAppMessage()
        }
    }

    /**
     * Every click clears the message, whatever its type. A body click is recorded as button one,
     * and other click types send no event.
     */
    private fun onInAppClick(clickInApp: PulsateInAppNotification, clickType: PulsateClickType) {
        log("onInAppClick - clickInApp: $clickInApp, clickType: $clickType")

        mPopupVisible = false

        //Send click event
        when (clickType) {
            PulsateClickType.PULSATE_IN_APP_CLICK_BODY,
            PulsateClickType.PULSATE_IN_APP_CLICK_ONE ->
                sendInAppEvent(clickInApp.campaignGuid, PulsateInAppEventConstants.IN_APP_BUTTON_CLICK_ONE)

            PulsateClickType.PULSATE_IN_APP_CLICK_TWO ->
                sendInAppEvent(clickInApp.campaignGuid, PulsateInAppEventConstants.IN_APP_BUTTON_CLICK_TWO)

            else -> {}
        }

        deleteInAppMessage()
    }

    /**
     * Example: the first failure comes with retry 0, waits 1000 ms and tries again with retry 1.
     * The round with retry 10 waits 11000 ms, and a failure in that attempt, which runs with retry
     * 11, passes the limit. Up to twelve attempts are made, with 66 s of retry waits in total plus
     * 1.5 s before each attempt.
     */
    private fun retryShowInAppMessage(inAppNotification: PulsateInAppNotification?, retry: Long, force: Boolean, inAppError: PulsateInAppError) {
        log("retryShowInAppMessage - inAppNotification: $inAppNotification, retry: $retry, force: $force, inAppError: $inAppError")

        if (retry > 10) {
            log("retryShowInAppMessage - retry limit reached")

            if (inAppNotification != null) {
                log("retryShowInAppMessage - inAppNotification != null")

                // At the limit, a user who has in-app turned off counts as a bounce. Every other
                // cause is sent as IN_APP_ERROR, then logged and passed to logPulsateError.
                if (inAppError is PulsateInAppError.InAppIsDisabled) {
                    log("retryShowInAppMessage - inAppError is PulsateInAppError.InAppIsDisabled - Send IN_APP_BOUNCED")
                    sendInAppEvent(inAppNotification.campaignGuid, PulsateInAppEventConstants.IN_APP_BOUNCED)
                } else {
                    log("retryShowInAppMessage - inAppError is not PulsateInAppError.InAppIsDisabled - Send IN_APP_ERROR")
                    sendInAppEvent(inAppNotification.campaignGuid, PulsateInAppEventConstants.IN_APP_ERROR)
                }
            }

            val error = "IN_APP ERROR - Can not show In App. Retry limit reached. Fail reason - ${inAppError.message}. In App - $inAppNotification"
            log(error)
            logPulsateError(error)

            mShowInAppJob?.cancel()
            mRetryInAppJob?.cancel()
            return
        }

        mRetryInAppJob?.cancel()
        mRetryInAppJob = mScope.launch(mHandler) {
            log("retryShowInAppMessage - mShowInAppJob - launch")

            try {
                log("retryShowInAppMessage - mShowInAppJob - try")

                // The wait grows by one second per round: (retry + 1) × 1000 ms.
                val delayTimer: Long = (retry + 1) * 1000
                delay(delayTimer)

                log("retryShowInAppMessage - mShowInAppJob - tryToShowInAppMessage()")
                tryToShowInAppMessage(inAppNotification, retry + 1, force)
            } catch (e: Exception) {
                log("retryShowInAppMessage - mShowInAppJob - catch - e: $e")
                PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    /**
     * Each gated event type sends only once per stored notification, because its flag is read and
     * then cleared. The two button clicks share sendClick, so only the first click of either
     * button is recorded. When nothing is stored, the flags default to true and are not cleared.
     * Timed-out and error events have no flag and are always sent.
     */
    private fun sendInAppEvent(campaignGuid: String, event: List<String>) {
        log("sendInAppEvent - campaignGuid: $campaignGuid, event: $event")

        var shouldSendEvent: Boolean = true

        // == on List compares elements, so any list equal to a constant selects its flag.
        if(event == PulsateInAppEventConstants.IN_APP_DELIVERED) {
            shouldSendEvent = mPulsateInAppNotification?.sendDelivery ?: true
            mPulsateInAppNotification?.sendDelivery = false
        } else if(event == PulsateInAppEventConstants.IN_APP_BOUNCED) {
            shouldSendEvent = mPulsateInAppNotification?.sendBounce ?: true
            mPulsateInAppNotification?.sendBounce = false
        } else if(event == PulsateInAppEventConstants.IN_APP_IMPRESSION) {
            shouldSendEvent = mPulsateInAppNotification?.sendImpression ?: true
            mPulsateInAppNotification?.sendImpression = false
        } else if(event == PulsateInAppEventConstants.IN_APP_DISMISSED) {
            shouldSendEvent = mPulsateInAppNotification?.sendDismiss ?: true
            mPulsateInAppNotification?.sendDismiss = false
        } else if(event == PulsateInAppEventConstants.IN_APP_BUTTON_CLICK_ONE) {
            shouldSendEvent = mPulsateInAppNotification?.sendClick ?: true
            mPulsateInAppNotification?.sendClick = false
        } else if(event == PulsateInAppEventConstants.IN_APP_BUTTON_CLICK_TWO) {
            shouldSendEvent = mPulsateInAppNotification?.sendClick ?: true
            mPulsateInAppNotification?.sendClick = false
        }

        log("sendInAppEvent - shouldSendEvent: $shouldSendEvent")

        if(!shouldSendEvent) {
            return
        }

        // Stored in the background under the "campaign" type. A failure is passed to the
        // caughtException reporter and is not retried.
        mScope.launch(mHandler) {
            try {
                log("sendInAppEvent - try - insertUserAction")
                mPulsateUserUseCases.insertUserAction(campaignGuid, event, "campaign")
            } catch (e: Exception) {
                log("sendInAppEvent - catch - e: $e")
                PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    /**
     * Public, so callers outside this class can also end the current message. Clearing the stored
     * notification means the next request with the same notification is no longer skipped by the
     * equality check.
     */
    fun deleteInAppMessage() {
        log("deleteInAppMessage")

        mShowInAppJob?.cancel()
        mRetryInAppJob?.cancel()
        mPulsateInAppNotification = null
        mPulsateInApp = null
        mPopupVisible = false
    }

    //_______ErrorHandling_______

    sealed class PulsateInAppError(val message: String, val shouldRetry: Boolean) {
        data object None : PulsateInAppError("", false)
        data object ActivityNull : PulsateInAppError("IN_APP ERROR - Can not show In App. Activity is null. Showing the In App will be retried. Showing the In App will be retried.", true)
        data object ActivityChangingConfig : PulsateInAppError("IN_APP ERROR - Can not show In App. Activity isChangingConfigurations. Showing the In App will be retried.", true)
        data object ActivityFinishing : PulsateInAppError("IN_APP ERROR - Can not show In App. Activity is finishing. Showing the In App will be retried.", true)
        class InAppBuildException(e: Exception) : PulsateInAppError("IN_APP ERROR - Can not show In App. Try / Catch exception. ${e.message}", true)
        data object InAppBuildFailed : PulsateInAppError("IN_APP ERROR - Can not show In App. buildPulsateInApp returned null.", true)
        data object InAppIsNotValid : PulsateInAppError("IN_APP ERROR - Can not show In App. In App is not valid.", false)
        data object InAppVisible : PulsateInAppError("IN_APP ERROR - Can not show In App. Another In App is already visible. Showing the In App will be retried.", true)
        class InAppIsDisabled(userData: PulsateUserDataDBO) : PulsateInAppError("IN_APP ERROR - Can not show In App. In App is not enabled. Showing the In App will be retried. User data - $userData", true)
    }

    /**
     * A non-retryable error is reported every time it occurs here, with no retry count.
     */
    private fun handleInAppError(inAppNotification: PulsateInAppNotification?, retry: Long, force: Boolean, inAppError: PulsateInAppError) {
        if(inAppError.shouldRetry) {
            retryShowInAppMessage(inAppNotification, retry, force, inAppError)
        } else {
            log(inAppError.message)
            logPulsateError(inAppError.message)
        }
    }

    private fun log(message: String) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_IN_APP_MANAGER, PulsateLogTag.PULSATE_IN_APP_MANAGER, "PulsateInAppManagerPrivate - $message")
    }

    /**
     * Sends the same error, with code INAPP_ERROR, to the app's error listener when one is set,
     * and to the caughtPulsateError reporter.
     */
    private fun logPulsateError(message: String) {
        val pulsateError = PulsateError("INAPP_ERROR", message, null)
        PulsateProvider.getDI(mApplication).pulsateManager().mPulsateErrorListener?.onError(pulsateError)
        PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtPulsateError(pulsateError)
    }

    //______________Testing_______________

    fun showTestInApp(name: String?) {
        log("showTestInApp")

        // Cleared first so that a test message is not blocked by a popup still marked visible.
        mPopupVisible = false

        // A name containing "html" loads the fixed template "htmlinapp1.json" and points its html
        // at the named asset. Any other name, or null, is read as a JSON asset itself. A null name
        // sends no request at all.
        if(name?.contains("html") == true) {
            showTestInAppHtml(name)
        } else {
            showTestInAppJson(name)
        }
    }

    private fun showTestInAppHtml(name: String?) {
        val json = loadJSONFromAsset("htmlinapp1.json")

        var html: String? = null
        if(name != null) {
            // Builds a file URL to the asset. The template's other fields are kept, and only html
            // is replaced.
            html = "file:///android_asset/$name"
            val testInApp = PulsateUtils.getGson().fromJson(json, PulsateInAppNotificationDTO::class.java)
            testInApp?.html = html
            // If the asset could not be read, Gson returns null for null input and
            // tryToShowInAppMessage returns at its null check.
            tryToShowInAppMessage(testInApp?.asDomainModel(), 0L, false)
        }
    }

    private fun showTestInAppJson(name: String?) {
        var json: String? = null

        if(name != null) {
            json = loadJSONFromAsset(name)
            val testInApp = PulsateUtils.getGson().fromJson(json, PulsateInAppNotificationDTO::class.java)
            tryToShowInAppMessage(testInApp?.asDomainModel(), 0L, false)
        }
    }

    /**
     * Always parses the fixed asset inapp1.json and shows nothing. It returns null when that asset
     * cannot be read.
     */
    fun getTestInApp(): PulsateInAppNotification? {
        log("getTestInApp")

        var json: String? = ""
        json = loadJSONFromAsset("inapp1.json")

        val testInApp = PulsateUtils.getGson().fromJson(json, PulsateInAppNotificationDTO::class.java)
        return testInApp?.asDomainModel()
    }

    private fun loadJSONFromAsset(jsonName: String?): String? {
        var json: String? = null
        json = try {
            // The buffer is sized from available() and filled by one read call. An IOException is
            // sent to the caughtException reporter and yields null, which callers pass to Gson and
            // then to the null checks.
            val `is`: InputStream = mApplication.getAssets().open(jsonName!!)
            val size: Int = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            String(buffer, StandardCharsets.UTF_8)
        } catch (ex: IOException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(ex)
            return null
        }
        return json
    }
}
