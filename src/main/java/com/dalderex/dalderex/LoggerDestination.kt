/*
 * Shows the shared logger screen for a navigation back stack entry.
 */
package com.dalderex.dalderex

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.common.LoggerScreen

@Composable
internal fun LoggerDestination(backStackEntry: NavBackStackEntry) {
    LoggerScreen()
}
