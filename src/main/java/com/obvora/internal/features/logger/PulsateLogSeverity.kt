/*
 * Defines five fixed log severity levels as singleton objects, each carrying its level name as a
 * string.
 */
package com.obvora.internal.features.logger

sealed class PulsateLogSeverity(val name: String) {
    data object DEBUG : PulsateLogSeverity("DEBUG")
    data object INFO : PulsateLogSeverity("INFO")
    data object WARNING : PulsateLogSeverity("WARNING")
    data object ERROR : PulsateLogSeverity("ERROR")
    data object CRITICAL : PulsateLogSeverity("CRITICAL")
}
