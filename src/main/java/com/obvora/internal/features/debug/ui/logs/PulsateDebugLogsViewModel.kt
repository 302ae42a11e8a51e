/*
 * Backs a debug screen that shows entries read from PulsateMemoryLogTree. The full and filtered
 * lists, the search query and the priority filter live together in one MutableStateFlow. Screen
 * actions arrive through handleEvent. Search and priority changes re-filter the list already held
 * in memory, while refresh, clear and share read or change the log tree on the IO dispatcher.
 * Clipboard, share, message and navigation requests go out as one-shot effects through a channel
 * instead of as state.
 */
package com.obvora.internal.features.debug.ui.logs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvora.internal.features.logger.PulsateMemoryLogTree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class PulsateDebugLogsViewModel : ViewModel() {

    private val _state = MutableStateFlow(PulsateDebugLogsUiState())
    /**
     * onStart runs loadLogs whenever sharing starts: on the first subscriber, and again when a
     * subscriber arrives after none was subscribed for more than 5 seconds.
     */
    val state: StateFlow<PulsateDebugLogsUiState> = _state
        .onStart { loadLogs() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = PulsateDebugLogsUiState()
        )

    /**
     * The buffered channel keeps effects sent while nothing collects, and receiveAsFlow hands each
     * effect to a single collector, so an effect is not replayed.
     */
    private val _effects = Channel<PulsateDebugLogsEffect>(Channel.BUFFERED)
    val effects: Flow<PulsateDebugLogsEffect> = _effects.receiveAsFlow()

    fun handleEvent(event: PulsateDebugLogsEvent) {
        when (event) {
            is PulsateDebugLogsEvent.SearchQueryChanged -> handleSearchQueryChanged(event.query)
            is PulsateDebugLogsEvent.LogPriorityFilterChanged -> handleLogPriorityFilterChanged(event.priority)
            is PulsateDebugLogsEvent.RefreshLogs -> loadLogs()
            is PulsateDebugLogsEvent.ClearLogs -> handleClearLogs()
            is PulsateDebugLogsEvent.CopyLog -> handleCopyLog(event.logEntry)
            is PulsateDebugLogsEvent.ShareAllLogs -> handleShareAllLogs()
            is PulsateDebugLogsEvent.NavigateBack -> sendNavigateBackEffect()
        }
    }

    private fun loadLogs() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            val allLogs = withContext(Dispatchers.IO) {
                PulsateMemoryLogTree.getLogs()
            }
            // The query and filter are read inside update when loading finishes, so a search typed
            // during the load is still applied to the new list.
            _state.update {
                it.copy(
                    allLogs = allLogs,
                    filteredLogs = filterLogs(allLogs, it.searchQuery, it.priorityFilter),
                    totalLogCount = allLogs.size,
                    isLoading = false
                )
            }
        }
    }

    private fun handleSearchQueryChanged(query: String) {
        _state.update {
            it.copy(searchQuery = query, filteredLogs = filterLogs(it.allLogs, query, it.priorityFilter))
        }
    }

    private fun handleLogPriorityFilterChanged(priority: LogPriorityFilter) {
        _state.update {
            it.copy(priorityFilter = priority, filteredLogs = filterLogs(it.allLogs, it.searchQuery, priority))
        }
    }

    private fun handleClearLogs() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                PulsateMemoryLogTree.clearLogs()
            }
            // loadLogs starts its own coroutine and returns at once, so the message can be sent
            // before the reloaded list reaches the state.
            loadLogs()
            _effects.send(PulsateDebugLogsEffect.ShowMessage("Logs cleared"))
        }
    }

    private fun handleCopyLog(logEntry: PulsateMemoryLogTree.LogEntry) {
        viewModelScope.launch {
            val logText = formatLogEntry(logEntry)
            _effects.send(PulsateDebugLogsEffect.CopyToClipboard(logText))
        }
    }

    private fun handleShareAllLogs() {
        viewModelScope.launch {
            val logsText = withContext(Dispatchers.IO) {
                PulsateMemoryLogTree.getAllLogsAsText()
            }
            _effects.send(PulsateDebugLogsEffect.ShareText(logsText))
        }
    }

    private fun sendNavigateBackEffect() {
        viewModelScope.launch {
            _effects.send(PulsateDebugLogsEffect.NavigateBack)
        }
    }

    private fun filterLogs(
        logs: List<PulsateMemoryLogTree.LogEntry>,
        searchQuery: String,
        priorityFilter: LogPriorityFilter
    ): List<PulsateMemoryLogTree.LogEntry> {
        // An entry is kept only when it matches both the text query and the priority threshold.
        return logs.filter { entry ->
            val matchesSearch = searchQuery.isBlank() ||
                    entry.message.contains(searchQuery, ignoreCase = true) ||
                    entry.tag?.contains(searchQuery, ignoreCase = true) == true
            // Priorities at or above the filter's minPriority pass.
            val matchesPriority = entry.priority >= priorityFilter.minPriority
            matchesSearch && matchesPriority
        }
    }

    private fun formatLogEntry(logEntry: PulsateMemoryLogTree.LogEntry): String {
        return buildString {
            append(logEntry.timestamp)
            append(" ")
            append(PulsateMemoryLogTree.priorityLetter(logEntry.priority))
            append("/")
            // A null tag is written as the text "null".
            append(logEntry.tag)
            append(": ")
            append(logEntry.message)
            // The stack trace is added on a new line only when the entry has a throwable.
            logEntry.throwable?.let {
                append("\n")
                append(it.stackTraceToString())
            }
        }
    }
}
