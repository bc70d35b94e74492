/*
 * Draws a centered share button in the plans list and handles its tap. Content builds one
 * remembered click action. That action sends the store share link as plain text through an
 * ACTION_SEND intent started from the held context, then records a social-share event with the
 * tracker. The action is attached to a fixed-width, dark, rounded row holding a decorative icon
 * and a label.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Links
import com.dalderex.dalderex.ui.TextStyled

class PurchasablePlanShareItem(
    private val context: Context,
    private val links: Links,
    private val tracker: EventTracker,
) {
    @Composable
    fun LazyItemScope.Content() {
        Box(
            Modifier.fillMaxWidth().padding(top = 20.dp),
            contentAlignment = Alignment.Center
        ) {

            // Rebuilt only when one of the three captured collaborators changes, so ordinary
            // recompositions reuse the same lambda.
            val action = remember(
                context,
                links,
                tracker,
            ) {

                {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_TEXT, links.googlePlayShare)
                    intent.type = "text/plain"
                    // startActivity throws ActivityNotFoundException when no installed app accepts
                    // a plain-text send, and in that case the tracking call below never runs.
                    context.startActivity(intent)
                    // Logged only after the activity has been started, so it counts launched share
                    // requests, not shares the user actually finished.
                    tracker.trackEvent(TypeEvent.SOCIAL_SHARE_WITH_FRIENDS)
                }
            }


            // Modifier order matters here: the background covers the full 210dp width, but
            // clickable comes after padding, so only the inner 162dp (210 minus 2 × 24dp) by
            // content height reacts to taps.
            Row(
                modifier = Modifier
                    .width(210.dp)
                    .background(
                        Color(0xFF181E2E),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp)
                    .clickable(onClick = action),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative with a null contentDescription, so accessibility services
                // announce only the label text beside it.
                Image(
                    modifier = Modifier
                        .height(16.dp)
                        .width(14.dp),
                    painter = painterResource(R.drawable.ic_share_with),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(8.dp))

                TextStyled(
                    text = stringResource(R.string.share_with_friends),
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
