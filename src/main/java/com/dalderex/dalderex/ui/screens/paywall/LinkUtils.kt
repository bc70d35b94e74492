/*
 * Opens a URL in an external app through a chooser and reports the outcome through callbacks. The
 * banner view model and gotoWebSite both route through openCustomUrl.
 */
package com.dalderex.dalderex.ui.screens.paywall

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalderex.dalderex.domain.LinksProvider
import timber.log.Timber

fun openCustomUrl(
    context: Context,
    url: String,
    titleForChooser: String = "Open with",
    success: () -> Unit = {},
    error: (Throwable) -> Unit = {},
) {
    // Only ActivityNotFoundException is caught, so error receives that exception and any other
    // exception reaches the caller.
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addCategory(Intent.CATEGORY_BROWSABLE) // Ensure it's handled as a web link
        }
        // The chooser lets the user pick from the apps that can handle the intent, with
        // titleForChooser as its heading.
        context.startActivity(Intent.createChooser(intent, titleForChooser))
        success.invoke()
    } catch (exc: ActivityNotFoundException) {
        error.invoke(exc)
        Timber.e("could not go through link exc=${exc}")
        exc.printStackTrace()
    }
}

/**
 * Opens the product's website.
 */
fun gotoWebSite(activity: Activity) = openCustomUrl(activity, LinksProvider(activity).provideWebSite())
