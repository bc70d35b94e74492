/*
 * Shows a full-screen paywall banner over a horizontal gradient, with a close icon at top-right
 * and a website button at bottom-right. Each tap sends its event to the tracker first, then either
 * moves on through the view model or opens the website with the host activity.
 */
package com.dalderex.dalderex.ui.screens.paywall

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalderex.dalderex.R
import com.dalderex.dalderex.trackers.EventTracker
import com.dalderex.dalderex.trackers.TypeEvent
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.theme.DaldeRexTheme
import com.dalderex.dalderex.ui.views.GradientButton
import com.dalderex.dalderex.ui.views.TrackedScreen

/**
 * The model defaults to the instance scoped to the current ViewModelStoreOwner, so it is kept
 * across recompositions.
 */
@Composable
fun PaywallBanner(
    model: PaywallBannerViewModel = viewModel(),
    tracker: EventTracker,
    exit: () -> Unit = {},
) {
    DaldeRexTheme {

        TrackedScreen(TypeEvent.PAYWALLBANNER_SHOWN_SCREEN, tracker = tracker)

        // The composable must run with an Activity as its LocalContext; with a wrapped context
        // this cast throws ClassCastException.
        val activity = LocalContext.current as Activity

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            ThemeWrapper.colorsPalette.splashStartColor,
                            ThemeWrapper.colorsPalette.splashEndColor
                        )
                    )
                )
        )
        {
            // Declared first, so the later close icon and button paint over it; Crop scales the
            // banner to cover the screen and trims any overflow.
            Image(
                painter = painterResource(id = R.drawable.paywall_simple_banner),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
            )
            // The 40dp box minus 12dp of padding on each side leaves a 16dp icon, and because
            // clickable comes after padding, only that inner 16dp square takes taps.
            Image(
                painter = painterResource(id = R.drawable.ic_cross_close),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .height(40.dp)
                    .width(40.dp)
                    .padding(12.dp)
                    .clickable {
                        // The close event is sent before the navigation call.
                        tracker.trackEvent(TypeEvent.PAYWALLBANNER_BUTTON_CLOSE)
                        model.nextScreen()
                    }
            )
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(24.dp)
            ) {
                // The website event is tracked, then the activity captured above is passed to
                // gotoWebSite.
                GradientButton(
                    label = stringResource(R.string.visit_our_website),
                    true,
                    click = {
                        tracker.trackEvent(TypeEvent.PAYWALLBANNER_BUTTON_WEBSITE)
                        gotoWebSite(activity)
                    })
            }
        }
    }
}
