/*
 * Shows a full-screen dialog banner that records a show event when it enters composition, opens
 * the banner link when tapped anywhere, and exits through a close icon in the corner. Every action
 * goes to BigsBetBannerViewModel. The composable keeps no state of its own apart from the system
 * bar insets it reads for padding.
 */
package com.dalderex.dalderex.ui.screens.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.shape.CircleShape
import com.dalderex.dalderex.R

@Composable
fun BigsBetBanner(viewModel: BigsBetBannerViewModel) {
    // Captured here because goToLink needs a Context to start the link activity, and LocalContext
    // can only be read during composition, not inside the click lambda.
    val context = LocalContext.current
    // Keyed on the view model, so the show event is tracked when the banner enters composition,
    // not on every recomposition.
    LaunchedEffect(viewModel) {
        // track show event
        viewModel.trackShown()
    }

    // With an empty onDismissRequest, back presses and outside taps leave the dialog open, so the
    // close icon's exit call is the way out.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false) // Ensure it covers full screen
    ) {
        // The dialog draws behind the system bars, so these insets pad the image and the close
        // icon to keep them off the status and navigation bars; a 24dp status bar, for example,
        // puts the icon 40dp from the top.
        val insets = WindowInsets.systemBars.asPaddingValues()

        // The whole surface is clickable, so a tap anywhere except the close icon opens the banner
        // link.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    // goToLink navigates back first and opens the URL after a short delay.
                    viewModel.goToLink(context)
                 },
            contentAlignment = Alignment.Center
        ) {
            // Banner Image
            Image(
                painter = painterResource(id = R.drawable.banner_bigs_bet),
                contentDescription = "Banner",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = insets.calculateTopPadding(),
                        bottom = insets.calculateBottomPadding()
                    ),
                contentScale = ContentScale.FillBounds
            )

            // Close Button (X)
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close Banner",
                tint = Color.White,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = insets.calculateTopPadding() + 16.dp,
                        end = 16.dp
                    )
                    .size(32.dp)
                    .clickable { viewModel.exit()  }
                    .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                    .clip(CircleShape)
            )
        }
    }
}
