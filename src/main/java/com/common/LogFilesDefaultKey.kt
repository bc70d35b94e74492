/*
 * Key function that returns null for any item it receives.
 */
package com.common

internal object LogFilesDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
