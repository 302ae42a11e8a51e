/*
 * Immutable data class that pairs a thread user's avatar with their full name.
 */
package com.obvora.internal.data.model.feed.thread

data class PulsateCreateThreadUser(
    val avatar: String,
    val fullname: String
)
