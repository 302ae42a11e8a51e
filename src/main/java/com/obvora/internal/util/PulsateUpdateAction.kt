package com.obvora.internal.util

/**
 * One change to a stored object: the use case loads the object, hands it to [update] and saves it.
 */
interface PulsateUpdateAction<T> {

    /**
     * Changes dbo in place; nothing is returned or saved here.
     */
    fun update(dbo: T)
}
