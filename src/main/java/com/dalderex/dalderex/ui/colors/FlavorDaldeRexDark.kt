/*
 * Holds the dark palette of the DaldeRex flavor as fixed Compose colors. ThemeWrapper selects it
 * when the flavor contains neither tahaluf nor blackWolf and darkTheme is true. Several entries
 * reuse earlier entries instead of new literals, so changing a source color also changes its
 * aliases.
 */
package com.dalderex.dalderex.ui.colors

import androidx.compose.ui.graphics.Color
import com.dalderex.dalderex.ui.theme.Purple700
import com.dalderex.dalderex.ui.theme.Teal200

object FlavorDaldeRexDark : ColorsPalette {
    override val colorPrimary = Color(0xFF1D907C)
    /**
     * ThemeWrapper passes this value, not colorPrimary, as the Material primary color.
     */
    override val oldColorPrimary = Color(0xFF181E2E)
    override val colorPrimaryVariant = Purple700
    override val colorSecondary = Teal200
    override val colorBackground = Color(0xFF0F121A)
    override val brandHighlight = Color(0xFF1FC477)
    override val inactiveTrack: Color = Color(0xFF9B9FA2)

    //Splash Screen
    override val splashStartColor = Color(0xFF191527)
    override val splashEndColor = Color(0xFF243233)

    //Dashboard Screen
    override val dashBoardLocationTextConnected = Color(0xFF0F121A)
    override val dashBoardLocationTextNotConnected = Color(0xFF1FC477)
    override val cardBackgroundContainer = Color(0xFF0F121A)
    override val locationContainerConnectedStart = Color(0xFF1D907C)
    override val locationContainerConnectedEnd = Color(0xFF29D46D)
    override val locationContainerIdle = Color(0xFF181E2E)

    /**
     * Both action button states read cardBackgroundContainer. Object properties initialize from
     * top to bottom, so a source must stay declared above any alias that reads it.
     */
    override val actionButtonConnecting = cardBackgroundContainer
    override val actionButtonConnected = cardBackgroundContainer

    override val dashBoardInfoItem = Color(0xFF0F121A)
    override val dashBoardInfoItemConnected = dashBoardInfoItem

    override val background = colorBackground
    override val backgroundCaptcha = Color(0xFFFFFFFF)
    override val justGreenText = Color(0xFF408335)
    override val puzzleCorrect = justGreenText
    override val puzzleError = Color(0xFFD32F2F)
    override val textInputBackground = Color(0xFF2B3142)

    override val locationBottomSheet = oldColorPrimary
    override val googleAuthButton = Color(0xFF4285F4)
    /**
     * Same RGB as colorBackground at alpha 0x1A, which is 26 of 255, or roughly 10% opacity.
     */
    override val opacityLinesColor: Color = Color(0x1A0F121A)
}
