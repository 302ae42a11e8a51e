/*
 * Ties the inbox screen to app lifecycle events, push notification display, badge counts and card
 * impression tracking. As a lifecycle listener, it checks user authorization in a coroutine each
 * time PulsateInboxActivity resumes. For an unauthorized user it notifies the listener, keeps the
 * activity's intent in the companion and finishes the activity. Incoming pushes go through
 * shouldShowNotification, which asks the fragment on top of the inbox nav host to refresh instead
 * of posting a notification. Impressions are deduplicated by guid in an in-memory map that
 * startInbox and clearCardImpressionList reset.
 */
package com.obvora.internal.features.feed

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.obvora.R
import com.obvora.external.pulsate.listener.IPulsateUserUnauthorizedListener
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.model.PulsateCardImpression
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.feed.feed.ui.PulsateFeedFragment
import com.obvora.internal.features.feed.thread.PulsateThreadFragment
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PulsateInboxManager @Inject constructor(
    private val mApplication: Application,
    private val mPulsateUserUseCases: PulsateUserUseCases
) : PulsateLifecycleListener() {
    /**
     * Keyed by card guid; a present key means that impression was already queued for insertion, so
     * later calls for the same card are dropped until the map is cleared.
     */
    private val mPulsateCardImpressionMap = HashMap<String, PulsateCardImpression>()
    /**
     * Only cleared, never disposed, so it stays usable after OnAppStop or cleanup().
     */
    private val mCompositeDisposable = CompositeDisposable()

    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {}

    /**
     * Session and fragment events are ignored; only app stop has an effect here.
     */
    override fun onPulsateAppEvent(event: PulsateAppEvent) {
        if (event is PulsateAppEvent.OnAppStop) {
            mCompositeDisposable.clear()
        }
    }

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {
        if (event is PulsateActivityEvent.OnActivityResumed) {
            // Matches on the simple class name rather than the type, so any activity class named
            // PulsateInboxActivity passes, whatever its package.
            if (event.activity.javaClass.simpleName == PulsateInboxActivity::class.java.simpleName) {
                mScope.launch(mHandler) {
                    try {
                        val extras = event.activity.intent.extras
                        // A missing extras bundle and a missing key both give false, so the
                        // authorization check runs unless the flag is explicitly true.
                        val isTriggeredByDeveloper =
                            extras?.getBoolean("IS_ACTIVITY_TRIGGERED_BY_DEVELOPER", false)
                                ?: false
                        if (isTriggeredByDeveloper) {
                            PulsateDebugLogger.showLog(
                                PulsateDebugLogger.LOG_INBOX_MANAGER,
                                PulsateLogTag.PULSATE_INBOX_MANAGER,
                                "Activity triggered by Developer ignoring unauthorized check."
                            )
                            return@launch
                        }
                        val userData = mPulsateUserUseCases.getUserData()
                        val userAuthorized = userData.isAuthorized
                        if (!userAuthorized) {
                            PulsateDebugLogger.showLog(
                                PulsateDebugLogger.LOG_INBOX_MANAGER,
                                PulsateLogTag.PULSATE_INBOX_MANAGER,
                                "Unauthorized User opened PulsateInboxActivity"
                            )
                            // The listener is told before the intent is captured and the activity
                            // finished.
                            if (mUserUnauthorizedListener != null) {
                                PulsateDebugLogger.showLog(
                                    PulsateDebugLogger.LOG_INBOX_MANAGER,
                                    PulsateLogTag.PULSATE_INBOX_MANAGER,
                                    "Unauthorized Action sent to IPulsateUserUnauthorizedListener onUnauthorizedAction"
                                )
                                mUserUnauthorizedListener!!.onUnauthorizedAction()
                            }
                            // Stored in the companion so it outlives the finished activity; the
                            // log text names showLastUnauthorizedMessage() as the way to replay
                            // it.
                            mUnauthorizedIntent = if (event.activity.intent != null) {
                                PulsateDebugLogger.showLog(
                                    PulsateDebugLogger.LOG_INBOX_MANAGER,
                                    PulsateLogTag.PULSATE_INBOX_MANAGER,
                                    "Unauthorized Intent captured. Call showLastUnauthorizedMessage() to trigger this intent."
                                )
                                event.activity.intent
                            } else {
                                PulsateDebugLogger.showLog(
                                    PulsateDebugLogger.LOG_INBOX_MANAGER,
                                    PulsateLogTag.PULSATE_INBOX_MANAGER,
                                    "Unauthorized Intent is null."
                                )
                                null
                            }
                            // Reached only for unauthorized users; authorized users keep the inbox
                            // open.
                            event.activity.finish()
                        }
                    } catch (e: Exception) {
                        // Any exception from reading extras or user data is reported, not
                        // rethrown, and the activity is then left open.
                        PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
                    }
                }
            }
        }
    }

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {}

    /**
     * The flag is kept in the companion even when no inbox is showing; it is pushed only to a feed
     * fragment that is on top right now.
     */
    fun setNewThreadButtonEnabled(enabled: Boolean) {
        mIsNewThreadButtonEnabled = enabled
        val topInboxFragment = topInboxFragment ?: return
        if (topInboxFragment is PulsateFeedFragment) {
            topInboxFragment.setNewThreadButtonEnabled(enabled)
        }
    }

    /**
     * Clearing first means each inbox opening counts card impressions afresh.
     */
    fun startInbox() {
        mPulsateCardImpressionMap.clear()
        val inboxIntent = PulsateInboxActivity.createIntent(
            "", "", "0", PulsateConstants.CTAOrigin.NONE
        )
        try {
            mApplication.startActivity(inboxIntent)
        } catch (e: Exception) {
            // A launch failure is handed to shouldCrashException and then logged; nothing is
            // returned to the caller.
            PulsateProvider.getDI().pulsateNewRelicManager().shouldCrashException(e)
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_PULSATE_MANAGER,
                PulsateLogTag.PULSATE_MANAGER,
                "Can not launch activity - " + e.message
            )
        }
    }

    fun changeBadgeCountLocally(guid: String, change: Int) {
        // Delegates to the FCM manager held by the DI-provided pulsateManager.
        val pulsateManager = PulsateProvider.getDI(mApplication).pulsateManager()
        pulsateManager.pulsateFcmManager.changeBadgeCountLocally(guid, change)
    }

    fun cleanup() {
        mCompositeDisposable.clear()
    }

    fun hideNotification(campaignId: String) {
        val mNotificationManager = NotificationManagerCompat.from(mApplication)
        // The notification id is campaignId.hashCode(), so only a notification posted under that
        // same id is removed; two campaign ids with equal hash codes share one id.
        mNotificationManager.cancel(campaignId.hashCode())
    }

    fun clearNotificationBar() {
        val mNotificationManager = NotificationManagerCompat.from(mApplication)
        // Removes every notification this app has posted, not only inbox ones.
        mNotificationManager.cancelAll()
    }

    /**
     * Returns false when the open inbox can show the message itself. Traces: a simple push gives
     * true; no inbox on top gives true; a thread fragment with the same guid is updated and gives
     * false; a thread fragment with another guid falls through to true; a feed fragment is updated
     * with guid and isTalk and gives false.
     */
    fun shouldShowNotification(guid: String, isTalk: Boolean, isSimplePush: Boolean): Boolean {
        if (isSimplePush) {
            return true
        }

        val topInboxFragment = topInboxFragment ?: return true
        if (topInboxFragment is PulsateThreadFragment) {
            if (topInboxFragment.threadGuid == guid) {
                topInboxFragment.update()
                return false
            }
        }
        if (topInboxFragment is PulsateFeedFragment) {
            topInboxFragment.update(guid, isTalk)
            return false
        }
        return true
    }

    private val topInboxFragment: Fragment?
        get() {
            // 1. currentActivity is not null
            // 2. Current Activity is Pulsate Inbox Activity
            // 3. pulsate_nav_host_fragment is not null
            // 4. its child fragment manager and fragment list are not null
            // if all checks passed, the first child (feed/thread) fragment is returned.
            val currentActivity = mCurrentActivity ?: return null
            val activityName = currentActivity.javaClass.simpleName
            if (activityName == PulsateInboxActivity::class.java.simpleName) {
                // The cast relies on the name check above; an activity of that name that is not an
                // AppCompatActivity would throw here.
                val appCompatActivity = currentActivity as AppCompatActivity
                val fragmentManager = appCompatActivity.supportFragmentManager
                // A missing nav host, or one found under that id that is a different fragment
                // type, yields null rather than throwing because of the nullable cast.
                val navHostFragment =
                    fragmentManager.findFragmentById(R.id.pulsate_nav_host_fragment) as NavHostFragment?
                if (navHostFragment != null) {
                    val childFragmentManager: FragmentManager? = navHostFragment.childFragmentManager
                    if (childFragmentManager != null) {
                        val fragments = childFragmentManager.fragments
                        if (fragments != null) {
                            // Only the first child of the nav host's fragment manager is returned;
                            // an empty list here returns null.
                            return fragments.firstOrNull()
                        }
                    }
                }
            }
            return null
        }

    /**
     * The guid is recorded synchronously before the insert is launched, so a repeat call while the
     * insert is pending is still dropped. A failed insert is reported, but its guid stays in the
     * map and is not retried until the map is cleared.
     */
    fun addCardImpression(pulsateCardImpression: PulsateCardImpression) {
        if (!mPulsateCardImpressionMap.containsKey(pulsateCardImpression.guid)) {
            mPulsateCardImpressionMap[pulsateCardImpression.guid] = pulsateCardImpression
            mScope.launch(mHandler) {
                try {
                    mPulsateUserUseCases.insertUserAction(pulsateCardImpression)
                } catch (e: Exception) {
                    PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
                }
            }
        }
    }

    /**
     * Resets deduplication without relaunching the inbox.
     */
    fun clearCardImpressionList() {
        mPulsateCardImpressionMap.clear()
    }

    companion object {
        @JvmField
        var mIsNewThreadButtonEnabled = true

        @JvmField
        var mUnauthorizedIntent: Intent? = null
        var mUserUnauthorizedListener: IPulsateUserUnauthorizedListener? = null
    }
}
