/*
 * Chooses the ViewModelProvider.Factory for a view model in a lazily resolved owner's scope. The
 * owner's own default factory is used when it offers one; otherwise the fragment's default factory
 * is used.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class PulsateDebugMapFragmentViewModelsFactory(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerDelegate.value
        if ((owner as? HasDefaultViewModelProviderFactory) != null) {
            val defaultViewModelProviderFactory = (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return (defaultViewModelProviderFactory as ViewModelProvider.Factory)
            }
        }
        // Reached when the owner does not implement HasDefaultViewModelProviderFactory, such as a
        // bare ViewModelStoreOwner.
        return fragment.getDefaultViewModelProviderFactory()
    }
}
