/*
 * Acts as a composable row-content lambda: invoked in any RowScope, it renders the issue's title
 * via TextStyled.
 */
package com.dalderex.dalderex.ui.screens.problem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.dalderex.dalderex.ui.TextStyled

class IssueTitleItem(private val issue: Issue): @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        TextStyled(issue.title)
    }
}
