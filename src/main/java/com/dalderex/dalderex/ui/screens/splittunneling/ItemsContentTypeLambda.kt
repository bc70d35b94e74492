/*
 * Turns a per-item content-type function into an index-based one by looking up the item first.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

class ItemsContentTypeLambda(
    private val contentType: ((item: Any) -> Any?),
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
