/*
 * Immutable data class that holds one thread: its subject, unread count, latest message with
 * sender and time, reply flag, admin and user.
 */
package com.obvora.internal.data.model.feed.thread

data class PulsateCreateThread(
    val guid: String,
    val lastMessageSender: String,
    val subject: String,
    val userMessagesUnread: Int,
    val lastMessage: String,
    val lastMessageAt: Long,
    val bothReplied: Boolean,
    val admin: PulsateCreateThreadAdmin,
    val user: PulsateCreateThreadUser
)
