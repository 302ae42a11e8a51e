/*
 * Stores and reads cached inbox and message JSON rows in Room; each insert replaces any row with
 * the same primary key.
 */
package com.obvora.internal.features.feed.feed.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obvora.internal.features.feed.feed.data.room.models.PulsateInboxDBO
import com.obvora.internal.features.feed.feed.data.room.models.PulsateMessagesDBO

@Dao
interface PulsateFeedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFeed(pulsateInboxDBO: PulsateInboxDBO)

    /**
     * Returns null when no inbox row has this alias.
     */
    @Query("SELECT * FROM pulsate_inbox WHERE alias=:alias")
    suspend fun getFeedForAlias(alias: String): PulsateInboxDBO?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(pulsateMessagesDBO: PulsateMessagesDBO)

    /**
     * Both guid and alias must match, so a guid stored under another alias yields null.
     */
    @Query("SELECT * FROM pulsate_messages WHERE guid=:guid AND alias=:alias")
    suspend fun getMessages(guid: String, alias: String): PulsateMessagesDBO?
}
