/*
 * Callback for a request that has no result value; onError may receive null.
 */
package com.obvora.external.pulsate.listener

interface IPulsateRequestListener {
    fun onSuccess()
    fun onError(e: Throwable?)
}
