/*
 * Picks the screen that follows the reset confirmation. It navigates to Dashboard when
 * SdkRequester reports a sign-in request, and to SignIn otherwise.
 */
package com.dalderex.dalderex.ui.screens.resetconfirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.SdkRequester

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResetConfirmationViewModel @Inject constructor(
    private val navigator: Navigator,
    private val sdkRequester: SdkRequester
): ViewModel() {

    fun nextScreen() {
        // Runs on the IO dispatcher, off the main thread; the job is cancelled with
        // viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            val isSignIn = sdkRequester.isSignInRequest()

            navigator.navigateTo(if (isSignIn) Navigator.NavTarget.Dashboard else Navigator.NavTarget.SignIn)
        }
    }
}
