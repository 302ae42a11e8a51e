/*
 * Adapts a Kotlin lambda to the Play services success listener, passing each result straight
 * through.
 */
package com.obvora.internal.features.debug

import com.google.android.gms.tasks.OnSuccessListener

private class PulsateLogTagOnSuccessListener(private val function: (Any?) -> Unit) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) = function(result)
}
