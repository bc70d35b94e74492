/*
 * Holds the light palette of the Tahaluf flavor, which ThemeWrapper picks when the flavor string
 * contains tahaluf and darkTheme is false. Several dashboard, input and button colors are aliases
 * of colorPrimary, so retinting that one value moves them together.
 */
package com.dalderex.dalderex.ui.colors

import androidx.compose.ui.graphics.Color

object FlavorTahalufLight : ColorsPalette {
    override val colorPrimary = Color(0xFF2C2B51)
    override val oldColorPrimary: Color get() = TODO("Not yet implemented")
    override val colorPrimaryVariant = Color(0xFF408335)
    override val colorSecondary = Color(0xFF83CACA)
    override val colorBackground = Color(0xFF282D37)
    override val brandHighlight = Color(0xFFC41532)
    override val inactiveTrack: Color get() = TODO("Not yet implemented")

    //Splash Screen
    override val splashStartColor = Color(0xFF1C1B3A)
    override val splashEndColor = Color(0xFF191527)

    //Dashboard Screen
    override val cardBackgroundContainer = Color(0xFF0F121A)
    /**
     * The connected location gradient runs from colorPrimary to locationContainerConnectedEnd, and
     * the idle container below reuses this same start color.
     */
    override val locationContainerConnectedStart = colorPrimary
    override val locationContainerConnectedEnd = Color(0xFF4D4B8A)
    override val dashBoardLocationTextConnected = Color.White
    override val dashBoardLocationTextNotConnected = Color.White

    override val locationContainerIdle = colorPrimary

    override val actionButtonConnecting = Color.White
    override val actionButtonConnected = Color.White

    override val dashBoardInfoItem = Color.White
    override val dashBoardInfoItemConnected = dashBoardInfoItem

    /**
     * Equals splashStartColor, not colorBackground. ThemeWrapper gives Material colorBackground,
     * so the two backgrounds differ in this flavor.
     */
    override val background = Color(0xFF1C1B3A)
    override val backgroundCaptcha: Color get() = TODO("Not yet implemented")
    override val justGreenText: Color get() = TODO("Not yet implemented")
    override val puzzleCorrect: Color get() = TODO("Not yet implemented")
    override val puzzleError: Color get() = TODO("Not yet implemented")
    override val textInputBackground = colorPrimary

    override val locationBottomSheet = Color(0xFF323167)
    override val googleAuthButton = colorPrimary
    /**
     * Same low-alpha line color as both DaldeRex palettes.
     */
    override val opacityLinesColor: Color = Color(0x1A0F121A)
}
