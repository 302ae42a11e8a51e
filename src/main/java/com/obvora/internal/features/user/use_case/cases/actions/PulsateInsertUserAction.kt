/*
 * Records user actions, each an action under a guid and type with a list of occurrence timestamps,
 * into PulsateUserRepo. Each call launches its work on the injected scope, so the caller returns
 * before anything is stored, and failures go to the injected exception handler. Every
 * read-modify-write runs under the shared mutex, so two updates made through this class cannot
 * interleave and lose a timestamp. One overload appends a card impression's own timestamp; the
 * other stamps the current time and keeps only the latest timestamp for in-app and push events.
 */
package com.obvora.internal.features.user.use_case.cases.actions

import com.obvora.internal.data.model.PulsateCardImpression
import com.obvora.internal.data.room.user.PulsateUserRepo
import com.obvora.internal.data.room.user.models.PulsateUserActionDBO
import com.obvora.internal.features.analytics.stats.PulsateInAppEventConstants
import com.obvora.internal.features.analytics.stats.PulsateNotificationEventConstants
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateInsertUserAction @Inject constructor(
    private val repo: PulsateUserRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {

    /**
     * Appends the impression's occurred_at to the list stored for its guid, action and type, then
     * writes the record back, keeping all earlier timestamps.
     */
    operator fun invoke(pulsateCardImpression: PulsateCardImpression) {
        scope.launch(handler) {
            mutex.withLock {
                val userAction = repo.getUserAction(
                    pulsateCardImpression.guid,
                    pulsateCardImpression.action,
                    pulsateCardImpression.type
                )
                userAction.occurredAtList = userAction.occurredAtList + pulsateCardImpression.occurred_at
                repo.insertUserAction(userAction)
            }
        }
    }

    operator fun invoke(guid: String, actions: List<String>, type: String) {
        // An empty guid, type or actions list makes the call do nothing, and no coroutine is
        // launched.
        if (guid.isNotEmpty() && actions.isNotEmpty() && type.isNotEmpty()) {
            // The whole actions list is compared by equality with each constant, not element by
            // element, so a list that matches none of them counts as neither in-app nor push.
            val isInAppOrPush = when (actions) {
                PulsateInAppEventConstants.IN_APP_DELIVERED,
                PulsateInAppEventConstants.IN_APP_ERROR,
                PulsateInAppEventConstants.IN_APP_BOUNCED,
                PulsateInAppEventConstants.IN_APP_IMPRESSION,
                PulsateInAppEventConstants.IN_APP_DISMISSED,
                PulsateInAppEventConstants.IN_APP_TIMED_OUT,
                PulsateInAppEventConstants.IN_APP_BUTTON_CLICK_ONE,
                PulsateInAppEventConstants.IN_APP_BUTTON_CLICK_TWO,
                -> true
                else -> {
                    false
                }
            }
            // True on a push match, otherwise it takes the in-app result, so it marks either kind.
            val isInAppOrPush2 = when (actions) {
                PulsateNotificationEventConstants.PUSH_DELIVERED,
                PulsateNotificationEventConstants.PUSH_BOUNCED,
                PulsateNotificationEventConstants.PUSH_DISMISSED,
                PulsateNotificationEventConstants.PUSH_CLICKED,
                PulsateNotificationEventConstants.PUSH_BUTTON_CLICK_ONE,
                PulsateNotificationEventConstants.PUSH_BUTTON_CLICK_TWO,
                PulsateNotificationEventConstants.PUSH_BUTTON_CLICK_THREE,
                PulsateNotificationEventConstants.PUSH_BUTTON_CLICK_REPLY,
                -> {
                    true
                }
                else -> isInAppOrPush
            }
            // Each action gets its own coroutine, but all of them use the one classification
            // computed from the whole list.
            for (action in actions) {
                scope.launch(handler) {
                    mutex.withLock {
                        // Read inside the lock and truncated to whole seconds, so 5999 ms gives
                        // "5".
                        val occurredAt = "${(System.currentTimeMillis() / 1000)}"
                        val userAction = repo.getUserAction(guid, action, type)
                        if (!isInAppOrPush2) {
                            userAction.occurredAtList = userAction.occurredAtList + occurredAt
                        } else {
                            // In-app and push events keep only their latest timestamp;
                            // an impression, dismissal or click also drops the stored bounce
                            when (actions) {
                                PulsateInAppEventConstants.IN_APP_IMPRESSION,
                                PulsateInAppEventConstants.IN_APP_DISMISSED,
                                PulsateInAppEventConstants.IN_APP_BUTTON_CLICK_ONE,
                                PulsateInAppEventConstants.IN_APP_BUTTON_CLICK_TWO,
                                -> {
                                    // The bounce record is looked up under the last entry of the
                                    // bounced constant, with the same guid and type, and then
                                    // deleted.
                                    val bounceAction = repo.getUserAction(
                                        guid,
                                        PulsateInAppEventConstants.IN_APP_BOUNCED.last(),
                                        type
                                    )
                                    repo.deleteUserAction(bounceAction)
                                }
                                else -> Unit
                            }
                            // Replacing rather than appending keeps a single timestamp, so
                            // repeated events do not grow the list.
                            userAction.occurredAtList = listOf(occurredAt)
                        }
                        // Runs after either branch and still under the lock.
                        repo.insertUserAction(userAction)
                    }
                }
            }
        }
    }
}
