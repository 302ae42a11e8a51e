/*
 * Room data-access interface for the user tables: one current-user alias, user data per alias,
 * recorded user actions and user updates. createActiveUserData feeds the current alias into a new
 * user-data row. Actions and updates are read as whole lists and cleared with bulk deletes.
 */
package com.obvora.internal.data.room.user

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO
import com.obvora.internal.data.room.user.models.PulsateUserActionDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.data.room.user.models.PulsateUserUpdateDBO

@Dao
interface PulsateUserDao {
    /**
     * There is no WHERE clause, so the table is expected to hold at most one row; Room returns the
     * first row, or null when the table is empty.
     */
    @Query("SELECT * FROM pulsate_current_user")
    suspend fun getActiveUserAlias(): PulsateCurrentUserDBO?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCurrentUser(pulsateCurrentUserDBO: PulsateCurrentUserDBO?)

    /**
     * Room runs the read and the insert in one transaction, so the alias cannot change between
     * them; with no current-user row, an empty alias is used.
     */
    @Transaction
    suspend fun createActiveUserData(): PulsateUserDataDBO {
        val currentUser = getActiveUserAlias()
        val alias = currentUser?.alias ?: ""
        val userData = PulsateUserDataDBO(alias)
        insertUserData(userData)
        return userData
    }

    @Query("SELECT * FROM pulsate_user_data WHERE alias=:alias")
    suspend fun getUserDataForAlias(alias: String?): PulsateUserDataDBO?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserData(pulsateUserDataDBO: PulsateUserDataDBO)

    /**
     * Matches the stored row by primary key; if no row matches, nothing is written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUserData(pulsateUserDataDBO: PulsateUserDataDBO)

    /**
     * Backticks quote the column because ACTION is an SQLite keyword; LIMIT 1 picks one row when
     * several match.
     */
    @Query("SELECT * FROM pulsate_user_action WHERE guid=:guid AND `action`=:action AND type=:type LIMIT 1")
    suspend fun getUserAction(
        guid: String,
        action: String,
        type: String
    ): PulsateUserActionDBO?

    @Query("SELECT * FROM pulsate_user_action")
    suspend fun getUserActions(): List<PulsateUserActionDBO>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserAction(pulsateUserActionDBO: PulsateUserActionDBO)

    @Delete
    suspend fun deleteUserAction(pulsateUserActionDBO: PulsateUserActionDBO)

    @Query("DELETE FROM pulsate_user_action")
    suspend fun deleteAllUserActions()

    @Query("SELECT * FROM pulsate_user_update")
    suspend fun getUserUpdates(): List<PulsateUserUpdateDBO>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserUpdate(pulsateUserUpdateDBO: PulsateUserUpdateDBO)

    @Query("DELETE FROM pulsate_user_update")
    suspend fun deleteAllUserUpdates()
}
