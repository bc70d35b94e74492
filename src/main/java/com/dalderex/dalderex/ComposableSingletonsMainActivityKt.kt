package com.dalderex.dalderex

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * !!! Редактируй файл ниже на свой страх и риск.
 */

//region loggerDestination: экран логов для пункта навигации

internal val loggerDestination: @Composable (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
    LoggerDestination(backStackEntry)
}

//endregion
