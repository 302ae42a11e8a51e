/*
 * Applies one profile-field change to the active user's stored data in the background. Each call
 * launches a coroutine on the injected scope which, while holding the mutex, loads the active
 * alias (creating and saving one if absent), loads that alias's data record, sets the field picked
 * by the key from the string value, and writes the whole record back through the repo.
 */
package com.obvora.internal.features.user.use_case.cases.data

import com.obvora.internal.data.room.user.PulsateUserRepo
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.features.user.use_case.PulsateUserField
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateUpdateUserData @Inject constructor(
    private val repo: PulsateUserRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler,
) {

    /**
     * Returns immediately; the write runs later on scope, so callers cannot rely on the field
     * being stored when this returns (join the returned Job to wait for it). Failures go to
     * handler rather than the caller.
     */
    operator fun invoke(key: PulsateUserField?, value: String): Job {
        // Attaching the handler to this launch sends any exception from the block to it, including
        // the one thrown when no data record exists.
        return scope.launch(handler) {
            // Holding the mutex across the read, change and write means two calls sharing this
            // mutex cannot both read the same record and then have one write discard the other's
            // field.
            mutex.withLock {

                // Get or create our active user alias container
                val activeAlias: PulsateCurrentUserDBO = repo.getActiveUserAlias() ?: run {
                    // The new default alias is saved before its data is fetched, so the lookup
                    // below runs against a stored alias.
                    PulsateCurrentUserDBO().also { repo.setActiveUserAlias(it) }
                }

                // Get the active user's data
                val currentUser: PulsateUserDataDBO = repo.getUserData(activeAlias)!!
                // A null key, or one not listed, falls to the empty branch, yet the unchanged
                // record is still written back.
                when (key) {
                    PulsateUserField.UPDATE_FIRST_NAME -> {
                        currentUser.firstName = value
                    }

                    PulsateUserField.UPDATE_LAST_NAME -> {
                        currentUser.lastName = value
                    }

                    PulsateUserField.UPDATE_EMAIL -> {
                        currentUser.email = value
                    }

                    PulsateUserField.UPDATE_PHONE_NUMBER -> {
                        currentUser.phoneNumber = value
                    }

                    PulsateUserField.UPDATE_AGE -> {
                        currentUser.age = value
                    }

                    PulsateUserField.UPDATE_GENDER -> {
                        currentUser.gender = value
                    }

                    PulsateUserField.UPDATE_PRIVACY -> {
                        // The match is exact and case-sensitive: "true" gives true, while "TRUE",
                        // "1" or "" give false.
                        currentUser.privacy = value == "true"
                    }

                    PulsateUserField.UPDATE_LOCATION_UPDATES -> {
                        // One value sets all three flags together, so a single call cannot set
                        // them to different values.
                        currentUser.isLocationEnabled = value == "true"
                        currentUser.isBeaconEnabled = value == "true"
                        currentUser.isGeofenceEnabled = value == "true"
                    }

                    PulsateUserField.UPDATE_LOCATION_WITH_BEACONS -> {
                        currentUser.sendLocationWithBeacons = value == "true"
                    }

                    PulsateUserField.UPDATE_INAPP -> {
                        currentUser.isInAppEnabled = value == "true"
                    }

                    PulsateUserField.UPDATE_PUSH -> {
                        currentUser.isPushEnabled = value == "true"
                    }

                    PulsateUserField.UPDATE_AUTH -> {
                        currentUser.isAuthorized = value == "true"
                    }

                    PulsateUserField.UPDATE_AVATAR -> {
                        currentUser.avatar = value
                    }

                    PulsateUserField.UPDATE_ALIAS -> {
                        currentUser.alias = value
                    }

                    else -> {}
                }

                // Saves every field of the record, not only the one changed by the key.
                repo.updateUserData(currentUser)
            }
        }
    }
}
