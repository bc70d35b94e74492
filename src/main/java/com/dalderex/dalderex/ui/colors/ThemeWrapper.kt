/*
 * Picks a ColorsPalette from the flavor name and the dark mode flag, stores it in the shared
 * colorsPalette, and maps four of its colors into Material Colors. initColors must run before any
 * read of colorsPalette, because reading the lateinit before assignment throws.
 */
package com.dalderex.dalderex.ui.colors

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors

object ThemeWrapper {

    lateinit var colorsPalette: ColorsPalette

    fun initColors(
        flavor: String = "daldeRexProd",
        darkTheme: Boolean
    ): Colors {
        // The checks are case-sensitive substring tests, made in order, so tahaluf wins over
        // blackWolf and blackWolf ignores darkTheme. For example, the default "daldeRexProd" with
        // darkTheme false ends on FlavorDaldeRexLight.
        colorsPalette = when {
            flavor.contains("tahaluf") -> if (darkTheme) FlavorTahalufDark else FlavorTahalufLight
            flavor.contains("blackWolf") -> FlavorBlackWolfLight
            darkTheme -> FlavorDaldeRexDark
            else -> FlavorDaldeRexLight
        }

        return if (darkTheme) {
            darkColors(
                primary = colorsPalette.oldColorPrimary,
                primaryVariant = colorsPalette.colorPrimaryVariant,
                secondary = colorsPalette.colorSecondary,
                background = colorsPalette.colorBackground
            )
        } else {
            lightColors(
                primary = colorsPalette.oldColorPrimary,
                primaryVariant = colorsPalette.colorPrimaryVariant,
                secondary = colorsPalette.colorSecondary,
                background = colorsPalette.colorBackground
            )
        }
    }
}
