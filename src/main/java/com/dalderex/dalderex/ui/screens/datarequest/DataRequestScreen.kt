/*
 * Renders a full-screen gradient page that explains which data is requested, driven by a view
 * model whose state supplies string and drawable resource ids. DataRequestScreen starts loading
 * through getData, draws nothing while the state value is null, then shows a scrolling header and
 * item list above a fixed footer whose button calls nextScreen. Item draws one entry: an icon
 * beside a bold title, with the description beneath.
 */
package com.dalderex.dalderex.ui.screens.datarequest

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.views.ActionButton

@Composable
fun DataRequestScreen(
    viewModel: DataRequestViewModel,
    navigationViewModel: NavigationViewModel
) {
    // Both ends come from the splash palette, so this page's gradient matches the splash colors
    // and runs from startColor on the left to endColor on the right.
    val (startColor, endColor) = ThemeWrapper.colorsPalette.splashStartColor to ThemeWrapper.colorsPalette.splashEndColor
    val scrollState = rememberScrollState()

    val dataState = viewModel.state

    // Keyed on viewModel, so getData runs on first composition and again only if a different view
    // model instance is passed in. It sits before the early return so the load is started while
    // the value is still null; placed after it, the load would never begin.
    LaunchedEffect(viewModel) {
        viewModel.getData()
    }

    // Nothing is shown until the request info has been loaded
    val infoState = dataState.value ?: return

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(brush = Brush.horizontalGradient(listOf(startColor, endColor)))
        ) {
            // weight(1f) gives this column the height left over after the footer, so only the
            // header and items scroll while the button stays pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 24.dp)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TextStyled(
                    stringResource(infoState.title),
                    modifier = Modifier.padding(top = 32.dp, bottom = 24.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Medium
                )
                TextStyled(
                    stringResource(infoState.subTitle),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )

                Column {
                    // Titles and descriptions are resource ids resolved here, in list order; an
                    // empty list leaves only the title and subtitle.
                    infoState.items.forEach { item ->
                        Item(
                            title = stringResource(item.title),
                            icon = item.icon,
                            description = stringResource(item.description)
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp)
                ) {
                    // The button is always enabled once content is shown, and the click goes only
                    // to the view model's nextScreen.
                    ActionButton(
                        onClick = {
                            viewModel.nextScreen()
                        },
                        text = stringResource(R.string.continue_text),
                        enabled = true
                    )
                }
                // Gray text under the button, with 24dp bottom padding keeping it clear of the
                // screen edge.
                TextStyled(
                    stringResource(R.string.change_later),
                    modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                    color = Color.Gray,
                    fontSize = 14.sp
                )
            }
        }
    }
}

@Composable
private fun Item(
    title: String,
    @DrawableRes icon: Int,
    description: String
) {
    // The 24dp top padding separates each entry from the one above it, and the first entry from
    // the subtitle.
    Column(
        modifier = Modifier.padding(top = 24.dp)
    ) {
        Row(
            modifier = Modifier.padding(bottom = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = "Icon",
                modifier = Modifier.size(24.dp)
            )
            // A 9dp gap between the 24dp icon and the title.
            Spacer(
                modifier = Modifier.width(9.dp)
            )
            TextStyled(
                title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The description sits under the icon-and-title row, starting at the column's left edge
        // rather than aligned with the title.
        TextStyled(
            description,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
