/*
 * Records a push-notification dismissal as a user action. The companion builds a broadcast
 * PendingIntent that carries the guid and type as extras. When the notification is dismissed,
 * onReceive reads those extras back and passes them to the user use cases on a background IO
 * coroutine. Any exception from that call goes to the exception handler.
 */
package com.obvora.internal.features.fcm.receiver

import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.analytics.stats.PulsateNotificationEventConstants
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PulsateNotificationDismissReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		intent.extras?.let {
			// A missing key or a null value, such as a null type from getPendingIntent, reads back
			// as an empty string.
			val guid = it.getString("PULSATE_GUID", "")
			val type = it.getString("PULSATE_TYPE", "")

			// init use cases
			val userUseCases = PulsateProvider.getDI().userUseCases()

			// launch returns at once, so the insert may still be running after onReceive has
			// returned.
			mScope.launch(mHandler) {
				userUseCases.insertUserAction(guid, PulsateNotificationEventConstants.PUSH_DISMISSED, type)
			}

			PulsateDebugLogger.showLog(
				PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM,
				"PulsateNotificationDismissReceiver - onReceive - guid: $guid type: $type"
			)
		}
	}

	private val mScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
	private val mHandler = CoroutineExceptionHandler { _, throwable ->
		PulsateProvider.getDI().pulsateNewRelicManager().caughtException(throwable)
	}

	companion object {

		fun getPendingIntent(application: Application?, guid: String, type: String?): PendingIntent {
			val fcmDismissIntent = Intent(application, PulsateNotificationDismissReceiver::class.java)

			// Add extras to the dismiss intent
			fcmDismissIntent.putExtra("PULSATE_GUID", guid)
			fcmDismissIntent.putExtra("PULSATE_TYPE", type)

			return PendingIntent.getBroadcast(
				application,
				guid.hashCode(),
				fcmDismissIntent,
				PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
			)
		}
	}
}
