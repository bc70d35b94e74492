/*
 * Holds one FAQ entry's title and its text as resolved strings.
 */
package com.dalderex.dalderex.ui.screens.faq

data class FaqDataItem (
    val title : String,
    val content : String
)
