/*
 * Cleanup that runs when the effect is disposed. It first clears the view model's search query,
 * then asks the view model to check the app selection and move the toggle if needed. When the view
 * model reports that the toggle was moved, it shows a long toast with the no-selection message.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.DisposableEffectResult

import com.dalderex.dalderex.R

class SplitTunnelingDisposeEffect(
    private val splitTunnelingViewModel: SplitTunnelingViewModel,
    private val activity: Activity?,
    private val context: Context
) : DisposableEffectResult {

    override fun dispose() {
        splitTunnelingViewModel.query("")

        val toggleMoved = splitTunnelingViewModel.checkAppsAndMoveToggleIfNeed()

        if (toggleMoved) {
            Toast.makeText(
                activity,
                context.getString(R.string.split_tunneling_no_selection),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
