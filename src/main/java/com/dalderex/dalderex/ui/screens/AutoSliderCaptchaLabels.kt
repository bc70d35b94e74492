/*
 * Row content lambda for a refresh-captcha slot: one Text showing the R.string.captha_refresh
 * resource, tinted with the theme palette's justGreenText color.
 */
package com.dalderex.dalderex.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.colors.ThemeWrapper

internal val refreshCaptchaLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        stringResource(R.string.captha_refresh),
        color = ThemeWrapper.colorsPalette.justGreenText
    )
}
