/*
 * Immutable display data for one app; unselected unless isSelected is given.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

import android.graphics.drawable.Drawable

data class AppDataUi(
    val packageName: String,
    val appName: String,
    val icon: Drawable?,
    val isSelected: Boolean = false
)
