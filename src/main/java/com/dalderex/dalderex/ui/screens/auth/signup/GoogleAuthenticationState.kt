/*
 * Immutable holder for an optional Intent, which is null by default.
 */
package com.dalderex.dalderex.ui.screens.auth.signup

import android.content.Intent

data class GoogleAuthenticationState(
    val data: Intent? = null
)
