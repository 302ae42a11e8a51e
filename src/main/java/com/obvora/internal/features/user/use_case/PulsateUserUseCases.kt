/*
 * Gathers the user-related operations into one holder so a caller takes a single dependency
 * instead of eleven. The operations cover sending an update request, updating and reading user
 * data, reading and setting the active alias, and getting, inserting and deleting stored updates
 * and actions. The holder only passes out references; any call order or state these operations
 * share lives in their own classes.
 */
package com.obvora.internal.features.user.use_case

import com.obvora.internal.features.user.use_case.cases.PulsateGetActiveUserAlias
import com.obvora.internal.features.user.use_case.cases.PulsateSetActiveUserAlias
import com.obvora.internal.features.user.use_case.cases.actions.PulsateDeleteUserActions
import com.obvora.internal.features.user.use_case.cases.actions.PulsateGetUserActions
import com.obvora.internal.features.user.use_case.cases.actions.PulsateInsertUserAction
import com.obvora.internal.features.user.use_case.cases.data.PulsateGetUserData
import com.obvora.internal.features.user.use_case.cases.data.PulsateSendUpdateUserRequest
import com.obvora.internal.features.user.use_case.cases.data.PulsateUpdateUserData
import com.obvora.internal.features.user.use_case.cases.updates.PulsateDeleteUserUpdates
import com.obvora.internal.features.user.use_case.cases.updates.PulsateGetUserUpdates
import com.obvora.internal.features.user.use_case.cases.updates.PulsateInsertUserUpdates

import javax.inject.Singleton

/**
 * The scope annotation asks a javax.inject container to share one instance. As a data class, its
 * equality, hashCode and copy() work on the eleven references, not on what the operations do.
 */
@Singleton
data class PulsateUserUseCases(
    val sendUpdateUserRequest: PulsateSendUpdateUserRequest,
    val updateUserData: PulsateUpdateUserData,
    val getUserData: PulsateGetUserData,
    val getActiveUserAlias: PulsateGetActiveUserAlias,
    val setActiveUserAlias: PulsateSetActiveUserAlias,
    val deleteUserUpdates: PulsateDeleteUserUpdates,
    val getUserUpdates: PulsateGetUserUpdates,
    val insertUserUpdates: PulsateInsertUserUpdates,
    val deleteUserActions: PulsateDeleteUserActions,
    val getUserActions: PulsateGetUserActions,
    val insertUserAction: PulsateInsertUserAction
)
