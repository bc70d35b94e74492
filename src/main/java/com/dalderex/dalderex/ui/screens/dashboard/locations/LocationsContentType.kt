/*
 * Turns a per-item content-type function into an index-based one by applying it to items[index].
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

class LocationsContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
