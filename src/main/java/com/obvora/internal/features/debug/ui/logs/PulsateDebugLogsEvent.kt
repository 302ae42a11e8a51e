/*
 * Closed set of inputs for the debug logs screen: search and filter changes, refresh, clear,
 * copying one entry, sharing all, and going back.
 */
package com.obvora.internal.features.debug.ui.logs

import com.obvora.internal.features.logger.PulsateMemoryLogTree

internal sealed interface PulsateDebugLogsEvent {
    data class SearchQueryChanged(val query: String) : PulsateDebugLogsEvent
    /**
     * Carries the whole LogPriorityFilter option, so both its label and its minPriority threshold
     * arrive together.
     */
    data class LogPriorityFilterChanged(val priority: LogPriorityFilter) : PulsateDebugLogsEvent
    object RefreshLogs : PulsateDebugLogsEvent
    object ClearLogs : PulsateDebugLogsEvent
    data class CopyLog(val logEntry: PulsateMemoryLogTree.LogEntry) : PulsateDebugLogsEvent
    object ShareAllLogs : PulsateDebugLogsEvent
    object NavigateBack : PulsateDebugLogsEvent
}
