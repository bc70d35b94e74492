/*
 * Turns a per-item key function into an index-based one; an index outside the list throws.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

class ItemsKeyLambda(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
