/*
 * Turns a per-item key function into an index-based one by applying key to items[index].
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

class LocationsContentKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(items[index])
}
