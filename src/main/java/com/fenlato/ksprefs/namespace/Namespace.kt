package com.fenlato.ksprefs.namespace

import android.content.Context

internal object Namespace {

    /**
     * Returns the default namespace for the given context
     *
     * @param context
     * */
    fun default(context: Context): String {
        // A null packageName makes !! throw, a RuntimeException, which selects the fixed fallback
        // namespace.
        return try {
            val suffix = context.packageName!!
            "default-$suffix"
        } catch (ex: RuntimeException) {
            "default-kspref-app"
        }
    }
}
