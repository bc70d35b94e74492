/*
 * Holds a process-wide registry of dependencies keyed by Class. Registering again under a key
 * overwrites the earlier value.
 */
package com.dorrotra.sdk

import android.content.Context

object WireSdkGlobal {
    private val deps = mutableMapOf<Class<*>, Any>()
    /**
     * Keys by runtime class, so the instance is found only by its exact class, not by a supertype.
     */
    fun <T : Any> register(a: T) { deps[a::class.java] = a }
    fun <T : Any> register(a: T, clz: Class<T>) { deps[clz] = a }

    fun <T : Any> load(clz: Class<T>): T {
        deps[clz]?.let {
            @Suppress("UNCHECKED_CAST")
            return it as T
        } ?: run {
            throw IllegalArgumentException("Dependency of ${clz.canonicalName} is not registered")
        }
    }
    fun setup(ctx: Context, scopes: WorkScopes) {
        // An explicit key lets load(Context::class.java) find ctx whatever subclass it is.
        deps[Context::class.java] = ctx
        deps[WorkScopes::class.java] = scopes
    }
}
