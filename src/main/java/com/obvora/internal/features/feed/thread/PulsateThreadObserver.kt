/*
 * Feeds each emitted message into the thread fragment, registering the subscription in the
 * fragment's composite disposable and ignoring errors and completion.
 */
package com.obvora.internal.features.feed.thread

import com.obvora.internal.data.model.feed.messages.PulsateGetMessage
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

internal class PulsateThreadObserver(
    private val fragment: PulsateThreadFragment,
) : Observer<PulsateGetMessage> {
    override fun onSubscribe(d: Disposable) {
        fragment.mCompositeDisposable.add(d)
    }

    override fun onNext(pulsateGetMessage: PulsateGetMessage) {
        // The flag is set before refreshThread runs, so it is already true during that call.
        fragment.mThreadViewModel.mShouldUpdateFeedItem = true
        fragment.refreshThread(pulsateGetMessage)
    }

    override fun onError(e: Throwable) {
        return
    }

    override fun onComplete() {
        return
    }
}
