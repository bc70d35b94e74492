/*
 * Supplies one concrete ColorsPalette as a singleton object. Private constants hold the ARGB
 * values, and the overrides read those constants. Kotlin sets the constants once, top to bottom,
 * when the object is first accessed. A constant built from another constant must therefore stay
 * below it.
 */
package com.dalderex.dalderex.ui.colors

import androidx.compose.ui.graphics.Color

object FlavorBlackWolfDark : ColorsPalette {
    /**
     * A hex literal above Int range, such as 0xFF131620, is a Long. toInt() keeps its low 32 bits,
     * so Color(Int) gets the same ARGB word that Color(Long) would. Both literal forms in this
     * list give the same opaque sRGB colors.
     */
    private val ColorPrimary = Color(0xFF131620.toInt())
    private val ColorPrimaryVariant = Color(0xFF408335)
    private val ColorSecondary = Color(0xFF83CACA)
    private val ColorBackground = Color(0xFF282D37)
    private val BrandHighlight = Color(0xFF00AEE5.toInt())
    private val SplashStartColor = Color(0xFF131620.toInt())
    private val SplashEndColor = Color(0xFF07090D.toInt())
    private val CardBackgroundContainer = Color(0xFF0F121A)
    /**
     * The connected gradient runs from 0xFF33FFFF to 0xFF0088FF here. FlavorBlackWolfLight uses
     * the same two colors in reverse order.
     */
    private val LocationContainerConnectedStart = Color(0xFF33FFFF.toInt())
    private val LocationContainerConnectedEnd = Color(0xFF0088FF.toInt())
    private val DashBoardLocationTextConnected = Color(0xFFFFFFFF.toInt())
    private val DashBoardLocationTextNotConnected = Color(0xFFFFFFFF.toInt())
    private val LocationContainerIdle = Color(0xFF2C2B51)
    private val ActionButtonConnecting = Color(0xFFFFFFFF.toInt())
    private val ActionButtonConnected = Color(0xFFFFFFFF.toInt())
    private val DashBoardInfoItem = Color(0xFFFFFFFF.toInt())
    /**
     * Aliases ActionButtonConnected, so both properties always match. It must stay below that
     * declaration, because object properties initialize top to bottom.
     */
    private val DashBoardInfoItemConnected = ActionButtonConnected
    private val Background = Color(0xFF1C1B3A)
    private val TextInputBackground = Color(0xFF2C2B51)
    private val LocationBottomSheet = Color(0xFF323167)
    private val GoogleAuthButton = Color(0xFF4285F4)
    /**
     * The alpha byte 0x1A is 26 of 255, about 10% opacity, laid over the same RGB as
     * CardBackgroundContainer (0F121A).
     */
    private val OpacityLinesColor = Color(0x1A0F121A)

    /**
     * Getters only read the private constants, so a color is changed by editing its constant
     * above, not here.
     */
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
