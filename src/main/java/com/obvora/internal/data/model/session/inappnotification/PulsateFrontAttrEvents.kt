package com.obvora.internal.data.model.session.inappnotification

/**
 * One in-app event name attached to an in-app message button.
 */
data class PulsateFrontAttrEvents(
    val value: String
)
