/*
 * Single-method callback for an action rejected as unauthorized.
 */
package com.obvora.external.pulsate.listener

interface IPulsateUserUnauthorizedListener {
    fun onUnauthorizedAction()
}
