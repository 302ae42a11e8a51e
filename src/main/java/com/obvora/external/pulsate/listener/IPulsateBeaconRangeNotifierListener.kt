/*
 * Callback for beacon ranging results, passing the AltBeacon beacon collection and region, either
 * of which may be null.
 */
package com.obvora.external.pulsate.listener

import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.Region

interface IPulsateBeaconRangeNotifierListener {
    fun didRangeBeaconsInRegion(beaconCollection: Collection<Beacon>?, region: Region?)
}
