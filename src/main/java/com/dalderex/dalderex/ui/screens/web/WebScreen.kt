/*
 * Shows a web page full screen with a back button laid over its bottom edge. The outer Box stacks
 * two layers: an AndroidView holding a WebView built from the given URL, user agent and JavaScript
 * flag, and a padded button that calls back on the navigation view model.
 */
package com.dalderex.dalderex.ui.screens.web

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.views.ActionButton

@Composable
fun WebScreen(
    url: String,
    userAgent: String? = null,
    javaScriptEnabled: Boolean = false,
    navigationViewModel: NavigationViewModel
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Keyed on all three inputs so a new lambda is made only when one changes; the
            // settings below are applied only when the factory builds the view.
            val factory = remember(url, userAgent, javaScriptEnabled) {
                { context: Context ->
                    WebView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        settings.javaScriptEnabled = javaScriptEnabled
                        // Null leaves the WebView's own default user agent in place.
                        if (userAgent != null) settings.userAgentString = userAgent
                        // A plain WebViewClient makes followed links load inside this WebView
                        // instead of being handed to another app.
                        webViewClient = WebViewClient()
                        loadUrl(url)
                    }
                }
            }
            // Reloads the page whenever the view is updated
            val update = remember(url) {
                { webView: WebView ->
                    webView.loadUrl(url)
                }
            }

            AndroidView(
                factory = factory,
                update = update,
            )
        }

        // Declared after the web layer, so it draws above it.
        Box(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            ActionButton(
                text = stringResource(R.string.back),
                onClick = remember(navigationViewModel) { {
                    navigationViewModel.back()
                } },
            )
        }
    }
}
