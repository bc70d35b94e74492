/*
 * Shows a scrollable four-step guide for turning on a VPN kill switch in Android's own settings.
 * Each step pairs a numbered heading with a gradient card that repeats the setting's wording. One
 * button opens the system VPN settings page. A sentence near the end has a tappable "contact us"
 * span that navigates to the problem-report screen. KillSwtichScreen builds that span, puts all
 * content inside SimpleScreen under a back bar, and relies on KillSwitchCard for each card's look.
 * Navigation goes through NavigationViewModel, while the settings page is started directly from
 * the composition's context.
 */
package com.dalderex.dalderex.ui.screens.killswitch

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.StyledText
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.views.BackAppBar
import com.dalderex.dalderex.ui.views.SecondaryButton
import com.dalderex.dalderex.ui.views.SimpleScreen

@SuppressLint("RememberReturnType")
@Composable
fun KillSwtichScreen(
    dashboardViewModel: DashboardViewModel,
    navigationViewModel: NavigationViewModel = viewModel(),
    tracker: EventTracker
) {
    val context = LocalContext.current
    // The contact-us text is passed as the format argument of kill_switch_question, so the link
    // wording is embedded inside the translated sentence rather than appended after it.
    val contactUs = stringResource(R.string.contact_us)
    val contactUsTag = "contactUsTag"
    val contactUsAnnotation = "killSwitchContactUsAnnotation"
    val detailInformation =
        stringResource(R.string.kill_switch_question, contactUs)

    // Not wrapped in remember, so the string is rebuilt on each recomposition. The click lambda
    // below is keyed on it, so its content and the ranges computed here must match what the click
    // handler searches.
    val contactUsText = buildAnnotatedString {
        // Finds the first occurrence of the link wording. For example, with "Questions? Contact
        // us" and contactUs "Contact us" (10 characters), start is 11 and end is 21, an exclusive
        // range covering exactly the link.
        val start = detailInformation.indexOf(contactUs)
        val end = start + contactUs.length
        append(detailInformation)
        // White is applied to the whole text first. The highlight on the next line overlaps only
        // the link range and, being added later, takes precedence there.
        addStyle(SpanStyle(color = Color.White), 0, length)
        addStyle(SpanStyle(color = ThemeWrapper.colorsPalette.brandHighlight), start, end)
        // Tags only the link range, and the onClick handler looks for this exact tag and value
        // pair. Changing either constant on one side only makes taps do nothing.
        addStringAnnotation(
            tag = contactUsTag,
            annotation = contactUsAnnotation,
            start = start,
            end = end
        )
    }

    // dashboardViewModel and tracker are handed straight to SimpleScreen. This screen's own
    // content is the trailing lambda, which places the back bar above the scrolling column.
    SimpleScreen(
        dashboardViewModel,
        tracker,
        {
            BackAppBar(
                titleId = R.string.kill_switch,
                navigationViewModel = navigationViewModel,
                tracker = tracker
            )
            // The four steps are taller than most screens, so the column scrolls. Padding is
            // applied after the scroll modifier, so it stays inside the scrolled content.
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 26.dp, top = 32.dp, end = 26.dp, bottom = 32.dp)
            ) {

                StyledText(
                    title = stringResource(id = R.string.step_1),
                    subtitle = stringResource(id = R.string.kill_switch_detail_1),
                    color = Color.White,
                    fontSize = 16.sp
                )
                KillSwitchCard(modifier = Modifier.padding(vertical = 12.dp)) {
                    Column {
                        Text(
                            text = stringResource(id = R.string.kill_switch_input_field_title),
                            style = TextStyle(color = Color.White, fontSize = 16.sp)
                        )
                        Text(
                            text = stringResource(id = R.string.kill_switch_input_field_detail),
                            style = TextStyle(color = Color.White, fontSize = 14.sp)
                        )
                    }
                }
                // remember(context) keeps the same click lambda across recompositions, and creates
                // a new one only if the context changes.
                SecondaryButton(
                    modifier = Modifier.padding(bottom = 32.dp),
                    click = remember(context) {
                        {
                            // ACTION_VPN_SETTINGS opens the platform's VPN settings page, where
                            // the always-on and block-without-VPN switches from steps 2 and 3 are
                            // found.
                            context.startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
                        }
                    },
                    label = stringResource(id = R.string.kill_switch_open_vpn_settings)
                )
                StyledText(
                    modifier = Modifier.padding(bottom = 16.dp),
                    title = stringResource(id = R.string.step_2),
                    subtitle = stringResource(id = R.string.kill_switch_detail_2),
                    color = Color.White,
                    fontSize = 16.sp
                )
                KillSwitchCard(modifier = Modifier.padding(bottom = 32.dp)) {
                    Column {
                        Text(
                            text = stringResource(id = R.string.kill_switch_always_on_vpn_title),
                            style = TextStyle(color = Color.White, fontSize = 16.sp)
                        )
                        Text(
                            text = stringResource(id = R.string.kill_switch_always_on_vpn_detail),
                            style = TextStyle(color = Color.White, fontSize = 16.sp)
                        )
                    }
                }
                StyledText(
                    modifier = Modifier.padding(bottom = 16.dp),
                    title = stringResource(id = R.string.step_3),
                    subtitle = stringResource(id = R.string.kill_switch_detail_3),
                    color = Color.White,
                    fontSize = 16.sp
                )
                KillSwitchCard(modifier = Modifier.padding(bottom = 16.dp)) {
                    Column {
                        Text(
                            text = stringResource(id = R.string.kill_switch_block_connection_without_vpn_title),
                            style = TextStyle(color = Color.White, fontSize = 16.sp)
                        )
                        Text(
                            text = stringResource(id = R.string.kill_switch_detail_information),
                            style = TextStyle(color = Color.White, fontSize = 14.sp)
                        )
                    }
                }
                TextStyled(
                    text = stringResource(id = R.string.kill_switch_detail_information),
                    color = Color.White,
                    fontSize = 16.sp
                )
                StyledText(
                    modifier = Modifier.padding(top = 32.dp),
                    title = stringResource(id = R.string.step_4),
                    subtitle = stringResource(id = R.string.kill_switch_detail_4),
                    color = Color.White,
                    fontSize = 16.sp
                )
                KillSwitchCard(modifier = Modifier.padding(vertical = 16.dp)) {
                    Text(
                        text = stringResource(id = R.string.exclude_vpn),
                        style = TextStyle(color = Color.White, fontSize = 16.sp)
                    )
                }
                TextStyled(
                    modifier = Modifier.padding(bottom = 32.dp),
                    text = stringResource(id = R.string.kill_switch_detail_4_parag),
                    color = Color.White,
                    fontSize = 16.sp
                )
                // Only the annotated range reacts to taps. getStringAnnotations with the same
                // start and end offset returns the annotations covering that single character. A
                // tap outside the link gives an empty list, so firstOrNull is null, the comparison
                // fails, and nothing happens.
                ClickableText(
                    modifier = Modifier.padding(vertical = 8.dp),
                    text = contactUsText,
                    style = TextStyle(color = Color.White, fontSize = 16.sp),
                    onClick = remember(contactUsText, navigationViewModel) {
                        { offset ->
                            val annotation =
                                contactUsText.getStringAnnotations(contactUsTag, offset, offset)
                                    .firstOrNull()

                            if (annotation?.item == contactUsAnnotation) {
                                navigationViewModel.navigate(Navigator.NavTarget.ReportProblem)
                            }
                        }
                    },
                )
            }
        }
    )
}

/**
 * Wraps caller content in a rounded box filled with the connected-location gradient. The caller's
 * modifier is applied first, so padding passed in becomes spacing outside the card.
 */
@Composable
fun KillSwitchCard(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val palette = ThemeWrapper.colorsPalette
    // The background is drawn before the inner padding, so the gradient fills the full card. The
    // 16 by 20 dp padding then keeps the text away from the rounded edges.
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        palette.locationContainerConnectedStart,
                        palette.locationContainerConnectedEnd
                    ),
                    start = Offset(0F, Float.POSITIVE_INFINITY),
                    end = Offset(Float.POSITIVE_INFINITY, 0F)
                ), shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 16.dp, vertical = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content sits at the top-start of the box. Callers pass either a Column of title and
        // detail texts or a single Text.
        content()
    }
}
