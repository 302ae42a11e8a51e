package com.obvora.internal.features.logger

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Timber tree that keeps the latest log lines in memory for the debug logs screen. The buffer
 * belongs to the process, so it outlives the tree that filled it.
 */
internal class PulsateMemoryLogTree : Timber.Tree() {

    data class LogEntry(
        val timestamp: String,
        val priority: Int,
        val tag: String?,
        val message: String,
        val throwable: Throwable?
    )

    /**
     * Stamped with the time of logging, on whatever thread logged, not when the screen reads the
     * entry.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        addLog(LogEntry(formatTime(System.currentTimeMillis()), priority, tag, message, t))
    }

    companion object {

        /** Oldest entries are dropped beyond this count. */
        private const val MAX_LOGS = 2000

        /**
         * Shared by every tree instance in the process. Any access must synchronize on this deque,
         * as the methods below do.
         */
        private val logs = ArrayDeque<LogEntry>()

        /**
         * A new formatter is made on each call because SimpleDateFormat is not thread-safe and
         * logs arrive from many threads.
         */
        private fun formatTime(timeMs: Long): String =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date(timeMs))

        private fun addLog(entry: LogEntry) {
            synchronized(logs) {
                logs.addLast(entry)
                // Keeps at most MAX_LOGS entries, so the 2001st log drops the oldest one.
                while (logs.size > MAX_LOGS) logs.removeFirst()
            }
        }

        /** A copy of the stored entries, oldest first. */
        fun getLogs(): List<LogEntry> = synchronized(logs) { logs.toList() }

        /** Every stored entry as "timestamp P/tag: message" lines, with stack traces. */
        fun getAllLogsAsText(): String = buildString {
            // Works on a copy, so building the text holds no lock while other threads keep
            // logging.
            getLogs().forEach { entry ->
                append(entry.timestamp).append(" ")
                append(priorityLetter(entry.priority)).append("/")
                // A null tag is written as the text "null".
                append(entry.tag).append(": ")
                append(entry.message).append("\n")
                entry.throwable?.let { append(it.stackTraceToString()).append("\n") }
            }
        }

        fun clearLogs() {
            synchronized(logs) { logs.clear() }
        }

        fun getLogCount(): Int = synchronized(logs) { logs.size }

        /** The one-letter level of a log line, as logcat shows it. */
        fun priorityLetter(priority: Int): String = when (priority) {
            // Any level outside Log's six constants prints as "U".
            android.util.Log.VERBOSE -> "V"
            android.util.Log.DEBUG -> "D"
            android.util.Log.INFO -> "I"
            android.util.Log.WARN -> "W"
            android.util.Log.ERROR -> "E"
            android.util.Log.ASSERT -> "A"
            else -> "U"
        }
    }
}
