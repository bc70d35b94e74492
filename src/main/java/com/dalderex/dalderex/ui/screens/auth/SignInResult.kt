/*
 * Holds the outcome of a sign-in: the Firebase user or an error text.
 */
package com.dalderex.dalderex.ui.screens.auth

import com.google.firebase.auth.FirebaseUser

data class SignInResult(
    val firebaseUser: FirebaseUser?,
    val errorMessage: String?,
)
