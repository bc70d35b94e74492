/*
 * Holds a nullable FirebaseUser and a nullable error message.
 */
package com.dalderex.dalderex.ui.screens.auth.signup

import com.google.firebase.auth.FirebaseUser

data class SignInResult(
    val data: FirebaseUser?,
    val errorMessage: String?
)
