/*
 * Shows a themed dropdown with one row per PopupItem. `showMenu` only decides whether the menu is
 * open, and this code never changes it, so the menu closes only if `onDismiss` does that. A tap on
 * a row runs that item's action and then `onDismiss`. A tap outside the menu calls only
 * `onDismiss`.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.background
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.theme.DaldeRexTheme

/**
 * One entry of PopupMenu: its title and what a tap on it does.
 */
data class PopupItem(val title: String, val onClick: () -> Unit)

@Composable
fun PopupMenu(
    menuItems: List<PopupItem>,
    showMenu: MutableState<Boolean>,
    onDismiss: () -> Unit
) {
    DaldeRexTheme {
        DropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { onDismiss() },
            modifier = Modifier
                .background(ThemeWrapper.colorsPalette.background),
        ) {
            menuItems.forEach {
                // The item's action runs before `onDismiss`.
                DropdownMenuItem(onClick = { it.onClick(); onDismiss() }) {
                    // Titles are always white, whatever the theme, on the palette's background
                    // color.
                    TextStyled(it.title, color = Color.White)
                }
            }
        }
    }
}
