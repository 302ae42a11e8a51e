/*
 * Receives Firebase Cloud Messaging callbacks, logs each one, and passes incoming messages and
 * refreshed tokens to PulsateFcmHandler. The companion gives two ways to fetch the current token.
 * The Rx Single never errors: cancellation, failure and thrown exceptions all become "", and
 * failures and exceptions are reported to pulsateNewRelicManager. The suspend version lets errors
 * propagate.
 */
package com.obvora.internal.features.fcm.receiver

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.fcm.PulsateFcmHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.tasks.await

class PulsateFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only the sender is logged. The whole message goes to the handler unfiltered.
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_MANAGER,
            PulsateLogTag.PULSATE_FCM,
            "FCM From: ${remoteMessage.from}"
        )
        PulsateFcmHandler.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        // The base implementation runs before the handler sees the new token.
        super.onNewToken(token)
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_MANAGER,
            PulsateLogTag.PULSATE_FCM,
            "FCM Refreshed token: $token"
        )
        PulsateFcmHandler.onNewToken(token)
    }

    companion object {

        /**
         * Wraps the Firebase Task callbacks in an Observable. On every path, exactly one value is
         * emitted and then the Observable completes. Callers must therefore treat "" as no token,
         * because "" cannot be told apart from a real error.
         */
        fun getFcmTokenSingle(): Single<String> {
                return Observable.create<String> { emitter ->
                    try {
                        // A synchronous throw from getInstance or from token access skips the
                        // listeners and goes to the catch block below.
                        FirebaseMessaging.getInstance().token
                            .addOnSuccessListener {
                                PulsateDebugLogger.showLog(
                                    PulsateDebugLogger.LOG_PULSATE_FCM,
                                    PulsateLogTag.PULSATE_FCM,
                                    "PulsateFirebaseMessagingService - getFcmToken() - FirebaseMessaging.getInstance().getToken() - addOnSuccessListener()"
                                )
                                emitter.onNext(it)
                                emitter.onComplete()
                            }
                            .addOnCanceledListener {
                                PulsateDebugLogger.showLog(
                                    PulsateDebugLogger.LOG_PULSATE_FCM,
                                    PulsateLogTag.PULSATE_FCM,
                                    "PulsateFirebaseMessagingService - getFcmToken() - FirebaseMessaging.getInstance().getToken() - addOnCanceledListener()"
                                )
                                // Cancellation is not reported to New Relic, unlike failure.
                                emitter.onNext("")
                                emitter.onComplete()
                            }
                            .addOnFailureListener {
                                PulsateDebugLogger.showLog(
                                    PulsateDebugLogger.LOG_PULSATE_FCM,
                                    PulsateLogTag.PULSATE_FCM,
                                    "PulsateFirebaseMessagingService - getFcmToken() - FirebaseMessaging.getInstance().getToken() - addOnFailureListener() - ${it.message}"
                                )
                                // The exception is recorded before "" is emitted, so the
                                // subscriber still gets a value.
                                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(it)
                                emitter.onNext("")
                                emitter.onComplete()
                            }
                    } catch (e: Exception) {
                        // This catches failures that happen before any listener is attached. Each
                        // of them still yields "".
                        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                        emitter.onNext("")
                        emitter.onComplete()
                    }

                }
                    .first("")
            }

        /**
         * Unlike getFcmTokenSingle, this suspend call throws on failure or cancellation instead of
         * returning "".
         */
        suspend fun getFcmToken(): String {
            // await resumes with the Task result. Nothing is logged or reported here, so callers
            // own the error handling.
            return FirebaseMessaging.getInstance().token.await()
        }
    }
}
