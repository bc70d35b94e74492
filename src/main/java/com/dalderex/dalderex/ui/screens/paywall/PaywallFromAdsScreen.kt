/*
 * Draws the paywall as a Box: a centred column of texts, benefits and the button, with the close
 * cross laid over its top-end corner. Showing is reported twice, by TrackedScreen with the screen
 * event and by model.trackShown. The button and the cross each call one model method.
 */
package com.dalderex.dalderex.ui.screens.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.purchasableplans.getBenefitsForPaywall
import com.dalderex.dalderex.ui.theme.DaldeRexTheme
import com.dalderex.dalderex.ui.views.GradientButton
import com.dalderex.dalderex.ui.views.TrackedScreen

/**
 * The paywall shown between ads: the premium offer with its benefits. The cross leaves it (on to the bonus game
 * when one follows), the button goes to the plans.
 */
@Composable
fun PaywallFromAdsScreen(model: PaywallFromAdsViewModel, tracker: EventTracker) {
    DaldeRexTheme {
        TrackedScreen(TypeEvent.PAYWALLBANNER_FROM_ADS_SHOWN_SCREEN, tracker)
        // Keyed on model, so trackShown runs once per model instance, not on each recomposition.
        LaunchedEffect(model) { model.trackShown() }
        // TextDecorations takes a Context rather than being a composable, so the context is read
        // here.
        val context = LocalContext.current

        // systemBarsPadding keeps both the column and the cross out of the status and navigation
        // bars.
        Box(Modifier.fillMaxSize().background(ThemeWrapper.colorsPalette.background).systemBarsPadding()) {
            Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                TextStyled(
                    TextDecorations.goPremiumAllFunctionsWithoutLimits(context),
                    Modifier.fillMaxWidth().padding(top = 48.dp),
                    textAlign = TextAlign.Center,
                )
                TextStyled(
                    stringResource(R.string.paywall_ads_feel_the_difference),
                    Modifier.padding(top = 16.dp, bottom = 16.dp),
                    textAlign = TextAlign.Center,
                )
                // One PurchaseBenefitItem per entry, in list order, with its title and icon
                // resources.
                getBenefitsForPaywall().forEach { PurchaseBenefitItem(it.titleRes, it.iconRes) }
                // 14 sp, smaller than the 16 sp default of the other texts.
                TextStyled(
                    stringResource(R.string.paywall_ads_more_speed_no_ads),
                    Modifier.padding(top = 16.dp),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
                GradientButton(label = stringResource(R.string.paywall_ads_continue_text)) { model.goToPremium() }
            }
            // The 40 dp box minus 12 dp padding on each side leaves 16 dp for the icon, and
            // clickable, placed after padding, covers that same 16 dp square.
            Image(
                painter = painterResource(id = R.drawable.ic_cross_close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(40.dp)
                    .padding(12.dp)
                    .clickable { model.exit() }
            )
        }
    }
}
