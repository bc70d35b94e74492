/*
 * Holds a premium flag and a Long limitForConnection for dashboard UI.
 */
package com.dalderex.dalderex.ui.screens.dashboard

data class UiAdsPayload(
    val isPremium: Boolean,
    val limitForConnection: Long,
)
