package com.obvora.internal.features.user

import com.obvora.external.pulsate.common.PulsatePrivacy
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.user.use_case.PulsateUserField
import kotlinx.coroutines.delay

internal suspend fun PulsateUserManager.setPrivacyDeprecated(privacy: PulsatePrivacy, subscribe: String) {
    // Unsubscribing is applied only after a one-minute delay
    if (privacy is PulsatePrivacy.UNSUBSCRIBE) {
        // 60000 ms is one minute; the coroutine suspends here before any local data is cleared.
        delay(60000)
    }

    try {
        val userData = pulsateUserUseCases.getUserData()

        val currentPrivacy = userData.privacy
        // Returns early when the stored privacy already matches the requested value, so neither
        // the data manager nor stored user data is updated.
        if (currentPrivacy && privacy.value == "true" || !currentPrivacy && privacy.value == "false") {
            pulsateDataManager.clearLocalData("PRIVACY")
            return
        }

        pulsateDataManager.setPrivacy(subscribe)
        pulsateDataManager.clearLocalData("PRIVACY")
    } catch (e: Exception) {
        PulsateProvider.getDI(application).pulsateNewRelicManager().caughtException(e)
        // Returning here keeps stored user privacy unchanged, and the local choice pending for
        // the next session start, whenever reading or setPrivacy fails.
        return
    }

    try {
        // Runs only after setPrivacy has succeeded; a failure here is reported but leaves the data
        // manager change in place.
        pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_PRIVACY, privacy.value)
    } catch (e: Exception) {
        PulsateProvider.getDI(application).pulsateNewRelicManager().caughtException(e)
    }
}
