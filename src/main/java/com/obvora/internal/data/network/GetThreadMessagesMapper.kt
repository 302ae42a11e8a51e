package com.obvora.internal.data.network

import com.obvora.internal.data.model.feed.messages.PulsateGetMessage
import com.obvora.internal.data.network.dto.response.feed.message.PulsateGetMessageDTO

import io.reactivex.rxjava3.functions.Function

/**
 * Mapper to convert Pulsate get thread's messages DTO response object to Model
 */
internal object GetThreadMessagesMapper : Function<PulsateGetMessageDTO, PulsateGetMessage> {
    /**
     * Usable directly as an RxJava map function; each thread message DTO is turned into its model
     * by asDomainModel.
     */
    override fun apply(it: PulsateGetMessageDTO): PulsateGetMessage = it.asDomainModel()
}
