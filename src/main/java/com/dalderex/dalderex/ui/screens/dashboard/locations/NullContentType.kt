/*
 * Gives every value the null content type, so all items that use it fall into one type.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

object NullContentType: (Any) -> Any? {
    override fun invoke(value: Any): Any? = null
}
