/*
 * Draws a dismissible warning card with a warning icon beside a title, a description below it, and
 * a close icon in the top-right corner that calls onClick. Both layers sit in one Box, so the
 * close icon overlays the padded text column.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled

@Composable
fun WarningScreenWidget(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = modifier
    ) {
        // clickable comes before padding, so the touch target is the 16dp icon plus 14dp padding
        // on each side, 44dp square.
        Image(
            painter = painterResource(R.drawable.ic_cross_close),
            contentDescription = "",
            modifier = Modifier
                .clickable { onClick() }
                .padding(14.dp)
                .size(16.dp)
                .align(Alignment.TopEnd)
        )

        // The column wraps its content, so the Box takes the larger of this column and the icon
        // unless modifier fixes a size.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_warning),
                    contentDescription = "",
                )
                Spacer(
                    modifier = Modifier.width(4.dp)
                )
                // The text is opaque white, and the Box sets no background, so any contrast comes
                // from modifier or the parent.
                TextStyled(title, color = Color(0xFFFFFFFF))
            }

            Spacer(modifier = Modifier.height(12.dp))

            TextStyled(description, color = Color(0xFFFFFFFF))
        }
    }
}
