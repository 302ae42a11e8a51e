/*
 * Pairs a suspending function with a CompletableDeferred typed for its result.
 */
package com.obvora.internal.util

import kotlinx.coroutines.CompletableDeferred

data class Task<T>(val function: suspend () -> T, val deferred: CompletableDeferred<T>)
