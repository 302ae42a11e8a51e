/*
 * Groups the insert, fetch-all and delete-all screen-record actions into one value, so a caller
 * takes a single dependency. Each action forwards straight to PulsateScreenRecordRepo.
 */
package com.obvora.internal.features.analytics.screen.use_case

import com.obvora.internal.features.analytics.screen.use_case.actions.PulsateDeleteAllScreenRecords
import com.obvora.internal.features.analytics.screen.use_case.actions.PulsateGetAllScreenRecords
import com.obvora.internal.features.analytics.screen.use_case.actions.PulsateInsertScreenRecords
import javax.inject.Singleton

@Singleton
data class PulsateScreenRecorderUseCases(
    val insertScreenRecords: PulsateInsertScreenRecords,
    val getAllScreenRecords: PulsateGetAllScreenRecords,
    val deleteAllScreenRecords: PulsateDeleteAllScreenRecords
)
