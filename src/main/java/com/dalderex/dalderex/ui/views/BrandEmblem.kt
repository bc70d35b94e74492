/*
 * Draws one of two fixed logo drawables, sized and placed only by the caller's modifier; the null
 * content description marks both as decorative for accessibility services.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.dalderex.dalderex.R

@Composable
fun BrandEmblem(
    modifier: Modifier,
) {
    Image(
        painterResource(id = R.drawable.auth_logo),
        contentDescription = null,
        modifier = modifier,
    )
}

@Composable
fun SplashBrandEmblem(
    modifier: Modifier,
) {
    Image(
        painterResource(id = R.drawable.brand_logo),
        contentDescription = null,
        modifier = modifier,
    )
}
