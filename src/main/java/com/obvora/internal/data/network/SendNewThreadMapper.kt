package com.obvora.internal.data.network

import com.obvora.internal.data.model.feed.thread.PulsateCreateThread
import com.obvora.internal.data.network.dto.response.feed.thread.PulsateCreateThreadDTO

import io.reactivex.rxjava3.functions.Function

/**
 * Mapper to convert Pulsate create thread's DTO response object to Model
 */
internal object SendNewThreadMapper : Function<PulsateCreateThreadDTO, PulsateCreateThread> {
    /**
     * Usable directly as an RxJava map function; the created thread DTO becomes its model through
     * asDomainModel.
     */
    override fun apply(it: PulsateCreateThreadDTO): PulsateCreateThread = it.asDomainModel()
}
