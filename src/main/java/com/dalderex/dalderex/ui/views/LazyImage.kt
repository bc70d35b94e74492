/*
 * Loads an image from a URI string with Coil and shows it cropped to fill and clipped to a circle,
 * fading in when it arrives. The profile drawable is shown while it loads and if loading fails.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalderex.dalderex.R

@Composable
fun LazyImage(uri: String?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // A null URI is passed on as an empty string, not as null.
    val imageRequest = ImageRequest.Builder(context)
        .data(uri ?: "")
        .crossfade(true)
        .build()
    AsyncImage(
        model = imageRequest,
        contentDescription = "load image",
        modifier = modifier.clip(CircleShape),
        placeholder = painterResource(R.drawable.ic_profile),
        error = painterResource(R.drawable.ic_profile),
        contentScale = ContentScale.Crop)
}
