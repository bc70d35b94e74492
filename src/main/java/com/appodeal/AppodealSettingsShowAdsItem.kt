/*
 * Shows a full-width button labelled "Configure" that calls appodealManager.showAds with the value
 * 128. It uses the same themed colours as the "Show Ads" button. The constructor's Context must be
 * an Activity for the click to succeed.
 */
package com.appodeal

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Lazy list item with a button that shows ads of type 128.
class AppodealSettingsShowAdsItem(
    private val appodealManager: AppodealManager,
    private val context: Context
) {

    @Composable
    fun invoke(item: LazyItemScope) {
                                // The context is cast to Activity inside onClick, so an unsuitable
                                // context fails only at click time, with ClassCastException. The
                                // value 128 is the only thing that differs from the other button's
                                // call.
                                Button(
                                    onClick = {
                                        appodealManager.showAds(context as Activity, 128)
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = AppodealScreenThemeWrapper.actionButtonConnecting,
                                        contentColor = AppodealScreenThemeWrapper.dashBoardLocationTextNotConnected
                                    )
                                ) {
                                    // The label shown here is independent of the value passed to
                                    // showAds.
                                    Text("Configure")
                                }
    }
}
