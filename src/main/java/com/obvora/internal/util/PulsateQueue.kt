package com.obvora.internal.util

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Runs the queued tasks one at a time, in the order they were queued, on the given scope.
 */
class PulsateQueue<T>(private val scope: CoroutineScope) {

    /**
     * Unlimited capacity, so trySend in queueTask never fails for lack of room.
     */
    private val mTasks = Channel<Task<T>>(Channel.UNLIMITED)

    init {
        // Queues are never removed from the controller, which keeps each one reachable.
        PulsateQueueController.register(this)
        scope.launch {
            for (task in mTasks) {
                // A throwing task fails only its own Deferred; the loop goes on with the next one.
                try {
                    task.deferred.complete(task.function())
                } catch (e: Throwable) {
                    task.deferred.completeExceptionally(e)
                }
            }
        }
    }

    /**
     * Queues the function; the returned Deferred completes with its result once it has run.
     */
    fun queueTask(function: suspend () -> T): Deferred<T> {
        val task = Task(function, CompletableDeferred())
        mTasks.trySend(task)
        return task.deferred
    }

    /**
     * Drops the tasks still waiting; their Deferreds are cancelled. A running task finishes.
     */
    fun clear() {
        while (true) {
            val task = mTasks.tryReceive().getOrNull() ?: break
            task.deferred.cancel()
        }
    }
}
