package com.obvora.internal.features.debug.ui.logs

import com.obvora.internal.features.logger.PulsateMemoryLogTree

/**
 * UI state for the debug logs screen.
 */
internal data class PulsateDebugLogsUiState(
    val isLoading: Boolean = false,
    val searchQuery: String = "",
    val priorityFilter: LogPriorityFilter = LogPriorityFilter.ALL,
    val allLogs: List<PulsateMemoryLogTree.LogEntry> = emptyList(),
    val filteredLogs: List<PulsateMemoryLogTree.LogEntry> = emptyList(),
    val totalLogCount: Int = 0
)
