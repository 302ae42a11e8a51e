/*
 * Callback interface that receives a link string and returns a Boolean result.
 */
package com.obvora.external.pulsate.listener

interface IPulsateLinkListener {
    fun onLinkTrigger(link: String): Boolean
}
