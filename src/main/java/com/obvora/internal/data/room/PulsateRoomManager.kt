/*
 * Reads and writes feed messages for the active user, and also offers a database VACUUM. Each feed
 * call first gets the active user's alias from the user use cases. It then passes that alias with
 * the guid to the feed repository, wrapping the suspend calls in RxJava Singles. Reads return a
 * Single that the caller subscribes to, while inserts subscribe themselves and send failures to
 * the error-reporting manager.
 */
package com.obvora.internal.data.room

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO
import com.obvora.internal.features.feed.feed.data.PulsateFeedRepo
import com.obvora.internal.features.feed.feed.data.room.models.PulsateMessagesDBO
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.rx3.rxSingle

@Singleton
class PulsateRoomManager @Inject constructor(
    private val mPulsateAppDatabase: PulsateAppDatabase,
    private val mPulsateFeedRepo: PulsateFeedRepo,
    private val mPulsateUserUseCases: PulsateUserUseCases
) {

    fun vacuum() {
        // SQLite rejects VACUUM inside an open transaction, so this must not be called from within
        // one.
        mPulsateAppDatabase.query(
            "VACUUM", null
        )
    }

    /**
     * Get the messages for the given guid of the active user
     */
    fun getMessages(guid: String): Single<PulsateMessagesDBO> {
        // The alias must be resolved before the feed lookup, because messages are keyed by the
        // guid and alias pair. A failure in either step ends the Single with that error.
        return getUserAlias()
            .flatMap { currentUserAlias ->
                getMessagesForAlias(guid, currentUserAlias.alias)
            }
    }

    /**
     * Get the user alias
     */
    private fun getUserAlias(): Single<PulsateCurrentUserDBO> {
        // The suspend call runs only when the Single is subscribed, and any exception it throws
        // arrives as onError.
        return rxSingle {
            mPulsateUserUseCases.getActiveUserAlias.invoke()
        }
    }

    /**
     * Get the messages from feed
     */
    private fun getMessagesForAlias(guid: String, alias: String): Single<PulsateMessagesDBO> {
        return rxSingle {
            mPulsateFeedRepo.getMessages(guid, alias)
        }
    }

    /**
     * Callers get nothing back, and the Disposable is discarded, so the write cannot be awaited or
     * cancelled.
     */
    fun insertMessages(guid: String, messages: String) {
        getUserAlias()
            .flatMap { currentUserAlias ->
                insertMessagesForAlias(guid, currentUserAlias.alias, messages)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Unit> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(unit: Unit) {}
                override fun onError(e: Throwable) {
                    // Failures from both the alias lookup and the insert end up here, delivered on
                    // the main thread.
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
    }

    /**
     * Insert the messages in the feed
     */
    private fun insertMessagesForAlias(guid: String, alias: String, messages: String): Single<Unit> {
        return rxSingle {
            mPulsateFeedRepo.insertMessages(guid, alias, messages)
        }
    }
}
