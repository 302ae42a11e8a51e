/*
 * Adapts a Kotlin function into an androidx Observer, passing each changed value to it, including
 * null.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class PulsateDebugMapFragmentSamAndroidxLifecycleObserver0<T>(
    private val function: Function1<T?, Unit>
) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and the hash come from the wrapped function. Two adapters around the same function
     * therefore match as one observer when observers are compared by equality.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
