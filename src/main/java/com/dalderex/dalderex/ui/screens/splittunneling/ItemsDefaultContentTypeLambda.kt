/*
 * Content-type function that ignores its argument and returns null for every item.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

object DefaultContentTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
