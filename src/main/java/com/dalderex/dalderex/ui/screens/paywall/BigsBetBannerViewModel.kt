/*
 * Handles the banner's actions. It records show, close, link-opened and link-failed events through
 * the tracker and navigates back through the navigator. The configured banner URL is opened only
 * after leaving the screen.
 */
package com.dalderex.dalderex.ui.screens.paywall

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.domain.ConfigProvider
import com.dalderex.dalderex.domain.Links
import com.dalderex.dalderex.domain.Navigator
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BigsBetBannerViewModel @Inject constructor(
    private val navigator: Navigator,
    private val configProvider: ConfigProvider,
    private val tracker: EventTracker
) : ViewModel() {

    /**
     * Fetched from the config provider on first access, which happens in goToLink, then reused.
     */
    val links: Links by lazy {
        configProvider.getLinks()
    }

    fun exit() {
        tracker.trackEvent(TypeEvent.BANNER_BB_CLOSED)
        navigator.navigateTo(navTarget = Navigator.NavTarget.Back)
    }

    fun goToLink(context: Context) {
        // Runs in viewModelScope so the 200 ms delay can suspend between navigating back and
        // opening the URL.
        viewModelScope.launch {
            navigator.navigateTo(navTarget = Navigator.NavTarget.Back)
            delay(200)
            openUrl(context, links.bannerBigsBet)
        }
    }

    fun trackShown() {
        tracker.trackEvent(TypeEvent.BANNER_BB_SHOWN)
    }

    /**
     * The link event is tracked only when starting the chooser did not throw; an
     * ActivityNotFoundException is tracked as an error instead.
     */
    private fun openUrl(context: Context, url: String) {
        openCustomUrl(context,
            url,
            success = {
                tracker.trackEvent(TypeEvent.BANNER_BB_LINK)
            },
            error = {
                tracker.trackEvent(TypeEvent.BANNER_BB_ERROR)
            }
        )
    }

}
