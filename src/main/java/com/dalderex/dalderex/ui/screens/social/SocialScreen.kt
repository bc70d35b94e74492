/*
 * Builds the Social tab: inside the shared bottom-navigation scaffold it shows an app bar and a
 * padded column of list items. Each item has a click handler that launches an external activity
 * and then records an analytics event through the tracker. Two items are always shown: a
 * store-listing link and a plain-text share. Two more, for Instagram and X profiles, appear only
 * when the screen-flow config allows it. Each handler is wrapped in remember keyed on the context
 * and tracker, so the same lambda is reused across recompositions until either of those changes.
 */
package com.dalderex.dalderex.ui.screens.social

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.common.ScreenFlowConfig
import com.common.TypeEvent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.views.AppBar
import com.dalderex.dalderex.ui.views.ScreenWithBottomNavigation
import com.dalderex.dalderex.ui.views.SimpleListItem

/**
 * The navigation model defaults to the viewModel() instance of the current owner, so callers pass
 * one only when they need a specific instance; the dashboard model and tracker are handed straight
 * to the scaffold.
 */
@Composable
fun SocialScreen(
    dashboardViewModel: DashboardViewModel,
    screenFlowConfig: ScreenFlowConfig,
    model: NavigationViewModel = viewModel(),
    tracker: EventTracker
) {
    // The context is read once during composition and captured by every click handler below, since
    // the handlers run outside composition and cannot read LocalContext themselves.
    val ctx = LocalContext.current
    ScreenWithBottomNavigation(
        dashboardViewModel = dashboardViewModel,
        navigationViewModel = model,
        tracker = tracker,
        navTarget = Navigator.NavTarget.Social,
    ) {
        AppBar(R.string.social)

        Box(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, top = 32.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeWrapper.colorsPalette.oldColorPrimary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // stringResource is a composable call, so each label is resolved here during
                // composition rather than inside its click lambda.
                val sendLoveString = stringResource(R.string.send_love)
                val sendLove = remember(ctx, tracker) {
                    {
                        // The market: scheme needs an installed store app to handle it. If none
                        // does, startActivity throws ActivityNotFoundException and the catch opens
                        // the https store page for the same package name instead.
                        try {
                            ctx.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse("market://details?id=${ctx.packageName}")
                                )
                            )
                        } catch (exc: ActivityNotFoundException) {
                            ctx.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=${ctx.packageName}")
                                )
                            )
                        }
                        // The event is tracked only after a launch returns without throwing. For
                        // example, when the market launch fails but the https launch succeeds, the
                        // click is still logged exactly once.
                        tracker.trackEvent(TypeEvent.ClickSendLove)
                    }
                }
                SimpleListItem(R.drawable.ic_social, sendLoveString, null, modifier = Modifier, clicked = sendLove)

                val shareWithFriendsString = stringResource(R.string.share_with_friends)
                val shareWithFriends = remember(ctx, tracker) {
                    {
                        // ACTION_SEND with the text/plain type and the store URL in EXTRA_TEXT
                        // lets the system offer any app that accepts shared text; the intent is
                        // started directly, not wrapped in a chooser.
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=${ctx.packageName}"
                        )
                        shareIntent.type = "text/plain"
                        ctx.startActivity(shareIntent)
                        tracker.trackEvent(TypeEvent.SOCIAL_SHARE_WITH_FRIENDS)
                    }
                }
                SimpleListItem(R.drawable.ic_share, shareWithFriendsString, null, modifier = Modifier, clicked = shareWithFriends)

                // When showSocial() returns false, neither social item is composed, so their
                // labels and remembered handlers are never created.
                if(screenFlowConfig.showSocial()) {
                    val instagramString = stringResource(R.string.instagram)
                    val instagram = remember(ctx, tracker) {
                        {
                            val instagramIntent = Intent(
                                Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_profile/")
                            )
                            // setPackage limits resolution to that single package. resolveActivity
                            // returns null when no activity in it can handle the URL, which
                            // selects the package-free intent in the else branch.
                            instagramIntent.setPackage("com.instagram.android")

                            // Prefer the installed app, fall back to the browser
                            if (instagramIntent.resolveActivity(ctx.packageManager) != null) {
                                ctx.startActivity(instagramIntent)
                            } else {
                                ctx.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_profile/")
                                    )
                                )
                            }
                            // This handler logs the same event type as the share item above, as
                            // does the X handler.
                            tracker.trackEvent(TypeEvent.SOCIAL_SHARE_WITH_FRIENDS)
                        }
                    }
                    SimpleListItem(
                        iconId = R.drawable.ic_share,
                        contentText = instagramString,
                        null,
                        modifier = Modifier,
                        clicked = instagram
                    )

                    val xString = stringResource(R.string.x)
                    val x = remember(ctx, tracker) {
                        {
                            val xIntent = Intent(
                                Intent.ACTION_VIEW, Uri.parse("https://x.com/example_profile")
                            )
                            xIntent.setPackage("com.twitter.android")

                            // Uses the same package-pinned check as the Instagram handler, here
                            // against the com.twitter.android package, with the same URL reused
                            // for the unpinned fallback.
                            if (xIntent.resolveActivity(ctx.packageManager) != null) {
                                ctx.startActivity(xIntent)
                            } else {
                                ctx.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, Uri.parse("https://x.com/example_profile")
                                    )
                                )
                            }
                            tracker.trackEvent(TypeEvent.SOCIAL_SHARE_WITH_FRIENDS)
                        }
                    }
                    SimpleListItem(
                        iconId = R.drawable.twitter,
                        contentText = xString,
                        null,
                        modifier = Modifier,
                        clicked = x
                    )
                }
            }
        }

    }
}
