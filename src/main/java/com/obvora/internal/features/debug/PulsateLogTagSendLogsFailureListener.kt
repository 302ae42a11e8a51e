/*
 * Resumes a suspended coroutine with false on any task failure, so the failure surfaces as a plain
 * boolean rather than an exception.
 */
package com.obvora.internal.features.debug

import com.google.android.gms.tasks.OnFailureListener

import kotlin.Result
import kotlin.coroutines.Continuation

private class PulsateLogTagSendLogsFailureListener(
    private val continuation: Continuation<Boolean>
) : OnFailureListener {
    override fun onFailure(it: Exception) = continuation.resumeWith(Result.success(false))
}
