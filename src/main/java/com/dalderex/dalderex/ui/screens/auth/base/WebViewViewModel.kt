/*
 * Supplies the URL for the WebView screen. provideUrl fetches the URL from the provider in a
 * coroutine and writes it into the Compose state that the screen reads. An auth error reported
 * through the base class clears the URL.
 */
package com.dalderex.dalderex.ui.screens.auth.base

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.dalderex.dalderex.domain.KeyCloakUrlProvider
import com.dalderex.dalderex.domain.Navigator

import javax.inject.Inject

import kotlinx.coroutines.launch

class WebViewViewModel @Inject constructor(
    private val navigator: Navigator,
    private val keyCloakUrlProvider: KeyCloakUrlProvider,
    friendlyErrorMapper: FriendlyErrorMapper
) : BaseAuthViewModel(friendlyErrorMapper) {
    private val _state = mutableStateOf("")
    val state: State<String> = _state
    fun provideUrl(isSignIn: Boolean) {
        viewModelScope.launch {
            val url = keyCloakUrlProvider.provideUrl(isSignIn)
            updateState(url = url)
        }
    }

    private fun updateState(url: String = state.value) {
        _state.value = url
    }

    /**
     * Resets the URL to the same value the view model starts with.
     */
    override fun onAuthError(message: String?) {
        updateState(url = "")
    }
}
