/*
 * Supplies the coroutine pieces: a dispatcher that runs at most one task at a time, a scope on
 * that dispatcher, and an exception handler that reports failures.
 */
package com.obvora.internal.dagger.module

import com.obvora.internal.PulsateProvider

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
class PulsateCoroutineModule {

    @Provides
    @Singleton
    fun providePulsateSingleThreadDispatcher(): CoroutineDispatcher {
        // Create a dispatcher with only one thread
        return Dispatchers.IO.limitedParallelism(1)
    }

    @Provides
    @Singleton
    fun providePulsateCoroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope {
        // Create a coroutine scope for the single thread dispatcher
        return CoroutineScope(SupervisorJob() + dispatcher)
    }

    @Provides
    @Singleton
    fun providePulsateCoroutineExceptionHandler(): CoroutineExceptionHandler {
        // Report uncaught coroutine exceptions to New Relic
        return object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Looks up the manager through PulsateProvider on each exception instead of
                // holding a reference. The scope above is not built with this handler, so it
                // applies only where a caller adds it to a context.
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
            }
        }
    }

}
