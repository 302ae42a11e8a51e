/*
 * Pairs each log filter choice with a display label and the lowest android.util.Log priority it
 * stands for.
 */
package com.obvora.internal.features.debug.ui.logs

/**
 * Filter options for log priorities
 */
internal enum class LogPriorityFilter(val displayName: String, val minPriority: Int) {
    /**
     * ALL and VERBOSE carry the same threshold, Log.VERBOSE, the lowest of these constants.
     */
    ALL("All", android.util.Log.VERBOSE),
    VERBOSE("Verbose", android.util.Log.VERBOSE),
    DEBUG("Debug", android.util.Log.DEBUG),
    INFO("Info", android.util.Log.INFO),
    WARNING("Warning", android.util.Log.WARN),
    ERROR("Error", android.util.Log.ERROR)
}
