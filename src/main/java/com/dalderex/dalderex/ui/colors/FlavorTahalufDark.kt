/*
 * Supplies the Tahaluf dark ColorsPalette with the same structure as the BlackWolf objects.
 * Private ARGB constants initialize in declaration order on first access, and the override getters
 * read them back. It differs mainly in ColorPrimary, BrandHighlight, the splash pair, a connected
 * gradient from 2C2B51 to 4D4B8A, and a Google button color taken from ColorPrimary.
 */
package com.dalderex.dalderex.ui.colors

import androidx.compose.ui.graphics.Color

object FlavorTahalufDark : ColorsPalette {
    private val ColorPrimary = Color(0xFF2C2B51)
    private val ColorPrimaryVariant = Color(0xFF408335)
    private val ColorSecondary = Color(0xFF83CACA)
    private val ColorBackground = Color(0xFF282D37)
    private val BrandHighlight = Color(0xFFC41532)
    private val SplashStartColor = Color(0xFF191527)
    private val SplashEndColor = Color(0xFF1C1B3A)
    private val CardBackgroundContainer = Color(0xFF0F121A)
    /**
     * The connected gradient starts at 0xFF2C2B51, the same value as LocationContainerIdle and
     * ColorPrimary, so the gradient's start matches the idle container.
     */
    private val LocationContainerConnectedStart = Color(0xFF2C2B51)
    private val LocationContainerConnectedEnd = Color(0xFF4D4B8A)
    /**
     * Location text, action buttons and info items are all opaque white 0xFFFFFFFF here, so
     * connected and not-connected states share one color.
     */
    private val DashBoardLocationTextConnected = Color(0xFFFFFFFF.toInt())
    private val DashBoardLocationTextNotConnected = Color(0xFFFFFFFF.toInt())
    private val LocationContainerIdle = Color(0xFF2C2B51)
    private val ActionButtonConnecting = Color(0xFFFFFFFF.toInt())
    private val ActionButtonConnected = Color(0xFFFFFFFF.toInt())
    private val DashBoardInfoItem = Color(0xFFFFFFFF.toInt())
    /**
     * Unlike the BlackWolf objects, this reads the public getter dashBoardInfoItem, which returns
     * DashBoardInfoItem. That works only because DashBoardInfoItem is declared, and so
     * initialized, just before it. Moving that constant below would make the getter read an unset
     * field.
     */
    private val DashBoardInfoItemConnected = dashBoardInfoItem
    private val Background = Color(0xFF1C1B3A)
    private val TextInputBackground = Color(0xFF2C2B51)
    private val LocationBottomSheet = Color(0xFF323167)
    /**
     * GoogleAuthButton takes ColorPrimary instead of the 0xFF4285F4 literal used by the BlackWolf
     * objects, so it follows any change to ColorPrimary.
     */
    private val GoogleAuthButton = ColorPrimary
    /**
     * The same 0x1A alpha (about 10%) over 0F121A as in the other flavors.
     */
    private val OpacityLinesColor = Color(0x1A0F121A)

    override val colorPrimary: Color
        get() = ColorPrimary
    override val oldColorPrimary: Color
        get() = TODO("Not yet implemented")
    override val colorPrimaryVariant: Color
        get() = ColorPrimaryVariant
    override val colorSecondary: Color
        get() = ColorSecondary
    override val colorBackground: Color
        get() = ColorBackground
    override val brandHighlight: Color
        get() = BrandHighlight
    override val inactiveTrack: Color
        get() = TODO("Not yet implemented")
    override val splashStartColor: Color
        get() = SplashStartColor
    override val splashEndColor: Color
        get() = SplashEndColor
    override val cardBackgroundContainer: Color
        get() = CardBackgroundContainer
    override val locationContainerConnectedStart: Color
        get() = LocationContainerConnectedStart
    override val locationContainerConnectedEnd: Color
        get() = LocationContainerConnectedEnd
    override val dashBoardLocationTextConnected: Color
        get() = DashBoardLocationTextConnected
    override val dashBoardLocationTextNotConnected: Color
        get() = DashBoardLocationTextNotConnected
    override val locationContainerIdle: Color
        get() = LocationContainerIdle
    override val actionButtonConnecting: Color
        get() = ActionButtonConnecting
    override val actionButtonConnected: Color
        get() = ActionButtonConnected
    override val dashBoardInfoItem: Color
        get() = DashBoardInfoItem
    override val dashBoardInfoItemConnected: Color
        get() = DashBoardInfoItemConnected
    override val background: Color
        get() = Background
    override val backgroundCaptcha: Color
        get() = TODO("Not yet implemented")
    override val justGreenText: Color
        get() = TODO("Not yet implemented")
    override val puzzleCorrect: Color
        get() = TODO("Not yet implemented")
    override val puzzleError: Color
        get() = TODO("Not yet implemented")
    override val textInputBackground: Color
        get() = TextInputBackground
    override val locationBottomSheet: Color
        get() = LocationBottomSheet
    override val googleAuthButton: Color
        get() = GoogleAuthButton
    override val opacityLinesColor: Color
        get() = OpacityLinesColor
}
