/*
 * Calls the given producer on every invoke, so the owner is whatever that producer returns at that
 * moment.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import androidx.lifecycle.ViewModelStoreOwner

class PulsateDebugMapFragmentViewModelsStoreOwner(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
