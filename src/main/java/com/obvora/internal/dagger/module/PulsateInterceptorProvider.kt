/*
 * Holds a list of OkHttp interceptors so they can be passed around as one injectable value.
 */
package com.obvora.internal.dagger.module

import okhttp3.Interceptor

class PulsateInterceptorProvider(val interceptors: List<Interceptor>)
