/*
 * Pairs a package name with a title that may be styled text.
 */
package com.privenex.domain.entities

data class AppData(
    val packageName: String,
    val title: CharSequence,
)
