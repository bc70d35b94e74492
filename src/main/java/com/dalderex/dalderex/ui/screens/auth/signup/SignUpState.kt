/*
 * Holds a sign-up form's values in an immutable data class, pairing the email and both password
 * fields with nullable integer error values.
 */
package com.dalderex.dalderex.ui.screens.auth.signup

import com.dalderex.dalderex.ui.screens.auth.SignModelMode

/**
 * Every field has a default, so SignUpState() gives an empty, not-loading form in COMMON mode with
 * every error value null.
 */
data class SignUpState(
    val email: String = "",
    val mode: SignModelMode = SignModelMode.COMMON,
    val emailErrorMessage: Int? = null,
    val password: String = "",
    val passwordErrorMessage: Int? = null,
    val repeatPassword: String = "",
    val repeatPasswordErrorMessage: Int? = null,
    val matchPasswordsErrorMessage: Int? = null,
    val isLoading: Boolean = false,
    val signUpErrorMessage: String = "",
    val signInFlag: Boolean = false,
)
