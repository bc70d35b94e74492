/*
 * Destination that shows the purchase success screen with the shared navigation and profile view
 * models and the activity's tracker; nothing is read from the back stack entry.
 */
package com.dalderex.dalderex

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.profile.ProfileViewModel
import com.dalderex.dalderex.ui.screens.purchasableplans.PurchaseSuccessScreen

class PurchaseSuccessDestination(
    private val navigationViewModel: NavigationViewModel,
    private val profileViewModel: ProfileViewModel,
    private val activity: MainActivity
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        PurchaseSuccessScreen(navigationViewModel, profileViewModel, activity.tracker)
    }
}
