/*
 * Runs a two-step onboarding in which AnonymousOnboardingFlow keeps the current step in saved
 * state and shows either MissionScreen or SmartConnectionScreen. MissionScreen builds a vertical
 * page: a two-segment progress bar, the logo, a two-tone title, a bordered card of three mission
 * rows, a labelled target icon, and a continue button held at the bottom by a weighted spacer.
 * Pressing continue on the mission page is the only step change made here. The caller's onFinished
 * is passed to SmartConnectionScreen as its continue handler. OnboardingProgress and
 * OnboardingContinueButton are public so other onboarding screens can share them.
 */
package com.dalderex.dalderex.ui.screens.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.TrackChanges
import androidx.compose.material.icons.filled.Tune
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.smartconnection.SmartConnectionScreen

/**
 * The caller's modifier goes to whichever screen is showing, and onboardingViewModel is only
 * forwarded to SmartConnectionScreen because the mission step never reads it.
 */
@Composable
fun AnonymousOnboardingFlow(
    onFinished: () -> Unit,
    modifier: Modifier = Modifier,
    onboardingViewModel: OnboardingViewModel,
) {
    // rememberSaveable keeps the step through configuration changes and saved-state restoration,
    // so rotating on the second screen does not send the user back to Mission; an enum value can
    // be stored because enums are Serializable.
    var step by rememberSaveable { mutableStateOf(AnonymousOnboardingStep.Mission) }

    // Transitions only move forward from Mission to SmartConnection, and nothing here moves back
    // to an earlier step.
    when (step) {
        AnonymousOnboardingStep.Mission -> {
            MissionScreen(
                modifier = modifier,
                onContinue = { step = AnonymousOnboardingStep.SmartConnection },
            )
        }

        // The step is not reset after continuing here, so this screen stays composed until the
        // caller reacts to onFinished.
        AnonymousOnboardingStep.SmartConnection -> {
            SmartConnectionScreen(
                modifier = modifier,
                onContinue = onFinished,
                onboardingViewModel = onboardingViewModel,
            )
        }
    }
}

/**
 * Lays out a single non-scrolling column whose content is sized mostly in fixed dp widths and
 * heights.
 */
