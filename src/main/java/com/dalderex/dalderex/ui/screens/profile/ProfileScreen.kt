/*
 * Renders the profile screen inside the bottom-navigation scaffold. It shows the user's picture
 * and email, an optional password-change button, a log-out link and the list of active licences,
 * all read from ProfileViewModel's state. On first composition it asks the view model to fetch
 * user info, and on every state change it checks the navigateToLoginScreen flag and hands
 * navigation back to the view model. Two remembered booleans drive the two confirmation dialogs.
 * Confirming log-out calls logOut, confirming a password change navigates to ChangePassword, and
 * each tap and confirm records a tracker event.
 */
package com.dalderex.dalderex.ui.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.screens.paywall.radius8
import com.dalderex.dalderex.ui.screens.problem.AlertDialog
import com.dalderex.dalderex.ui.screens.purchasableplans.ItemLicenceInner
import com.dalderex.dalderex.ui.theme.DaldeRexTheme
import com.dalderex.dalderex.ui.views.ActionButton
import com.dalderex.dalderex.ui.views.BlockingLoadingTransparent
import com.dalderex.dalderex.ui.views.LazyImage
import com.dalderex.dalderex.ui.views.ScreenWithBottomNavigation

/**
 * navigationViewModel falls back to viewModel() for the current ViewModelStoreOwner, while the
 * dashboard and profile view models and the tracker must always be passed in by the caller.
 */
