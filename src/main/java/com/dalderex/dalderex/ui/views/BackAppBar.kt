/*
 * Draws transparent, shadowless top bars that show a title from a string resource. BackAppBar adds
 * a back button that calls back() on the shared NavigationViewModel and then records a tracker
 * event. AppBar shows only the title. Both pad the bar by the system bars' top and side insets so
 * its content clears the status bar. Both lay the title across the full bar width, so it stays
 * centered whether or not a button sits at the start.
 */
package com.dalderex.dalderex.ui.views

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.screens.NavigationViewModel

@Composable
fun BackAppBar(
    @StringRes title: Int,
    model: NavigationViewModel = viewModel(),
    tracker: EventTracker,
) {
    // The transparent background and zero elevation let the screen behind show through. The inset
    // padding covers only the top and the sides, so the bottom inset is ignored.
    TopAppBar (
        backgroundColor = Color.Transparent,
        elevation = (0.dp),
        contentPadding = WindowInsets.systemBars
            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top).asPaddingValues()
    ) {
        // remember is keyed on model and tracker, so the lambda is rebuilt only when one of them
        // changes. Navigation runs before the click event is tracked.
        val onBack: () -> Unit = remember(model, tracker) {
            {
                model.back()
                tracker.trackEvent(TypeEvent.ClickBackAppBar)
            }
        }
        // Box stacks its children, so the button and the title row overlap rather than sit side by
        // side.
        Box(modifier = Modifier,  contentAlignment = Alignment.TopStart) {
                IconButton(
                    onClick = onBack,
                    content = { BackIconButton() },
                    modifier = Modifier.align(alignment = Alignment.CenterStart)
                )
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) stretches the text over the whole row. With TextAlign.Center, the
                // title centers on the bar rather than on the space after the button.
                TextStyled(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = title),
                    color = Color.White,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
@Composable
fun AppBar(
    @StringRes title: Int,
) {
    TopAppBar (
        backgroundColor = Color.Transparent,
        elevation = (0.dp),
        contentPadding = WindowInsets.systemBars
            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top).asPaddingValues()
    ) {
        // This is the same layout as BackAppBar without the button, so the title lands in the same
        // spot in both bars.
        Box(modifier = Modifier,  contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                TextStyled(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(id = title),
                    color = Color.White,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * BackAppBar under the names that its callers give the arguments: titleId or textId for title,
 * navigationViewModel for model.
 */
@Composable
fun BackAppBar(
    @StringRes titleId: Int = 0,
    @StringRes textId: Int = titleId,
    navigationViewModel: NavigationViewModel = viewModel(),
    tracker: EventTracker,
) = BackAppBar(textId, navigationViewModel, tracker)
