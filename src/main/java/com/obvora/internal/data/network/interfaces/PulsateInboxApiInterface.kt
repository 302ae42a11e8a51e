/*
 * Declares the inbox endpoints that Retrofit turns into HTTP calls: feed listing, single item
 * lookup, thread messages, archiving, replying and starting a new thread. Lookups take their query
 * string as a free-form map, while writes send a request object as the JSON body. The feed call is
 * a suspend function; the rest return RxJava Observables that issue the request only when
 * subscribed.
 */
package com.obvora.internal.data.network.interfaces

import com.obvora.internal.data.network.dto.request.inbox.PulsateArchiveBody
import com.obvora.internal.data.network.dto.request.inbox.PulsateCreateNewThreadBody
import com.obvora.internal.data.network.dto.request.inbox.PulsateSendMessageBody
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedDTO
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTO
import com.obvora.internal.data.network.dto.response.feed.message.PulsateGetMessageDTO
import com.obvora.internal.data.network.dto.response.feed.message.PulsateMessageDTO
import com.obvora.internal.data.network.dto.response.feed.thread.PulsateCreateThreadDTO

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

internal interface PulsateInboxApiInterface {
    /**
     * Being suspend, it returns the parsed body directly and reports failures by throwing, so
     * callers need a coroutine and a try/catch rather than an error handler.
     */
    @GET("/api/mobile/v2/messages/get_inbox")
    suspend fun getFeed(@QueryMap params: Map<String, String>): PulsateFeedDTO


    @GET("/api/mobile/v2/messages/get_inbox_item")
    fun getInboxItem(
        @QueryMap params: Map<String, String>,
    ): Observable<PulsateFeedItemDTO>

    @GET("/api/mobile/v2/messages/get_messages")
    fun getThreadMessages(
        @QueryMap params: Map<String, String>,
    ): Observable<PulsateGetMessageDTO>

    @PUT("/api/mobile/v2/general/archive")
    fun archiveInboxItem(@Body request: PulsateArchiveBody): Observable<Any>

    @POST("/api/mobile/v2/messages/create_message")
    fun sendMessage(@Body request: PulsateSendMessageBody): Observable<PulsateMessageDTO>

    @POST("/api/mobile/v2/messages/create_talk")
    fun sendNewThread(@Body request: PulsateCreateNewThreadBody): Observable<PulsateCreateThreadDTO>
}