@Composable
fun ProfileScreen(
    dashboardViewModel: DashboardViewModel,
    navigationViewModel: NavigationViewModel = viewModel(),
    profileViewModel: ProfileViewModel,
    tracker: EventTracker,
) {

    DaldeRexTheme() {
        ScreenWithBottomNavigation(
            dashboardViewModel,
            navigationViewModel,
            tracker = tracker,
            Navigator.NavTarget.Profile,
        ) {
            // Both dialog flags start false, so no dialog shows on entry. They survive
            // recomposition through remember but are not saved across configuration changes.
            val showChangePasswordDialog = remember { mutableStateOf(false) }
            val showLogOutDialog = remember { mutableStateOf(false) }

            // Reading .value here subscribes this content to the flow, so every new state emission
            // recomposes the screen with fresh userInfo and licences.
            val profileState = profileViewModel.state.collectAsState().value

            // Keyed on the view model instance, so the fetch runs once when this content first
            // composes and again only if a different ProfileViewModel instance is passed in.
            LaunchedEffect(key1 = profileViewModel) {
                profileViewModel.fetchUserInfo()
            }

            // A second collection of the same flow, kept as a State object so its value can serve
            // as the effect key below.
            val state = profileViewModel.state.collectAsState()
            // The effect restarts whenever the collected state value changes by equality. The
            // check reads the flow's current value rather than the captured key.
            LaunchedEffect(key1 = state.value) {
                if (profileViewModel.state.value.navigateToLoginScreen) {
                    profileViewModel.navigateToLoginScreen()
                }
            }

            val context = LocalContext.current

            val userInfo = profileState.userInfo

            // Status-bar insets are turned into padding so the Spacer at the top of the column
            // pushes the content below the status bar.
            val safePadding = WindowInsets.statusBars.asPaddingValues()

            Box (
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = 16.dp,
                        end = 24.dp,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                Column (
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Its height is only the status-bar inset. The Box's fixed 16dp top padding is
                    // added on top of it.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(safePadding.calculateTopPadding()),
                    )
                    // The whole user block, title included, is hidden until userInfo arrives. The
                    // subscriptions section below renders either way.
                    if (userInfo != null) {
                        TextStyled(
                            text = stringResource(id = R.string.profile),
                            fontSize = 24.sp,
                            color = Color(0xFFFFFFFF),
                        )
                        // The picture URI is loaded into a 100dp square, with 32dp above it and
                        // 24dp below.
                        LazyImage(
                            uri = userInfo?.picture,
                            modifier = Modifier
                                .padding(
                                    top = 32.dp,
                                    bottom = 24.dp,
                                )
                                .size(100.dp),
                        )
                        TextStyled(
                            text = stringResource(id = R.string.profile_email_label),
                            fontSize = 16.sp,
                            color = Color(0xFFCAC4D0),
                        )
                        // Shows an empty line rather than the text "null" when the email is
                        // missing.
                        TextStyled(
                            text = "${userInfo?.email ?: ""}",
                            fontSize = 16.sp,
                            color = Color(0xFFFFFFFF),
                        )
                        // The password-change entry appears only when the loaded user info allows
                        // it. Otherwise the column goes straight from the email to the log-out
                        // link.
                        if (userInfo.isPasswordChangeAllowed) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = 24.dp
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Opening this dialog also clears the log-out flag, so the two
                                // dialogs never show together.
                                ActionButton(
                                    title = stringResource(id = R.string.password_change),
                                    isEnabled = true,
                                    onClick = {
                                        showChangePasswordDialog.value = true
                                        showLogOutDialog.value = false
                                        tracker.trackEvent(TypeEvent.PROFILE_CHANGE_PASSWORD)
                                    },
                                )
                            }
                        }
                        // The log-out entry is clickable text rather than a button. Its click and
                        // width modifiers are passed through textWidth, so the 28dp top padding
                        // also lies inside the tappable area.
                        TextStyled(
                            text = stringResource(id = R.string.log_out),
                            color = ThemeWrapper.colorsPalette.brandHighlight,
                            fontSize = 16.sp,
                            textWidth = Modifier.fillMaxWidth().padding(top = 28.dp).clickable {
                                // Mirrors the password button: the other dialog is closed before
                                // this one opens.
                                showChangePasswordDialog.value = false
                                showLogOutDialog.value = true
                                tracker.trackEvent(TypeEvent.PROFILE_LOG_OUT)
                            },
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                        )
                    }
                    Spacer(modifier = Modifier.fillMaxWidth().padding(top = 48.dp))
                    // This rounded, filled background is applied only to the licence list, not to
                    // the header or the loading indicator.
                    val previewModifier = Modifier
                        .fillMaxWidth()
                        .alpha(1f)
                        .background(
                            color = ThemeWrapper.colorsPalette.oldColorPrimary,
                            shape = RoundedCornerShape(radius8),
                        )

                    Box(contentAlignment = Alignment.TopStart) {
                        TextStyled(
                            text = stringResource(id = R.string.my_active_subscriptions),
                            fontSize = 16.sp,
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.Start,
                            textWidth = Modifier.fillMaxWidth(),
                        )
                    }
                    Spacer(modifier = Modifier.fillMaxWidth().padding(top = 20.dp))
                    // There are three outcomes. Licences present shows the list even while loading
                    // continues. An empty list with loadingLicences true shows the loader. An
                    // empty list with loading false leaves only the header. For example, licences
                    // = [] and loadingLicences = true gives BlockingLoadingTransparent.
                    if (profileState.licences.isNotEmpty()) {
                        LazyColumn(
                            modifier = previewModifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Leading and trailing spacer items give 16dp of inner space at the
                            // top and bottom of the rounded background, and they scroll with the
                            // rows.
                            item {
                                Spacer(modifier = Modifier.fillMaxWidth().padding(top = 16.dp))
                            }
                            // Each licence is drawn by ItemLicenceInner, in list order.
                            items(profileState.licences) {
                                ItemLicenceInner(it)
                            }
                            item {
                                Spacer(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp))
                            }
                        }
                    }else if (profileState.loadingLicences) {
                        BlockingLoadingTransparent()
                    }
                }
            }
            // The log-out confirmation tracks its own OK event, calls logOut on the view model and
            // then hides itself. Dismissing only hides it.
            AlertDialog(
                isShow = showLogOutDialog.value,
                onConfirm = {
                    tracker.trackEvent(TypeEvent.PROFILE_LOG_OUT_DIALOG_OK)
                    profileViewModel.logOut()
                    showLogOutDialog.value = false
                },
                titleConfirm = R.string.sign_out,
                onDismiss = {
                    showLogOutDialog.value = false
                },
                dismissText = R.string.cancel_btn,
                messageRes = R.string.log_out_dialog_msg,
                titleRes = R.string.log_out,
                tracker = tracker,
            )
            // The flag is cleared before navigating to ChangePassword, so the dialog is not shown
            // again if this screen is composed anew.
            AlertDialog(
                isShow = showChangePasswordDialog.value,
                onConfirm = {
                    tracker.trackEvent(TypeEvent.PROFILE_CHANGE_PASSWORD_DIALOG_OK)
                    showChangePasswordDialog.value = false
                    navigationViewModel.navigate(Navigator.NavTarget.ChangePassword)
                },
                titleConfirm = R.string.change,
                onDismiss = {
                    showChangePasswordDialog.value = false
                },
                dismissText = R.string.cancel_btn,
                messageRes = R.string.change_password_dialog_msg,
                titleRes = R.string.password_change,
                tracker = tracker,
            )
        }
    }
}
