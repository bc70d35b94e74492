/*
 * Destination for the splash screen that obtains a SplashViewModel through Hilt and passes it with
 * the activity's dashboard view model and tracker.
 */
package com.dalderex.dalderex

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.dalderex.dalderex.ui.screens.splash.SplashScreen
import com.dalderex.dalderex.ui.screens.splash.SplashViewModel

class SplashDestination(
    private val activity: MainActivity
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val splashViewModel: SplashViewModel = hiltViewModel()
        SplashScreen(
            splashViewModel,
            activity.dashboardViewModel,
            activity.tracker
        ) { activity.finish() }
    }
}
