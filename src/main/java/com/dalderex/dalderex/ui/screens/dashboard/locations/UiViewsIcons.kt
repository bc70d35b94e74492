/*
 * Bundles three Int icon values into one immutable value object.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

data class UiViewsIcons(
    val locPin: Int,
    val splitPin: Int,
    val arrowRight: Int,
)
