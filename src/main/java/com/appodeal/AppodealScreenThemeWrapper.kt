package com.appodeal

import androidx.compose.ui.graphics.Color

/**
 * Each getter builds a new Color on every access.
 */
object AppodealScreenThemeWrapper {

    val DashBoardLocationTextNotConnected: Color
        get() = Color(0xFF1FC477)

    val ColorPrimary: Color
        get() = Color(0xFF181E2E)

    val ActionButtonConnecting: Color
        get() = Color(0xFF0F121A)

    /**
     * Same value as ActionButtonConnecting.
     */
    val Background: Color
        get() = Color(0xFF0F121A)

    // The names the settings screen's other files read (the JVM getters of both spellings would clash)
    val dashBoardLocationTextNotConnected @JvmName("dashBoardLocationTextNotConnected") get() = DashBoardLocationTextNotConnected
    val colorPrimary @JvmName("colorPrimary") get() = ColorPrimary
    val actionButtonConnecting @JvmName("actionButtonConnecting") get() = ActionButtonConnecting
    val background @JvmName("background") get() = Background
}
