/*
 * Immutable data class that holds a thread admin's job title, name, username and avatar.
 */
package com.obvora.internal.data.model.feed.thread

data class PulsateCreateThreadAdmin(
    val jobTitle: String,
    val name: String,
    val username: String,
    val avatar: String
)
