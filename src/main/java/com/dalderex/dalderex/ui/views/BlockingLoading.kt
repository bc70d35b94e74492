/*
 * Provides two full-screen overlays that show a white spinner centered over whatever lies beneath
 * them. Both swallow taps with an empty click handler. They differ only in that one dims the
 * screen with 50% black and the other leaves it see-through.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun BlockingLoading(modifier: Modifier = Modifier) {

    // The caller's modifier comes first, so its size or padding is applied before fillMaxSize
    // fills the space that remains.
    Box(
        modifier
            .fillMaxSize()
            // Consumes clicks so the content underneath can't be touched while loading
            .clickable(onClick = {})
            .background(Color.Black.copy(0.5f))
    ) {
        CircularProgressIndicator(
            color = Color.White,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
fun BlockingLoadingTransparent(modifier: Modifier = Modifier) {

    Box(
        modifier
            .fillMaxSize()
            // Consumes clicks so the content underneath can't be touched while loading
            .clickable(onClick = {})
    ) {
        CircularProgressIndicator(
            color = Color.White,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
