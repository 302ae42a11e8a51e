/*
 * Saves and reads feed JSON and campaign-message JSON per user alias through the DAO, logging each
 * call under the feed-manager tag. Reads never throw and never return null: a missing row or a
 * caught exception yields an object whose JSON string is empty. Writes build a DBO from the
 * arguments and report any exception to New Relic, then swallow it, so callers cannot tell whether
 * an insert succeeded.
 */
package com.obvora.internal.features.feed.feed.data

import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.feed.feed.data.room.PulsateFeedDao
import com.obvora.internal.features.feed.feed.data.room.models.PulsateInboxDBO
import com.obvora.internal.features.feed.feed.data.room.models.PulsateMessagesDBO

import javax.inject.Inject
import javax.inject.Singleton

// Repository class for managing Pulsate feed and messages in the database
@Singleton
class PulsateFeedRepo @Inject constructor(
    private val mPulsateFeedDao: PulsateFeedDao
) {

    // Retrieve inbox feed for the current user
    suspend fun getFeedForCurrentUser(alias: String): PulsateInboxDBO {
        log("getFeedForCurrentUser($alias)")
        try {
            // A null row becomes an inbox with empty JSON for this alias. The success log runs for
            // both a found and a missing row.
            return (mPulsateFeedDao.getFeedForAlias(alias) ?: PulsateInboxDBO(alias, "")).also {
                log("getFeedForCurrentUser success")
            }
        } catch (error: Exception) {
            log("getFeedForCurrentUser error")
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(error)
        }
        // Reached only after a caught exception, giving callers the same empty-JSON shape as a
        // missing row.
        return PulsateInboxDBO(alias, "")
    }

    // Insert new feed into the database
    suspend fun insertFeed(alias: String, inbox: String) {
        log("insertFeed")
        val insertFeed = PulsateInboxDBO(
            alias = alias,
            inboxJSON = inbox
        )
        try {
            mPulsateFeedDao.insertFeed(insertFeed).also {
                log("insertFeed success")
            }
        } catch (error: Exception) {
            log("insertFeed error")
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(error)
        }
    }

    // Retrieve messages for the current user and campaign
    suspend fun getMessages(guid: String, alias: String): PulsateMessagesDBO {
        // Only the alias is logged, not the guid.
        log("getMessages($alias)")
        try {
            // The lookup is keyed on both guid and alias, so a missing pair yields empty
            // messagesJSON for that exact pair.
            return (mPulsateFeedDao.getMessages(guid, alias) ?: PulsateMessagesDBO(guid, alias, "")).also {
                log("getMessages success")
            }
        } catch (error: Exception) {
            log("getMessages error")
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(error)
        }
        // As in getFeedForCurrentUser, an exception ends here rather than propagating.
        return PulsateMessagesDBO(guid, alias, "")
    }
    // insert messages
    suspend fun insertMessages(guid: String, alias: String, messages: String) {
        log("insertMessages")
        val insertMessages = PulsateMessagesDBO(
            guid = guid,
            alias = alias,
            messagesJSON = messages
        )
        try {
            mPulsateFeedDao.insertMessages(insertMessages).also {
                log("insertMessages success")
            }
        } catch (error: Exception) {
            log("insertMessages error")
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(error)
        }
    }
    // Log a message with the appropriate log tag
    private fun log(message: String) {
        // Every message uses the feed-manager flag and tag. Whether it is actually printed is
        // decided inside PulsateDebugLogger.
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_FEED_MANAGER,
            PulsateLogTag.PULSATE_FEED_MANAGER,
            message
        )
    }
}
