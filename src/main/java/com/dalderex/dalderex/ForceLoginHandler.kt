/*
 * When the forceToLoginScreen state is true, logs the user out, clears dashboard state, requests
 * navigation to SignIn and raises the toast flag shared with SignedOutToastHandler.
 */
package com.dalderex.dalderex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import kotlinx.coroutines.CoroutineScope

class ForceLoginHandler(
    private val mainActivityViewModel: MainActivityViewModel,
    private val activity: MainActivity,
    private val navigationViewModel: NavigationViewModel,
    private val showToastMessage: MutableState<Boolean>,
    private val forceToLoginScreen: State<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (forceToLoginScreen.value) {
            mainActivityViewModel.logOut()
            activity.dashboardViewModel.clearStateOnLogout()
            navigationViewModel.navigate(Navigator.NavTarget.SignIn)
            // Set last; SignedOutToastHandler shows the signed-out toast while this is true and
            // then resets it.
            showToastMessage.value = true
        }
    }
}
