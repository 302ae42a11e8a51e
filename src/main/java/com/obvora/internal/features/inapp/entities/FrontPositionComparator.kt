package com.obvora.internal.features.inapp.entities

import com.obvora.internal.data.model.session.inappnotification.PulsateInAppFront

/**
 * Orders In App fronts by their <em>position</em>; a missing front counts as position 0.
 */
internal object FrontPositionComparator
    : Comparator<PulsateInAppFront?> {

    // Null fronts, and fronts without a position, sort as position 0, so they tie with real
    // position-0 fronts and keep their relative order under a stable sort.
    override fun compare(o1: PulsateInAppFront?, o2: PulsateInAppFront?): Int {

        val o1Position = o1?.position ?: 0
        val o2Position = o2?.position ?: 0

        return when {
            o1Position > o2Position -> 1
            o1Position < o2Position -> -1
            else -> return 0
        }
    }
}
