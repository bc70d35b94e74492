/*
 * Registers backend base URLs once per process. The first getInstance call that finds bases empty
 * passes each URL to Lorvenix.addBackend under its list index and records it in bases. Later calls
 * return the same object without registering anything.
 */
package com.dorrotra.sdk.api

import android.util.Log
import lorvenix.Lorvenix
import java.util.HashMap

object ApiUrlProvider {

    val EMPTY = this

    private val bases = HashMap<String, Long>()

    fun getInstance(list: List<String>): ApiUrlProvider {

        if (bases.isEmpty()) {
            // A URL whose registration throws is logged and skipped. If every URL fails, bases
            // stays empty and the next call tries the whole list again. A repeated URL keeps its
            // later index.
            list.forEachIndexed { index, base ->
                try {
                    val number = index.toLong()
                    Lorvenix.addBackend(number, base)
                    bases[base] = number
                    Log.d("multiple", "bases[$number] = $base")
                } catch (e: Throwable) {
                    Log.e("multiple", "ApiUrlProvider init sdk backends item[$index] exception: $e")
                    e.printStackTrace()
                }
            }
        }

        return this
    }

    fun getBackendUrl(): String {
        TODO("stop using - old functional")
    }

    fun reportResult(backUrl: String, success: Boolean) {
    }
}
