/*
 * Splash screen states: a loading progress fraction, finished, or a failure holding its cause.
 */
package com.dalderex.dalderex.ui.screens.splash

sealed interface SplashUi {
    data class Loading(val progress: Float) : SplashUi

    object Complete : SplashUi

    data class Error(val throwable: Throwable) : SplashUi
}
