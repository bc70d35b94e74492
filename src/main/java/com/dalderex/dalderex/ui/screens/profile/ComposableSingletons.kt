/*
 * Provides shared spacer lambdas that lazy lists use as fixed vertical gaps between items.
 */
package com.dalderex.dalderex.ui.screens.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Adds 12 dp of top padding across the full width, so it sits between items.
 */
internal val itemGap: @Composable LazyItemScope.() -> Unit = {
	Spacer(Modifier.fillMaxWidth().padding(top = 12.dp))
}

/**
 * Same 12 dp gap as itemGap, held as a separate instance.
 */
internal val secondItemGap: @Composable LazyItemScope.() -> Unit = {
	Spacer(Modifier.fillMaxWidth().padding(top = 12.dp))
}
