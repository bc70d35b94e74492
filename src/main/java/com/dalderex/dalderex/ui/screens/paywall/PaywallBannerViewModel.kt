/*
 * Gives the paywall banner one action, nextScreen, which sends the app to the dashboard through
 * the injected navigator.
 */
package com.dalderex.dalderex.ui.screens.paywall

import androidx.lifecycle.ViewModel
import com.dalderex.dalderex.domain.Navigator
import javax.inject.Inject

class PaywallBannerViewModel @Inject constructor(
    private val navigator: Navigator,
) : ViewModel() {


    fun nextScreen() {
        navigator.navigateTo(Navigator.NavTarget.Dashboard)
    }
}
