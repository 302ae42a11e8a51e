/*
 * Gathers the feature's stored-log operations into one value, so a caller takes a single
 * dependency and calls each member like a function, for example useCases.insertNewRelic(log),
 * because every member defines operator invoke.
 */
package com.obvora.internal.features.newrelic.domain.use_case

import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateDeleteNewRelicWithType
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateDeleteNewRelicWithUid
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateGetAllNewRelic
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateInsertNewRelic
import com.obvora.internal.features.newrelic.domain.use_case.actions.PulsateUploadAndDeleteNewRelic
import javax.inject.Singleton

/**
 * As a data class, two instances are equal when they hold equal member objects.
 */
@Singleton
data class PulsateNewRelicUseCases(
    val uploadAndDeleteNewRelic : PulsateUploadAndDeleteNewRelic,
    val insertNewRelic : PulsateInsertNewRelic,
    val getAllNewRelic : PulsateGetAllNewRelic,
    val deleteNewRelicWithType : PulsateDeleteNewRelicWithType,
    val deleteNewRelicWithUid : PulsateDeleteNewRelicWithUid
)
