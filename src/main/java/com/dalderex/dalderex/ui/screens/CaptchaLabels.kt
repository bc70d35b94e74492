package com.dalderex.dalderex.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Row content lambda with a fixed, non-localized login label.
 */
internal val loginCaptchaLabel: @Composable (RowScope.() -> Unit) = { Text("Войти в аккаунт") }
