/*
 * Describes a failure by its type and message, plus an optional exception.
 */
package com.obvora.external.pulsate.common

data class PulsateError(
    val type: String,
    val message: String,
    val exception: Exception?
)
