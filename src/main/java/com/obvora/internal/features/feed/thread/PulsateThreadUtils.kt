/*
 * Starts data-manager requests for thread messaging and subscribes the caller's Observer to each
 * result stream. Methods come in pairs that differ only in the leading boolean passed to the data
 * manager: true for the thread versions and false for the card versions. Sending and thread
 * creation force their string arguments with !!, so a null throws before any request is made.
 */
package com.obvora.internal.features.feed.thread

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.feed.messages.PulsateGetMessage
import com.obvora.internal.data.model.feed.messages.PulsateMessage
import com.obvora.internal.data.model.feed.thread.PulsateCreateThread
import io.reactivex.rxjava3.core.Observer

internal object PulsateThreadUtils {

    fun sendMessage(guid: String?, content: String?, subscriber: Observer<PulsateMessage>) {
        PulsateProvider.getDI().dataManager().sendMessage(true,guid!!,content!!).subscribe(subscriber)
    }
    fun sendMessageForCard(guid: String?, content: String?, subscriber: Observer<PulsateMessage>) {
        PulsateProvider.getDI().dataManager().sendMessage(false,guid!!,content!!).subscribe(subscriber)
    }
    fun createNewThread(message:String?,subject:String?,category:String?, subscriber: Observer<PulsateCreateThread>) {
        // The data manager takes category, subject and message, which is the reverse of this
        // method's parameter order.
        PulsateProvider.getDI().dataManager().sendNewThread(category!!,subject!!,message!!).subscribe(subscriber)
    }
    fun downloadAllMessage(threadGuid: String?, subscriber: Observer<PulsateGetMessage>) {
        // An empty guid or "-1" returns without subscribing, so the observer gets no callback at
        // all, not even an error.
        if (threadGuid.isNullOrEmpty() || threadGuid == "-1") return
        PulsateProvider.getDI().dataManager().getThreadMessages(true,threadGuid).subscribe(subscriber)
    }

    fun downloadAllMessageCard(threadGuid: String?, subscriber: Observer<PulsateGetMessage>) {
        if (threadGuid.isNullOrEmpty() || threadGuid == "-1") return
        PulsateProvider.getDI().dataManager().getThreadMessages(false,threadGuid).subscribe(subscriber)
    }
}
