/*
 * Supplies CreationExtras for a view model held in the host activity's scope. A non-null result
 * from the caller's producer takes priority; otherwise the activity's default extras are used.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PulsateDebugMapFragmentActivityViewModelsExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) :
    Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val function: Function0<CreationExtras?>? = extrasProducer
        val creationExtras = function?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run only after attachment.
        var creationExtras2 = fragment.requireActivity().defaultViewModelCreationExtras
        return creationExtras2
    }
}
