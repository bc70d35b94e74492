/*
 * Draws a tappable list row: an optional start icon, a label that fills the free width, an
 * optional end icon (a chevron by default), optional extra content below, and a thin divider. The
 * second overload takes the callers' parameter names and forwards them to the first. It has no
 * color, content or iconModifier parameters, so rows built through it use the defaults for those.
 * Where aliases are chained, the latest one the caller passes wins: title beats header beats
 * contentText.
 */
package com.dalderex.dalderex.ui.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled

/**
 * color tints both the label and the divider, and iconModifier reaches only the start icon, never
 * the end icon.
 */
@Composable
fun SimpleListItem(
    @DrawableRes iconStart: Int? = null,
    label: String,
    @DrawableRes iconEnd: Int? = R.drawable.ic_chevron_right,
    color: Color? = null,
    content: @Composable (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    click: () -> Unit,
) {
    // The click handler sits on the whole column, so taps on the extra content and the divider
    // also call click; fillMaxWidth is applied after the caller's modifier.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { click() },
    ) {
        Row(
            // Without extra content the row is padded on all sides; otherwise the bottom is left to the content.
            modifier = when (content) {
                null -> Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                else -> Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (iconStart != null) {
                Image(
                    painter = painterResource(id = iconStart),
                    contentDescription = null,
                    modifier = iconModifier,
                )
            }
            // weight(1f) gives the label all the width the icons leave, which pushes the end icon
            // to the right edge; the 16dp start gap is added only when a start icon precedes it.
            TextStyled(
                text = label,
                modifier = when (iconStart) {
                    null -> Modifier.weight(1f)
                    else -> Modifier
                        .weight(1f)
                        .padding(start = 16.dp)
                },
                color = color ?: Color.White,
                fontSize = 16.sp
            )
            // Passing null for iconEnd drops the default chevron.
            if (iconEnd != null) {
                Image(
                    painter = painterResource(id = iconEnd),
                    contentDescription = null
                )
            }
        }
        // Content spans the column's full width between the row and the divider, and any padding
        // it needs is its own.
        if (content != null) {
            content()
        }
        // The divider is 1dp tall with alpha forced to 0.2, so color Red gives a red line at 20%
        // opacity and null gives white at 20%.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    color = (color ?: Color(0xFFFFFF)).copy(alpha = 0.2f)
                )
        )
    }
}

/**
 * SimpleListItem under the names that its callers give the arguments: iconId or icon for
 * iconStart; contentText, header or title for label; background for modifier; clicked, onClick or
 * onItemClick for click.
 */
@Composable
fun SimpleListItem(
    @DrawableRes iconId: Int? = null,
    contentText: String = "",
    @DrawableRes iconEnd: Int? = R.drawable.ic_chevron_right,
    modifier: Modifier = Modifier,
    clicked: () -> Unit = {},
    @DrawableRes icon: Int? = iconId, header: String = contentText, title: String = header,
    background: Modifier = modifier, onClick: () -> Unit = clicked, onItemClick: () -> Unit = onClick,
) = SimpleListItem(iconStart = icon, label = title, iconEnd = iconEnd, modifier = background, click = onItemClick)
