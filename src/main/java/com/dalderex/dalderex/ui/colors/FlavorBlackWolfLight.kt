/*
 * Supplies the light variant of the BlackWolf ColorsPalette. Most constants equal those in
 * FlavorBlackWolfDark. The differences are the connected gradient order, the 0F121A connected text
 * and action buttons, the background, and the input and bottom-sheet colors tied to ColorPrimary.
 * Override getters read the private constants, which initialize top to bottom on first access to
 * the object.
 */
package com.dalderex.dalderex.ui.colors

import androidx.compose.ui.graphics.Color

object FlavorBlackWolfLight : ColorsPalette {

    private val ColorPrimary = Color(0xFF131620.toInt())
    private val ColorPrimaryVariant = Color(0xFF408335)
    private val ColorSecondary = Color(0xFF83CACA)
    private val ColorBackground = Color(0xFF282D37)
    private val BrandHighlight = Color(0xFF00AEE5.toInt())
    private val SplashStartColor = Color(0xFF131620.toInt())
    private val SplashEndColor = Color(0xFF07090D.toInt())
    private val CardBackgroundContainer = Color(0xFF0F121A)
    /**
     * Start and end are swapped relative to the dark flavor: 0xFF0088FF comes first, then
     * 0xFF33FFFF.
     */
    private val LocationContainerConnectedStart = Color(0xFF0088FF.toInt())
    private val LocationContainerConnectedEnd = Color(0xFF33FFFF.toInt())
    /**
     * Connected text uses 0F121A, the card background RGB, while not-connected text stays white.
     * Among the three flavors shown, only this one gives the two states different text colors.
     */
    private val DashBoardLocationTextConnected = Color(0xFF0F121A.toInt())
    private val DashBoardLocationTextNotConnected = Color(0xFFFFFFFF.toInt())
    private val LocationContainerIdle = Color(0xFF2C2B51)
    private val ActionButtonConnected = Color(0xFF0F121A.toInt())
    private val ActionButtonConnecting = Color(0xFF0F121A.toInt())
    private val DashBoardInfoItem = Color(0xFFFFFFFF.toInt())
    /**
     * Refers to ActionButtonConnected, which is declared just above. Moving this above that
     * declaration would read the field before it is set.
     */
    private val DashBoardInfoItemConnected = ActionButtonConnected
    /**
     * Background repeats the SplashEndColor value 0xFF07090D as a separate literal, so editing one
     * does not change the other.
     */
    private val Background = Color(0xFF07090D.toInt())
    /**
     * TextInputBackground and LocationBottomSheet both alias ColorPrimary. Changing ColorPrimary
     * also recolors input fields and the bottom sheet, and both rely on ColorPrimary being
     * declared before them.
     */
    private val TextInputBackground = ColorPrimary
    private val LocationBottomSheet = ColorPrimary
    private val GoogleAuthButton = Color(0xFF4285F4)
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
    override val actionButtonConnected: Color
        get() = ActionButtonConnected
    override val actionButtonConnecting: Color
        get() = ActionButtonConnecting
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
