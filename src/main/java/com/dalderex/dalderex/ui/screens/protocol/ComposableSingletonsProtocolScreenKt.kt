/*
 * Holds a lazy-list item lambda that draws the VPN-choice heading string in white, padded 24 dp at
 * the end and 16 dp below.
 */
package com.dalderex.dalderex.ui.screens.protocol

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled

/**
 * Kept as a value so list code can pass this lambda as an item.
 */
internal val chooseVpnHeading: @Composable LazyItemScope.() -> Unit =
    @Composable {
        TextStyled(
            stringResource(R.string.choose_preferable_vpn),
            Modifier.padding(end = 24.dp, bottom = 16.dp),
            Color.White,
        )
    }
