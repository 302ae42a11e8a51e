/*
 * Applies a requested privacy value for the user. It waits first if the request is an unsubscribe,
 * then calls clearLocalData, and compares the stored privacy flag with the request. Only when they
 * differ does it call setPrivacy and then update the user's privacy field. Any exception is
 * reported, not rethrown.
 */
package com.obvora.internal.features.user

import com.obvora.external.pulsate.common.PulsatePrivacy
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.user.use_case.PulsateUserField
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class PulsateUserManagerSetPrivacy1(
    private val privacy: PulsatePrivacy,
    private val userManager: PulsateUserManager,
    private val subscribe: Ref.ObjectRef<String>
) {

    suspend fun invoke() {
        if (privacy is PulsatePrivacy.UNSUBSCRIBE) {
            // An unsubscribe waits 60000 ms (one minute) before any other step runs.
            delay(60000L)
        }
        try {
            // This runs before the comparison, so it happens even when the request matches and
            // nothing is sent.
            userManager.pulsateDataManager.clearLocalData("PRIVACY")
            val userData = userManager.pulsateUserUseCases.getUserData()
            // If getUserData returns null, the !! throws here and the catch block handles it.
            val currentPrivacy = userData!!.privacy
            // Nothing to send when the stored privacy already matches the requested one
            if (currentPrivacy && privacy.value == "true") {
                return
            }
            if (!currentPrivacy && privacy.value == "false") {
                return
            }
            // subscribe.element is read only at this point, after any delay, so a value placed in
            // the shared holder during the wait is the one passed.
            userManager.pulsateDataManager
                .setPrivacy(subscribe.element)
            userManager.pulsateUserUseCases.updateUserData
                .invoke(
                    PulsateUserField.UPDATE_PRIVACY,
                    privacy.value
                )
        } catch (e: Exception) {
            // Any exception from these steps is passed to caughtException, and the call still
            // completes normally.
            val pulsateDI = PulsateProvider.getDI(
                userManager.application
            )
            pulsateDI.pulsateNewRelicManager()
                .caughtException(e)
        }
    }
}
