package com.obvora.internal.data.network

import com.obvora.internal.data.model.feed.messages.PulsateMessage
import com.obvora.internal.data.network.dto.response.feed.message.PulsateMessageDTO

import io.reactivex.rxjava3.functions.Function

/**
 * Mapper to convert Pulsate send new message DTO response object to Model
 */
internal object SendMessageMapper : Function<PulsateMessageDTO, PulsateMessage> {
    /**
     * Usable directly as an RxJava map function; the sent message DTO becomes its model through
     * asDomainModel.
     */
    override fun apply(it: PulsateMessageDTO): PulsateMessage = it.asDomainModel()
}
