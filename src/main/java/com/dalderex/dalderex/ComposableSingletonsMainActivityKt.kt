package com.dalderex.dalderex

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * !!! Редактируй файл ниже на свой страх и риск.
 */

//region lambda-1: экран логов для пункта навигации

internal val lambda1: @Composable (NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
    ComposableSingletonsMainActivityKt1(it)
}

//endregion