@Composable
fun MissionScreen(
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both strings are read here because the buildAnnotatedString builder is not a composable
    // lambda, so stringResource cannot be called inside it.
    val titlePrefix = stringResource(R.string.mission_title_prefix)
    val titleAccent = stringResource(R.string.mission_title_accent)

    // The background is applied before the system-bar paddings, so its color also fills behind the
    // status and navigation bars while the content stays inside them; the progress bar at the top
    // is always drawn in its first-step state.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeWrapper.colorsPalette.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Progress Indicators
        OnboardingProgress(
            isFirstStep = true,
            modifier = Modifier
                .padding(top = 9.dp),
        )

        Spacer(modifier = Modifier.height(43.dp))

        // Logo
        Image(
            painter = painterResource(id = R.drawable.auth_logo),
            contentDescription = stringResource(R.string.app_name),
            modifier = Modifier
                .width(155.dp)
                .height(32.dp),
            contentScale = ContentScale.Fit,
        )

        Spacer(modifier = Modifier.height(28.dp))

        // Header Text
        TextStyled(
            text = buildAnnotatedString {
                append(titlePrefix)
                // Only the accent gets the brand color, and the prefix keeps the white passed to
                // TextStyled. The two parts are joined with no separator, so any space between
                // them has to be inside the string resources.
                withStyle(style = SpanStyle(color = ThemeWrapper.colorsPalette.brandHighlight)) {
                    append(titleAccent)
                }
            },
            modifier = Modifier.width(327.dp),
            color = Color.White,
            fontSize = 32.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp,
        )

        Spacer(modifier = Modifier.height(7.dp))

        TextStyled(
            text = stringResource(R.string.mission_tagline),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )

        Spacer(modifier = Modifier.height(28.dp))

        // Mission Items List
        Column(
            modifier = Modifier
                .width(295.dp)
                .border(1.dp, Color(0xFF444444), RoundedCornerShape(8.dp))
                .background(
                    ThemeWrapper.colorsPalette.oldColorPrimary,
                    RoundedCornerShape(8.dp),
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each row is fixed at 102dp, so the card's content height is 3 × 102 + 2 × 1dp
            // dividers = 308dp; the 1dp border is drawn over that area rather than adding to it.
            MissionItem(
                icon = Icons.Default.Language,
                title = stringResource(R.string.mission_freedom_title),
                description = stringResource(R.string.mission_freedom_description),
                modifier = Modifier.height(102.dp),
            )
            // Dividers use the same gray as the card border so the separators match the outline.
            MissionDivider()
            MissionItem(
                icon = Icons.Default.Lock,
                title = stringResource(R.string.mission_privacy_title),
                description = stringResource(R.string.mission_privacy_description),
                modifier = Modifier.height(102.dp),
            )
            MissionDivider()
            MissionItem(
                icon = Icons.Default.Tune,
                title = stringResource(R.string.mission_simplicity_title),
                description = stringResource(R.string.mission_simplicity_description),
                modifier = Modifier.height(102.dp),
            )
        }

        Spacer(modifier = Modifier.height(21.dp))

        // Target Icon and Label
        Icon(
            imageVector = Icons.Default.TrackChanges,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = ThemeWrapper.colorsPalette.brandHighlight,
        )
        TextStyled(
            text = stringResource(R.string.mission_label),
            modifier = Modifier.padding(top = 5.dp),
            color = ThemeWrapper.colorsPalette.brandHighlight,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
        )
        TextStyled(
            text = stringResource(R.string.mission_description),
            modifier = Modifier
                .width(300.dp)
                .padding(top = 1.dp),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )

        // The weighted spacer takes whatever vertical space is left, which pins the button near
        // the bottom edge; when the content above already fills the height, it shrinks to zero.
        Spacer(modifier = Modifier.weight(1f))

        // Continue Button
        OnboardingContinueButton(onContinue)

        // This fixed gap keeps the button 12dp above the navigation-bar inset.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * The caller's modifier (a 102dp height) comes before the 11dp vertical padding, so the icon row
 * and description share 102 − 22 = 80dp, centered vertically.
 */
@Composable
private fun MissionItem(
    icon: ImageVector,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 11.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 30dp circle filled with the brand color at 20% alpha sits behind a 19dp icon in
            // full brand color, leaving a 5.5dp ring on each side.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .background(
                        ThemeWrapper.colorsPalette.brandHighlight.copy(alpha = 0.2f),
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(19.dp),
                    tint = ThemeWrapper.colorsPalette.brandHighlight,
                )
            }

            TextStyled(
                text = title,
                modifier = Modifier.padding(start = 8.dp),
                color = ThemeWrapper.colorsPalette.brandHighlight,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
            )
        }

        // The description spans the full row width below the icon row, starting at the left edge
        // rather than under the title.
        TextStyled(
            text = description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp),
            color = Color.White,
            fontSize = 14.sp,
            lineHeight = 16.sp,
        )
    }
}

@Composable
private fun MissionDivider() {
    // A 1dp full-width bar drawn as a filled Box, not a Divider component.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFF444444)),
    )
}

/**
 * Draws two equal segments and colors one of them white based on isFirstStep alone, so it can only
 * show two stages.
 */
@Composable
fun OnboardingProgress(
    isFirstStep: Boolean,
    modifier: Modifier = Modifier,
) {
    // weight(1f) on both boxes splits the width left after the 12dp gap; on a 360dp-wide screen
    // with 16dp side padding that is (328 − 12) / 2 = 158dp per segment.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .height(3.dp)
                .background(
                    if (isFirstStep) Color.White else Color(0xFF606060),
                    RoundedCornerShape(100.dp),
                ),
        )
        // The colors are the reverse of the first segment, so exactly one segment is white at a
        // time.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(3.dp)
                .background(
                    if (isFirstStep) Color(0xFF606060) else Color.White,
                    RoundedCornerShape(100.dp),
                ),
        )
    }
}

/**
 * A fixed 294 × 40dp button with elevation set to zero, so it is drawn flat in the brand color
 * with white content.
 */
@Composable
fun OnboardingContinueButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .width(294.dp)
            .height(40.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ThemeWrapper.colorsPalette.brandHighlight,
            contentColor = Color.White,
        ),
        contentPadding = PaddingValues(horizontal = 24.dp),
    ) {
        // The label is supplied by continueLabel on AnonymousOnboardingFlowSingletons, which
        // receives the button's RowScope as this.
        AnonymousOnboardingFlowSingletons.continueLabel(this)
    }
}
