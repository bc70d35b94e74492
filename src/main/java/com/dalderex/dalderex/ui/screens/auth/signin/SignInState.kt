/*
 * Immutable snapshot of the sign-in screen, with input fields, validation errors as resource ids,
 * loading and error text, and the resend countdown in seconds.
 */
package com.dalderex.dalderex.ui.screens.auth.signin

import com.dalderex.dalderex.ui.screens.auth.SignModelMode

data class SignInState(
    val email: String = "",
    val code: String = "",
    val mode: SignModelMode = SignModelMode.COMMON,

    val emailErrorMessage: Int? = null,

    val password: String = "",
    val passwordErrorMessage: Int? = null,

    val isLoading: Boolean = false,
    val signInErrorMessage: String = "",

    val remainTime: Long = 0,

    val signInFlag: Boolean = false
)
