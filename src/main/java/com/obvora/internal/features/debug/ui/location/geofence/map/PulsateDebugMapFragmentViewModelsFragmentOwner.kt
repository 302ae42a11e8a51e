/*
 * Returns the fragment itself, serving as the view model owner for fragment-scoped lookups.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import androidx.fragment.app.Fragment

class PulsateDebugMapFragmentViewModelsFragmentOwner(private val fragment: Fragment) :
    Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
