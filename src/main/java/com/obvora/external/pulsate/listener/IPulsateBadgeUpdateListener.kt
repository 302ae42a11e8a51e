/*
 * Callback interface that receives an integer badge value and returns an integer.
 */
package com.obvora.external.pulsate.listener

interface IPulsateBadgeUpdateListener {
    fun onBadgeUpdate(badge: Int): Int
}
