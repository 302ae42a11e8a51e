/*
 * Hands the Application given at component construction to the graph as a singleton binding.
 */
package com.obvora.internal.dagger.module

import android.app.Application

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PulsateAppContextModule(private val mApplication: Application) {

    @Provides
    @Singleton
    fun application(): Application {
        return mApplication
    }

}
