/*
 * Immutable snapshot of the settings screen: tap count and developer-mode flag.
 */
package com.dalderex.dalderex.ui.screens.settings

data class SettingsStateUi(val clickCounter: Int = 0, val developerMode: Boolean = false)
