/*
 * Wraps an outcome as Success with data, Error with a throwable and optional data, or Blocked with
 * neither.
 */
package com.obvora.internal.common

sealed class PulsateResource<out T> constructor(
    val data: T? = null,
    val error: Throwable? = null
) {

    class Success<out T>(data: T) : PulsateResource<T>(data)
    class Error<out T>(throwable: Throwable, data: T? = null)
        : PulsateResource<T>(data = data, error = throwable)

    class Blocked<out T> : PulsateResource<T>()
}
