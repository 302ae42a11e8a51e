/*
 * Turns text typed into a notification's inline reply box into an outgoing message, then briefly
 * shows a "replied" confirmation. The companion's getPendingIntent builds the broadcast that
 * carries a guid and a type as extras. When the reply arrives, onReceive reads those extras and
 * the RemoteInput text. It records a reply action on a background coroutine and sends the text
 * through either the card or the thread path of PulsateThreadUtils. Either send outcome calls
 * dismissNotification, which posts a confirmation under the id guid.hashCode() and cancels that id
 * five seconds later.
 */
package com.obvora.internal.features.fcm.receiver

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput

import com.obvora.R
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.feed.messages.PulsateMessage
import com.obvora.internal.features.analytics.stats.PulsateNotificationEventConstants
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.feed.thread.PulsateThreadUtils
import com.obvora.internal.util.PulsateDeviceUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PulsateNotificationQuickReplyService : BroadcastReceiver() {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later replies
     * handled by this instance can still launch work on the IO dispatcher.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Exceptions thrown inside launched coroutines come here and are reported to the New Relic
     * manager instead of crashing the process.
     */
    private val mHandler = CoroutineExceptionHandler { _, throwable ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(throwable)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // Missing keys fall back to an empty string rather than null, so guid and destination
            // are always non-null strings below.
            val guid = bundle.getString("PULSATE_GUID", "")
            val destination = bundle.getString("PULSATE_TYPE", "")
            // With no RemoteInput result (an intent not produced by a reply action), nothing is
            // logged, recorded or sent.
            val messageText = getMessageText(intent) ?: return
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotificationQuickReplyService - guid: $guid destination: $destination message: $messageText")
            // Only the exact value "card" takes the campaign path; any other type, including a
            // missing one, is treated as a "talk" thread reply.
            if (destination == "card") {
                val userUseCases = PulsateProvider.getDI().userUseCases()
                // The coroutine runs independently of the send below, so there is no ordering
                // between recording the action and sending the message.
                mScope.launch(mHandler) {
                    userUseCases.insertUserAction.invoke(guid, PulsateNotificationEventConstants.PUSH_BUTTON_CLICK_REPLY, "campaign")
                }
                // Both onNext and onError dismiss the notification, so the confirmation appears
                // even when sending fails; each emitted item triggers one dismissal.
                PulsateThreadUtils.sendMessageForCard(guid, messageText.toString(), object : Observer<PulsateMessage> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onError(e: Throwable) {
                        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotificationQuickReplyService - sendMessageForCard onError")
                        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                        dismissNotification(context, guid)
                    }
                    override fun onComplete() {}
                    override fun onNext(response: PulsateMessage) {
                        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotificationQuickReplyService - sendMessageForCard onNext")
                        dismissNotification(context, guid)
                    }
                })
            } else {
                val userUseCases = PulsateProvider.getDI().userUseCases()
                mScope.launch(mHandler) {
                    userUseCases.insertUserAction.invoke(guid, PulsateNotificationEventConstants.PUSH_BUTTON_CLICK_REPLY, "talk")
                }
                PulsateThreadUtils.sendMessage(guid, messageText.toString(), object : Observer<PulsateMessage> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onError(e: Throwable) {
                        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotificationQuickReplyService - sendMessage onError")
                        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                        dismissNotification(context, guid)
                    }
                    override fun onComplete() {}
                    override fun onNext(response: PulsateMessage) {
                        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotificationQuickReplyService - sendMessage onNext")
                        dismissNotification(context, guid)
                    }
                })
            }
        }
    }

    /**
     * Posting is guarded at runtime by isPushPermissionGranted rather than by a static permission
     * check, hence the suppression.
     */
    @SuppressLint("MissingPermission")
    private fun dismissNotification(context: Context, guid: String) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotificationQuickReplyService - dismissNotification - guid: $guid guid.hashCode: ${guid.hashCode()}")
        val channelId = context.getString(R.string.pulsate_notification_channel_id)
        // A minimal notification with only an icon and text, built on the channel id taken from
        // resources.
        val repliedNotification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentText(context.getString(R.string.pulsate_notification_replied))
            .build()

        val notificationManager = NotificationManagerCompat.from(context)
        val pushPermission = PulsateDeviceUtils.isPushPermissionGranted()
        if (pushPermission) {
            // The id is derived from the guid, so the same guid always maps to the same id; this
            // replaces any notification already posted under that id, and the timer below cancels
            // it.
            notificationManager.notify(guid.hashCode(), repliedNotification)
        }
        // The cancel runs after five seconds on the main thread even when nothing was posted
        // because permission was denied.
        Completable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {}
            override fun onComplete() {
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotificationQuickReplyService - dismissNotification onComplete - guid: $guid guid.hashCode: ${guid.hashCode()}")
                notificationManager.cancel(guid.hashCode())
            }
            override fun onError(e: Throwable) {
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotificationQuickReplyService - dismissNotification onError - guid: $guid guid.hashCode: ${guid.hashCode()}")
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                // The notification is still cancelled on error so the confirmation does not
                // linger.
                notificationManager.cancel(guid.hashCode())
            }
        })
    }

    /**
     * The key "key_text_reply" must match the key used when the reply action's RemoteInput was
     * built; otherwise the result is null and onReceive returns early.
     */
    private fun getMessageText(intent: Intent): CharSequence? {
        val remoteInput = RemoteInput.getResultsFromIntent(intent)
        return remoteInput?.getCharSequence("key_text_reply")
    }

    companion object {
        fun getPendingIntent(application: Application?, guid: String, type: String?): PendingIntent {
            val intent = Intent(application, PulsateNotificationQuickReplyService::class.java)
            intent.putExtra("PULSATE_GUID", guid)
            intent.putExtra("PULSATE_TYPE", type)
            val pendingBtnIntent: PendingIntent
            // From API 31 a mutability flag is mandatory, and FLAG_MUTABLE lets the system fill
            // the typed reply into this intent.
            pendingBtnIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                // The request code mixes the guid with "reply", giving each guid its own
                // PendingIntent; FLAG_UPDATE_CURRENT overwrites the extras of an existing one with
                // the same code.
                PendingIntent.getBroadcast(application, (guid + "reply").hashCode(), intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getBroadcast(application, (guid + "reply").hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            return pendingBtnIntent
        }
    }
}
