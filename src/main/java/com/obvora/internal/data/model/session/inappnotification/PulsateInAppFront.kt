/*
 * Pairs a type and integer position with an ordered list of attribute records.
 */
package com.obvora.internal.data.model.session.inappnotification

data class PulsateInAppFront(
    val type: String,
    val position: Int,
    val attrs: List<PulsateFrontAttr>
)
