/*
 * Delivers each value set on it at most once to each observer registered through observe. Every
 * observer is wrapped in an ObserverWrapper with its own pending flag. setValue marks all wrappers
 * pending before dispatching, and a wrapper forwards a value only while its flag is set. An
 * observer added after a value was set starts with the flag cleared, so it never receives that
 * older value.
 */
package com.obvora.internal.common

import android.util.ArraySet

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class PulsateLiveEvent<T> : MediatorLiveData<T>() {

    private val observers: ArraySet<ObserverWrapper<T>> = ArraySet()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Handles being given a wrapper directly; otherwise the loop below finds the wrapper that
        // holds the caller's observer.
        if (observers.remove(observer as Any)) {
            super.removeObserver(observer)
            return
        }
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // Flags must be set before super.setValue dispatches, or the wrappers would drop this
        // value.
        observers.forEach { it.newValue() }
        super.setValue(t)
    }

    private class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {

        private var pending = false

        override fun onChanged(value: T) {
            // Clearing the flag before forwarding means that a later redelivery of the same value
            // is ignored.
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }

        fun newValue() {
            pending = true
        }
    }
}
