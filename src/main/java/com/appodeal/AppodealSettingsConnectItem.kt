/*
 * Shows a full-width button labelled "Show Ads" that passes the value 3 to
 * appodealManager.showAds. The Context given to the constructor is used as the Activity for that
 * call. Button colours come from AppodealScreenThemeWrapper.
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

// Lazy list item with a button that shows ads of type 3.
class AppodealSettingsConnectItem(
    private val appodealManager: AppodealManager,
    private val context: Context
) {

    @Composable
    fun invoke(item: LazyItemScope) {
                                // The cast to Activity runs only when the button is clicked, not
                                // during composition. If the context is not an Activity, the click
                                // throws ClassCastException.
                                Button(
                                    onClick = {
                                        appodealManager.showAds(context as Activity, 3)
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                    colors = ButtonDefaults.buttonColors(
                                        backgroundColor = AppodealScreenThemeWrapper.actionButtonConnecting,
                                        contentColor = AppodealScreenThemeWrapper.dashBoardLocationTextNotConnected
                                    )
                                ) {
                                    Text("Show Ads")
                                }
    }
}
