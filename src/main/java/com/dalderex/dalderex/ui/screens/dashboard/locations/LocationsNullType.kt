package com.dalderex.dalderex.ui.screens.dashboard.locations

/**
 * Returns null for every input, so all items get the same null content type.
 */
object LocationsNullType : (Any) -> Void? {

    override fun invoke(p: Any): Void? = null

}
