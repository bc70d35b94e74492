/*
 * Handles the ad paywall banner's close, upgrade and shown actions by logging each to the event
 * tracker and driving the shared Navigator. Closing and upgrading first pop the paywall, then may
 * open another screen after a 200 ms pause inside the view model's coroutine scope.
 */
package com.dalderex.dalderex.ui.screens.paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.domain.Navigator
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PaywallFromAdsViewModel @Inject constructor(
    private val navigator: Navigator,
    private val tracker: EventTracker
) : ViewModel() {

    /**
     * Only its nullness is read: any non-null value makes exit continue on to TimeGameScreen after
     * going back.
     */
    var nextScreen: String? = null

    fun exit() {
        tracker.trackEvent(TypeEvent.BANNER_PW_CLOSED)
        if (nextScreen == null) {
            navigator.navigateTo(Navigator.NavTarget.Back)
        } else {
            viewModelScope.launch {
                navigator.navigateTo(Navigator.NavTarget.Back)
                delay(200)
                navigator.navigateTo(Navigator.NavTarget.TimeGameScreen)
            }
        }
    }

    fun goToPremium() {
        viewModelScope.launch {
            navigator.navigateTo(Navigator.NavTarget.Back)
            delay(200)
            tracker.trackEvent(TypeEvent.BANNER_PW_LINK)
            navigator.navigateTo(Navigator.NavTarget.PurchasesPlans)
        }
    }

    fun trackShown() {
        tracker.trackEvent(TypeEvent.BANNER_PW_SHOWN)
    }
}
