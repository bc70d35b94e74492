/*
 * Declares the named colors every UI theme must supply, as read-only Compose Color properties.
 * Each flavor object implements it, so screens read colors through this interface and swapping the
 * implementation swaps the whole palette.
 */
package com.dalderex.dalderex.ui.colors

import androidx.compose.ui.graphics.Color

interface ColorsPalette {
    val colorPrimary: Color
    val oldColorPrimary: Color
    val colorPrimaryVariant: Color
    val colorSecondary: Color
    val colorBackground: Color
    val brandHighlight: Color
    val inactiveTrack: Color

    val splashStartColor: Color
    val splashEndColor: Color
    /**
     * Основной фон карточек.
     */
    val cardBackgroundContainer: Color
    val locationContainerConnectedStart: Color
    val locationContainerConnectedEnd: Color
    val dashBoardLocationTextConnected: Color
    val dashBoardLocationTextNotConnected: Color
    val locationContainerIdle: Color
    val actionButtonConnecting: Color
    val actionButtonConnected: Color
    val dashBoardInfoItem: Color
    val dashBoardInfoItemConnected: Color

    val background: Color
    val backgroundCaptcha: Color
    val justGreenText: Color
    val puzzleCorrect: Color
    val puzzleError: Color
    val textInputBackground: Color
    val locationBottomSheet: Color
    /**
     * Подложка в кнопке google авторизации
     */
    val googleAuthButton: Color

    /**
     * Every implementation shown gives this color an alpha byte of 0x1A instead of the opaque 0xFF
     * used for the other colors, so it blends with what lies beneath it.
     */
    val opacityLinesColor: Color
}
