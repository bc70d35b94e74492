/*
 * Shows the splash screen: a full-screen gradient with the brand emblem, and below it either a
 * progress bar or an error dialog, chosen from the splash view model's UI state. SplashScreen
 * collects that state and draws each Loading state's progress, a full bar for Complete, and
 * AlertDialogSplashError for Error. The dialog reports the throwable to the event tracker, picks
 * its title and message from the exception, and on OK hides itself and calls exit.
 */
package com.dalderex.dalderex.ui.screens.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.theme.DaldeRexTheme
import com.dalderex.dalderex.ui.views.SplashBrandEmblem
import com.dorrotra.sdk.api.ChainProceedException
import java.net.UnknownHostException

/**
 * tracker has no default and must be supplied; exit defaults to a no-op, so without it the OK
 * button does nothing beyond hiding the dialog.
 */
@Composable
fun SplashScreen(
    splashModel: SplashViewModel = viewModel(),
    dashboardModel: DashboardViewModel = viewModel(),
    tracker: EventTracker,
    exit: () -> Unit = {},
) {
    DaldeRexTheme {
        // Until the flow emits, the screen treats the state as Loading(0f), so an empty bar is
        // drawn first.
        val state = splashModel.uiState.collectAsState(initial = SplashUi.Loading(0f)).value
        val primaryGradient = Brush.horizontalGradient(
            listOf(
                ThemeWrapper.colorsPalette.splashStartColor,
                ThemeWrapper.colorsPalette.splashEndColor
            )
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(primaryGradient),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SplashBrandEmblem(
                    modifier = Modifier.width(155.dp),
                )
                when (state) {
                    is SplashUi.Loading -> {
                        LinearProgressIndicator(
                            state.progress,
                            modifier = Modifier
                                .width(155.dp)
                                .padding(top = 32.dp)
                                .clip(RoundedCornerShape(50)),
                            color = ThemeWrapper.colorsPalette.brandHighlight,
                            backgroundColor = ThemeWrapper.colorsPalette.cardBackgroundContainer
                        )
                    }
                    is SplashUi.Complete -> {
                        // Complete always draws a full bar, whatever progress the last Loading
                        // state had.
                        LinearProgressIndicator(
                            1f,
                            modifier = Modifier
                                .width(155.dp)
                                .padding(top = 32.dp)
                                .clip(RoundedCornerShape(50)),
                            color = ThemeWrapper.colorsPalette.brandHighlight,
                            backgroundColor = ThemeWrapper.colorsPalette.cardBackgroundContainer
                        )
                    }
                    is SplashUi.Error -> {
                        // Keyed on exit, so the same wrapper lambda is kept across recompositions
                        // unless a different exit is passed.
                        val onDismiss = remember(exit) {
                            {
                                exit()
                            }
                        }
                        AlertDialogSplashError(state, tracker, onDismiss)
                    }
                }
            }
        }
    }
}

/**
 * Takes any SplashUi but only draws something for an Error state.
 */
@Composable
fun AlertDialogSplashError(
    splashUi: SplashUi,
    tracker: EventTracker,
    exit: () -> Unit = {},
) {
    MaterialTheme() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Starts true; the OK button sets it false so the dialog is not drawn on the next
            // composition.
            val openDialog = remember { mutableStateOf(true) }
            if (openDialog.value && splashUi is SplashUi.Error) {
                val throwable = splashUi.throwable
                // Keyed on the throwable, so tracking runs once per distinct throwable, not on
                // each recomposition.
                LaunchedEffect(throwable) {
                    tracker.trackError(throwable)
                }
                val localContext = LocalContext.current
                // A var because the update branch below replaces the generic title.
                var title = localContext.getString(R.string.error_title)
                var text = when {
                    // Checked first, so a wrapped UnknownHostException gets the no-internet
                    // message even if its text also mentions an update.
                    throwable is ChainProceedException && throwable.exc is UnknownHostException -> {
                        localContext.getString(R.string.error_no_internet)
                    }
                    // The match is a case-sensitive substring search on the wrapped exception's
                    // toString, so "Update" with a capital letter falls through to the generic
                    // message.
                    throwable is ChainProceedException && throwable.exc.toString()
                        .contains("update") -> {
                        title = localContext.getString(R.string.title_update_notification)
                        localContext.getString(R.string.error_should_update)
                    }
                    else -> {
                        // The generic message ends with the throwable's own toString after the
                        // error_is label.
                        localContext.getString(R.string.error_unknown) + "\n\r " + localContext.getString(
                            R.string.error_is
                        ) + " " + throwable
                    }
                }
                // Every branch gets the close-app line appended.
                text += "\n\r" + localContext.getString(R.string.error_close_app)
                // The background is a fixed color rather than one from ThemeWrapper's palette.
                AlertDialog(
                    // The dialog can only be closed through its confirm button
                    onDismissRequest = {},
                    confirmButton = {
                        TextButton(
                            onClick = {
                                openDialog.value = false
                                exit()
                            }
                        ) {
                            Text(localContext.getString(android.R.string.ok))
                        }
                    },
                    title = { Text(title) },
                    text = { Text(text) },
                    backgroundColor = Color(0xFF181E2E),
                )
            } else {
                // Whenever the dialog is not drawn, including right after OK sets the flag false,
                // it is set back to true, so a later composition with an Error state draws the
                // dialog again.
                openDialog.value = true
            }
        }
    }
}
