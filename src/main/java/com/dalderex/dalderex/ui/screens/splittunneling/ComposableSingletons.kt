/*
 * Top-level composable lambdas that a lazy app list and a search field can take as slot content:
 * an empty-list item, a placeholder text and a leading icon.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled

/**
 * The LazyItemScope receiver lets this be passed straight as item content.
 */
val emptyAppsItem: @Composable LazyItemScope.() -> Unit = { EmptyAppsView() }

/**
 * 0x66FFFFFF is white at 102/255 alpha, the same tint as searchIcon.
 */
val searchAppsPlaceholder: @Composable () -> Unit = {
    TextStyled(
        text = stringResource(R.string.search_apps),
        modifier = Modifier.padding(top = 2.dp),
        color = Color(0x66FFFFFF),
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    )
}

/**
 * A null contentDescription makes accessibility services treat the icon as decorative.
 */
val searchIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = null,
        tint = Color(0x66FFFFFF)
    )
}
