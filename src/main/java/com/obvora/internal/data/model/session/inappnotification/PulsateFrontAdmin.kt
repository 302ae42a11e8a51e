/*
 * Plain value holder for one admin's profile fields, compared by value.
 */
package com.obvora.internal.data.model.session.inappnotification

data class PulsateFrontAdmin(
    val jobTitle: String,
    val name: String,
    val sId: String,
    val avatarUrl: String,
)
