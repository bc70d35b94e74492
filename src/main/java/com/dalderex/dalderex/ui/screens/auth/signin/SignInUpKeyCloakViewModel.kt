/*
 * Drives the Keycloak sign-in and sign-up buttons and holds the screen's SignInState. Each action
 * sets isLoading, then in viewModelScope gets a URL from keyCloakUrlProvider. It either opens that
 * URL in an external browser or navigates to the in-app web view screen with the URL
 * Base64-encoded. injectTokenAndEmail passes returned parameters to extApi. All state changes go
 * through updateState.
 */
package com.dalderex.dalderex.ui.screens.auth.signin

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.privenex.domain.interactors.ExtApi
import com.dalderex.dalderex.domain.KeyCloakParameters
import com.dalderex.dalderex.domain.KeyCloakUrlProvider
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.toBase64
import com.dalderex.dalderex.ui.screens.auth.base.BaseAuthViewModel
import com.dalderex.dalderex.ui.screens.auth.base.FriendlyErrorMapper
import javax.inject.Inject
import kotlinx.coroutines.launch

class SignInUpKeyCloakViewModel @Inject constructor(
    private val navigator: Navigator,
    private val keyCloakUrlProvider: KeyCloakUrlProvider,
    private val extApi: ExtApi,
    private val defaultErrorMessage: String,
    friendlyErrorMapper: FriendlyErrorMapper
) : BaseAuthViewModel(friendlyErrorMapper) {
    /**
     * Mutable backing state; the public state exposes it to the UI read-only.
     */
    private val _state = mutableStateOf(SignInState())
    val state: State<SignInState> = _state

    /**
     * pressedIn selects which URL the provider returns. Loading is cleared as soon as the intent
     * is handed to startActivity, not when the browser returns.
     */
    fun pressSignInUp(pressedIn: Boolean, context: Context) {
        updateState(isLoading = true)
        viewModelScope.launch {
            val url = keyCloakUrlProvider.provideUrl(pressedIn)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
            updateState(isLoading = false)
        }
    }

    fun pressSignInUpWebView(pressedIn: Boolean, context: Context) {
        updateState(isLoading = true)
        viewModelScope.launch {
            val url = keyCloakUrlProvider.provideUrl(pressedIn)
            navigator.navigateTo(
                Navigator.NavTargetExt(Navigator.NavTarget.AuthKeyCloakSignInWebView, url.toBase64())
            )
            updateState(isLoading = false)
        }
    }

    fun injectTokenAndEmail(resData: KeyCloakParameters) {
        updateState(isLoading = true)
        viewModelScope.launch {
            extApi.signInKeyCloak(resData.refreshToken, resData.email)
            updateState(isLoading = false)
        }
    }

    /**
     * Every parameter defaults to the current value, so callers name only the fields they change.
     * For example, updateState(isLoading = true) keeps the email, password and all messages.
     */
    private fun updateState(
        email: String = _state.value.email,
        emailErrorMessage: Int? = _state.value.emailErrorMessage,
        password: String = _state.value.password,
        passwordErrorMessage: Int? = _state.value.passwordErrorMessage,
        signInErrorMessage: String = _state.value.signInErrorMessage,
        isLoading: Boolean = _state.value.isLoading
    ) {
        _state.value = _state.value.copy(
            email = email,
            emailErrorMessage = emailErrorMessage,
            password = password,
            passwordErrorMessage = passwordErrorMessage,
            isLoading = isLoading,
            signInErrorMessage = signInErrorMessage
        )
    }

    /**
     * A null or blank message, such as " ", falls back to defaultErrorMessage. Loading is cleared
     * so the screen leaves its busy state.
     */
    override fun onAuthError(message: String?) {
        updateState(
            isLoading = false,
            signInErrorMessage = message?.takeIf { it.isNotBlank() } ?: defaultErrorMessage
        )
    }
}
