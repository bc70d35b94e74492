/*
 * Maps a list index to a key by applying key to items[i]; an index outside the list throws.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

class LocationsItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any  {

    override fun invoke(i: Int): Any = key(items[i])
}
