/*
 * Single-method callback interface that receives a PulsateError value.
 */
package com.obvora.external.pulsate.listener

import com.obvora.external.pulsate.common.PulsateError

interface IPulsateErrorListener {
    fun onError(error: PulsateError)
}
