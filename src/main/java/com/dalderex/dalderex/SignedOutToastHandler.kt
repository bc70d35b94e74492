/*
 * Shows a short signed-out toast when the flag set by ForceLoginHandler is true, then clears the
 * flag so later calls do nothing until it is raised again.
 */
package com.dalderex.dalderex

import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SignedOutToastHandler(
    private val showToastMessage: MutableState<Boolean>,
    private val activity: MainActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (showToastMessage.value) {
            Toast.makeText(activity.baseContext, activity.baseContext.getString(R.string.signed_out_message), Toast.LENGTH_SHORT)
                .show()
            showToastMessage.value = false
        }
    }
}
