/*
 * Shows one onboarding step that introduces smart connection. From top to bottom it stacks a
 * progress indicator, the app logo, three centered text blocks, a bordered preview image and a
 * continue button. When the screen enters composition it calls setShown on the shared
 * OnboardingViewModel. Tapping the button only invokes the caller's onContinue, so moving to the
 * next step is left to the caller.
 */
package com.dalderex.dalderex.ui.screens.smartconnection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.onboarding.OnboardingContinueButton
import com.dalderex.dalderex.ui.screens.onboarding.OnboardingProgress
import com.dalderex.dalderex.ui.screens.onboarding.OnboardingViewModel

/**
 * The modifier parameter applies only to the outer Box, while every inner element builds its own
 * modifier from scratch.
 */
@Composable
fun SmartConnectionScreen(onContinue: () -> Unit, onboardingViewModel: OnboardingViewModel,modifier: Modifier = Modifier) {
    // Keyed on the view model instance, so setShown runs once when the screen first composes and
    // again only if a different view model is passed in, not on every recomposition.
    LaunchedEffect(onboardingViewModel) {
        onboardingViewModel.setShown()
    }

    // The background is applied before the system bar paddings, so the color extends under the
    // status and navigation bars while the content stays inset from them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeWrapper.colorsPalette.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The column fills the whole inset area, and this bounded height is what lets the weighted
        // spacer below push the button toward the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OnboardingProgress(
                false,
                modifier = Modifier.padding(top = 9.dp)
            )
            Spacer(Modifier.height(43.dp))
            Image(
                painter = painterResource(R.drawable.auth_logo),
                contentDescription = stringResource(id = R.string.app_name),
                modifier = Modifier
                    .width(155.dp)
                    .height(32.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.height(27.dp))
            // Line height equals the 32sp font size, so a title that wraps onto several lines
            // keeps its lines tightly spaced.
            TextStyled(
                text = stringResource(R.string.smart_connection_title),
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 32.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp
            )
            Spacer(Modifier.height(7.dp))
            TextStyled(
                text = stringResource(id = R.string.smart_connection_subtitle),
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(12.dp))
            // The extra 14dp padding stacks with the column's 16dp, so the description sits 30dp
            // from each screen edge, narrower than the title and subtitle.
            TextStyled(
                text = stringResource(id = R.string.smart_connection_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp),
                color = Color.White,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(27.dp))
            // Crop scales the image to cover the fixed 257 by 309 dp box and trims whatever
            // overflows, and the 1dp grey rounded border is drawn around that box.
            Image(
                painterResource(R.drawable.smart_connection_preview),
                contentDescription = stringResource(R.string.smart_connection_preview_description),
                modifier = Modifier
                    .width(257.dp)
                    .height(309.dp)
                    .border(1.dp, Color(0xFF606060), RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
            // Takes all vertical space left after the fixed-size items, keeping the button near
            // the bottom above a 12dp gap; when the content already fills the height, this spacer
            // gets zero height.
            Spacer(Modifier.weight(1f))
            OnboardingContinueButton(onContinue)
            Spacer(Modifier.height(12.dp))
        }
    }
}
