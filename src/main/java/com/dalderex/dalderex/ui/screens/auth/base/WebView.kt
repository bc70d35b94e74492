/*
 * Shows an embedded WebView for sign-in or sign-up. When the screen enters composition, it asks
 * the view model for a URL. Because the update block reads the view model's state, each new URL
 * causes recomposition and reloads the page.
 */
package com.dalderex.dalderex.ui.screens.auth.base

import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.viewinterop.AndroidView

import com.dalderex.dalderex.trackers.EventTracker

@Composable
fun WebViewScreen(
    webViewViewModel: WebViewViewModel,
    signIn: Boolean,
    tracker: EventTracker
) {
    // The key is the same State object on every recomposition, so the URL is requested once each
    // time the screen enters composition.
    LaunchedEffect(webViewViewModel.state) { webViewViewModel.provideUrl(signIn) }
    AndroidView(
        factory = {
            WebView(it).apply {
                settings.javaScriptEnabled = true
                webViewClient = WebViewClient()
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.setSupportZoom(false)
                settings.userAgentString = "Chrome/129.0.6668.69"
            }
        },
        update = { webView ->
            webView.loadUrl(webViewViewModel.state.value)
        }
    )
}
