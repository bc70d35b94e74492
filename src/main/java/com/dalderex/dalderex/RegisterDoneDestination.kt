/*
 * Destination for the screen shown after registration. It passes the navigation view model, the
 * activity's screen flow configuration and tracker, and whether the current Firebase user's email
 * is verified.
 */
package com.dalderex.dalderex

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.registrationcomplite.RegisterDoneWithoutVerificationScreen

class RegisterDoneDestination(
    private val navigationViewModel: NavigationViewModel,
    private val activity: MainActivity
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        RegisterDoneWithoutVerificationScreen(
            navigationViewModel,
            activity.firebaseAppService.mainAuthFirebase.currentUser?.isEmailVerified ?: false,
            activity.screenFlowConfig,
            activity.tracker
        )
    }
}
