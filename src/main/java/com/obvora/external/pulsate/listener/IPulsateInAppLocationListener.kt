/*
 * Two-method callback interface with a separate method for the allow outcome and the deny outcome.
 */
package com.obvora.external.pulsate.listener

interface IPulsateInAppLocationListener {
    fun onAllow()
    fun onDeny()
}
