/*
 * Holds one immutable, non-null attribute record: text fields, an image URL with integer width and
 * height, colour strings, destination fields and a list of events.
 */
package com.obvora.internal.data.model.session.inappnotification

data class PulsateFrontAttr(
    val admin: PulsateFrontAdmin,
    val message: String,
    val placeholder: String,
    val name: String,
    val imageUrl: String,
    val width: Int,
    val height: Int,
    val text: String,
    val orderNumber: String,
    val btnColor: String,
    val txtColor: String,
    val label: String,
    val destinationType: String,
    val inAppEvents: List<PulsateFrontAttrEvents>,
    val destination: String,
    val destinationUrl: String
)
