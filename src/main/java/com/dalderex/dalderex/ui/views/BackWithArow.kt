/*
 * Draws a back control as two texts placed side by side in the caller's Row. The first is the
 * back_with_arrow string in a top-start Box, lifted by 5dp of bottom padding. The second is a
 * single-line back label that runs the click callback. Both use the theme's brandHighlight color
 * at 14sp, and only the label reacts to taps.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper

@Composable
fun RowScope.BackWithArrow(click: () -> Unit) {

    // Modifier.align with a vertical Alignment exists only in RowScope, so the function must be a
    // RowScope extension and can only be called inside a Row.
    val alignModifier = Modifier.align(Alignment.CenterVertically)

    Box(
        alignModifier,
        contentAlignment = Alignment.TopStart

    ) {
        TextStyled(
            text = stringResource(id = R.string.back_with_arrow),
            modifier = Modifier
                .padding(bottom = 5.dp),
            textColor = ThemeWrapper.colorsPalette.brandHighlight,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
    TextStyled(
        text = stringResource(id = R.string.back),
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .clickable { click() }
            .wrapContentHeight(Alignment.CenterVertically),
        textColor = ThemeWrapper.colorsPalette.brandHighlight,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}
