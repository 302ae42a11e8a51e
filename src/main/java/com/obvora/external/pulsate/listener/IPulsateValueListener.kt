/*
 * Typed result callback; unlike IPulsateRequestListener, onError's Throwable is non-null.
 */
package com.obvora.external.pulsate.listener

interface IPulsateValueListener<T> {
    fun onSuccess(value: T)
    fun onError(e: Throwable)
}
