/*
 * Resolves CreationExtras for a view model in an owner's scope, trying in order: a non-null result
 * from the explicit producer, then the owner's default extras, then CreationExtras.Empty. The
 * owner sits behind a Lazy and is resolved only when the producer is absent or returns null.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class PulsateDebugMapFragmentViewModelsExtras(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val function: Function0<CreationExtras?>? = extrasProducer
        val creationExtras = function?.invoke()
        val creationExtras2: CreationExtras
        if (creationExtras != null) {
            creationExtras2 = creationExtras
        } else {
            // Reading the Lazy here is what first resolves the owner, deferred until the fallback
            // is actually needed.
            val owner: ViewModelStoreOwner = ownerDelegate.value
            val factory = owner as? HasDefaultViewModelProviderFactory
            creationExtras2 = if (factory != null) {
                factory.defaultViewModelCreationExtras
            } else {
                // Owners that do not offer default extras still get a valid empty extras object
                // instead of null.
                CreationExtras.Empty
            }
        }
        return creationExtras2
    }
}
