/*
 * Resumes a suspended coroutine with true once an upload snapshot arrives; the snapshot itself is
 * ignored. As a Kotlin function value it can be passed wherever a lambda is expected.
 */
package com.obvora.internal.features.debug

import com.google.firebase.storage.UploadTask

import kotlin.Result
import kotlin.coroutines.Continuation

private class PulsateLogTagSendLogsSuccessListener(
    private val continuation: Continuation<Boolean>
) : Function1<UploadTask.TaskSnapshot?, Unit> {
    override fun invoke(it: UploadTask.TaskSnapshot?) = continuation.resumeWith(Result.success(true))
}
