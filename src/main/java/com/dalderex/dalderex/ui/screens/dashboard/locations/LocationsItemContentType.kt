/*
 * Maps a list index to a content type by applying contentType to items[i]; an index outside the
 * list throws.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

class LocationsItemContentType(
    private val contentType: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any  {

    override fun invoke(i: Int): Any = contentType(items[i])
}
