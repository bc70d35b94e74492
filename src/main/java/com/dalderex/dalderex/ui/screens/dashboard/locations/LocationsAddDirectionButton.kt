/*
 * Supplies a lazy-list item that shows a white text label for adding a direct location. The
 * label's text comes from a string resource. Tapping it only calls the view model's
 * clickAddDirection, with no argument.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled

internal class LocationsAddDirectionButton(
    private val locationsViewModel: LocationsViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        TextStyled(
            text = stringResource(id = R.string.direct_locations_add),
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .clickable(onClick = { locationsViewModel.clickAddDirection() }),
            fontColor = Color.White,
            fontSize = 14.sp
        )
    }
}
