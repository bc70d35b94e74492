/*
 * Renders the entry screen for signing in or signing up, and hands both flows to
 * SignInUpKeyCloakViewModel. On first composition it asks ProfileViewModel to fetch user info. It
 * then lays out a brand emblem, sign-in and sign-up buttons, terms and privacy links, and WebView
 * versions of both buttons. Each auth button passes a boolean (true for sign-in, false for
 * sign-up) and the hosting Activity to the view model, then logs the matching TypeEvent through
 * the tracker. The view model's isLoading flag decides whether BlockingLoading is shown.
 */
package com.dalderex.dalderex.ui.screens.auth.signin

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.trackers.EventTracker
import com.dalderex.dalderex.trackers.TypeEvent
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.auth.signup.TermsAndConditions
import com.dalderex.dalderex.ui.screens.profile.ProfileState
import com.dalderex.dalderex.ui.screens.profile.ProfileViewModel
import com.dalderex.dalderex.ui.views.ActionButton
import com.dalderex.dalderex.ui.views.BlockingLoading
import com.dalderex.dalderex.ui.views.BrandEmblem

@Composable
fun AuthKeyCloakScreen(
    navigationViewModel: NavigationViewModel,
    profileViewModel: ProfileViewModel, signInViewModel: SignInUpKeyCloakViewModel,
    tracker: EventTracker
) {
    // Only the state holder is kept here. Its value is read at the end of the function, so a
    // change to isLoading recomposes this screen and toggles the loading composable.
    val state = signInViewModel.state

    val focusManager = LocalFocusManager.current

    val isLoadingState = remember { mutableStateOf(false) }

    // The hard cast requires the screen to be hosted directly by an Activity. Any other context,
    // such as a wrapped one, fails with ClassCastException while the screen is being composed.
    val context = LocalContext.current as Activity
    val scope = LocalLifecycleOwner.current.lifecycleScope

    val profileState: ProfileState = profileViewModel.state.value

    // Keyed on the view model instance, so fetchUserInfo runs once when the screen enters
    // composition. Recompositions do not repeat it; it runs again only if a different
    // ProfileViewModel instance is passed in.
    LaunchedEffect(profileViewModel) {
        profileViewModel.fetchUserInfo()
    }
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(color = ThemeWrapper.colorsPalette.background)
    ) {
        val (banner, buttonGrp) = createRefs()
        val coroutineScope = rememberCoroutineScope()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(banner) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            BrandEmblem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 64.dp)
            )

            Box(
                Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Sign-in path. The flag true tells the view model this is a sign-in. The
                    // tracker event is recorded after pressSignInUp returns.
                    ActionButton(
                        onClick = {
                            signInViewModel.pressSignInUp(
                                true,
                                context
                            )
                            tracker.trackEvent(TypeEvent.SIGN_IN_KEYCLOAK)
                        },
                        stringResource(R.string.sign_in)
                    )
                    // Same call as the sign-in button but with false, so both flows share one view
                    // model entry point. The event is logged as SIGN_UP_KEYCLOAK.
                    ActionButton(
                        onClick = {
                            signInViewModel.pressSignInUp(
                                false,
                                context
                                )
                            tracker.trackEvent(TypeEvent.SIGN_UP_KEYCLOAK)
                        },
                        stringResource(R.string.sign_up),
                        textColorButton = Color.Transparent,
                    )

                    // The terms and privacy links do not touch the auth view model. Each one only
                    // asks NavigationViewModel to move to its own NavTarget.
                    TermsAndConditions(
                        stringResource(R.string.by_signin_up),
                        Modifier.padding(top = 16.dp),
                        onTermsClick = {
                            navigationViewModel.navigate(
                                target = Navigator.NavTarget.TermsOfService,
                            )
                        },
                        onPrivacyClick = {
                            navigationViewModel.navigate(
                                target = Navigator.NavTarget.PrivacyPolicy,
                            )
                        },
                    )

                    // WebView variant of sign-in. It goes through pressSignInUpWebView instead of
                    // pressSignInUp, but records the same SIGN_IN_KEYCLOAK event, so the tracker
                    // does not tell the two paths apart.
                    ActionButton(
                        onClick = {
                            signInViewModel.pressSignInUpWebView(
                                true,
                                context
                            )
                            tracker.trackEvent(TypeEvent.SIGN_IN_KEYCLOAK)
                                  },
                        "SignIn WebView"
                    )

                    // WebView variant of sign-up, with false as the flag. It logs
                    // SIGN_UP_KEYCLOAK, the same event as the regular sign-up button.
                    ActionButton(
                        onClick = {
                            signInViewModel.pressSignInUpWebView(
                                false,
                                context
                            )
                            tracker.trackEvent(TypeEvent.SIGN_UP_KEYCLOAK)
                        },
                        "SignUn WebView",
                        textColorButton = Color.Transparent,
                    )
                }
            }
        }
    }

    // Emitted after the layout and only while the sign-in view model reports loading. The flag
    // comes from the view model's state, so the screen never sets it itself.
    if (state.value.isLoading) {
        BlockingLoading()
    }
}
