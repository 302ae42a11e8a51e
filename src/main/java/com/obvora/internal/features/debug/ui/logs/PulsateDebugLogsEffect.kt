/*
 * Closed set of effects for the debug logs screen: going back, or a case carrying the text to
 * show, copy or share.
 */
package com.obvora.internal.features.debug.ui.logs

internal sealed interface PulsateDebugLogsEffect {
    object NavigateBack : PulsateDebugLogsEffect
    data class ShowMessage(val message: String) : PulsateDebugLogsEffect
    data class CopyToClipboard(val text: String) : PulsateDebugLogsEffect
    data class ShareText(val text: String) : PulsateDebugLogsEffect
}
