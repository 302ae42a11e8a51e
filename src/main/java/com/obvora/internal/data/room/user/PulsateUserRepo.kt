/*
 * Wraps a user DAO to read and write the active user alias, that user's stored data, recorded user
 * actions and pending property updates. Every method except updateUserData catches DAO exceptions
 * and reports them through PulsateProvider.getDI().pulsateNewRelicManager().caughtException. After
 * reporting, reads return a fallback value (null, an empty list or a freshly built row) and writes
 * return nothing. Stored actions and updates are read out as network request bodies. Separate
 * delete-all methods clear those tables. The injected DAO is the only state.
 */
package com.obvora.internal.data.room.user

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.network.dto.request.updateuser.PulsateUpdatePropertyBody
import com.obvora.internal.data.network.dto.request.updateuser.PulsateUserActionBody
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO
import com.obvora.internal.data.room.user.models.PulsateUserActionDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.data.room.user.models.PulsateUserUpdateDBO

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single injected instance holds nothing but the DAO, so every call goes straight to the
 * database layer.
 */
@Singleton
class PulsateUserRepo @Inject constructor(private val mPulsateUserDao: PulsateUserDao) {

    /**
     * Returns null both when no alias row exists and when the query throws, so callers cannot tell
     * the two cases apart.
     */
    suspend fun getActiveUserAlias(): PulsateCurrentUserDBO? {
        return try {
            mPulsateUserDao.getActiveUserAlias()
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            null
        }
    }

    suspend fun setActiveUserAlias(pulsateCurrentUserDBO: PulsateCurrentUserDBO) {
        try {
            mPulsateUserDao.insertCurrentUser(pulsateCurrentUserDBO)
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
    }

    /**
     * Prefers the stored data for activeUser.alias and asks the DAO to create data when none is
     * found. If the lookup throws, the exception is reported and createActiveUserData is called
     * once more, this time outside any catch.
     */
    suspend fun getUserData(activeUser: PulsateCurrentUserDBO): PulsateUserDataDBO? {
        try {
            val userData = mPulsateUserDao.getUserDataForAlias(activeUser.alias)
            if (userData != null) {
                return userData
            }
            return mPulsateUserDao.createActiveUserData()
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
        // Lookup failed: fall back to creating fresh data for the active user
        return mPulsateUserDao.createActiveUserData()
    }

    /**
     * There is no try/catch here, so DAO exceptions reach the caller.
     */
    suspend fun updateUserData(pulsateUserDataDBO: PulsateUserDataDBO){
        mPulsateUserDao.updateUserData(pulsateUserDataDBO)
    }

    /**
     * Each stored action is copied into a request body: action becomes key, occurredAtList becomes
     * occurredAtArray, and guid and type keep their names. A null DAO result and a thrown
     * exception both yield an empty list.
     */
    suspend fun getUserActions(): MutableList<PulsateUserActionBody> {
        try {
            val userActions =  mPulsateUserDao.getUserActions() ?: mutableListOf()
            val userActionsMapped = mutableListOf<PulsateUserActionBody>()
            for (userAction in userActions) {
                val userActionMap = PulsateUserActionBody()
                userActionMap.key = userAction.action
                userActionMap.guid = userAction.guid
                userActionMap.type = userAction.type
                userActionMap.occurredAtArray = userAction.occurredAtList
                userActionsMapped += userActionMap
            }
            return userActionsMapped

        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
        return mutableListOf()
    }

    /**
     * Never returns null. A missing row or a failing query yields a new action with the given
     * guid, action and type and an empty mutable occurrence list, which the caller can fill and
     * pass to insertUserAction.
     */
    suspend fun getUserAction(guid: String, action: String, type: String): PulsateUserActionDBO {
        try {
            return mPulsateUserDao.getUserAction(guid, action, type) ?: PulsateUserActionDBO(
                guid = guid, action = action, type = type, occurredAtList = mutableListOf()
            )
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
        return PulsateUserActionDBO(
            guid = guid, action = action, type = type, occurredAtList = mutableListOf()
        )
    }

    /**
     * Failures are reported and then dropped, so the caller gets no signal that the insert did not
     * happen.
     */
    suspend fun insertUserAction(pulsateUserActionDBO: PulsateUserActionDBO) {
        try {
            mPulsateUserDao.insertUserAction(pulsateUserActionDBO)
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
    }

    suspend fun deleteUserAction(pulsateUserActionDBO: PulsateUserActionDBO){
        try {
            mPulsateUserDao.deleteUserAction(pulsateUserActionDBO)
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
    }

    suspend fun deleteAllUserActions(){
        try {
            mPulsateUserDao.deleteAllUserActions()
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
    }

    /**
     * Field names shift during mapping. A row's valueType goes to the body's type, and the row's
     * type goes to the body's action. For example, a row with valueType "string" and type "set"
     * produces a body with type "string" and action "set".
     */
    suspend fun getUserUpdates(): MutableList<PulsateUpdatePropertyBody>{
        try {
            val userUpdates = mPulsateUserDao.getUserUpdates() ?: mutableListOf()
            val userUpdatesMapped = mutableListOf<PulsateUpdatePropertyBody>()
            for (userUpdate in userUpdates) {
                val userUpdatesMap = PulsateUpdatePropertyBody()
                userUpdatesMap.key = userUpdate.key
                userUpdatesMap.value = userUpdate.value
                userUpdatesMap.type = userUpdate.valueType
                userUpdatesMap.action = userUpdate.type
                userUpdatesMapped += userUpdatesMap
            }
            return userUpdatesMapped

        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
        return mutableListOf()
    }

    suspend fun insertUserUpdate(pulsateUserUpdateDBO: PulsateUserUpdateDBO){
        try{
            mPulsateUserDao.insertUserUpdate(pulsateUserUpdateDBO)
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
    }

    /**
     * As with the other deletes, a failure is only reported, and the rows may remain.
     */
    suspend fun deleteAllUserUpdates(){
        try {
            mPulsateUserDao.deleteAllUserUpdates()
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
    }
}
