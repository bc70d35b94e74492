/*
 * Renders one row of the app list for a given index: it looks up the item, wraps it in a Box whose
 * placement and fade in/out are animated, and draws the app row followed by a thin translucent
 * divider. A click on the row goes to the view model with that item and the current dashboard
 * state. Its invoke takes the item scope and an index, matching a lazy list's per-item content.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.dalderex.dalderex.ui.screens.dashboard.DashboardUi

class ItemsContentLambda(
    private val items: List<AppDataUi>,
    private val splitTunnelingViewModel: SplitTunnelingViewModel,
    private val dashboardUiState: State<DashboardUi>,
    private val state: SplitTunnelingUi
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items; an index outside the list throws.
        val currentItem = items[index]
        // The fade-in is a 300 ms tween, while the fade-out uses a spring with damping 0.1, which
        // is strongly underdamped and so overshoots.
        Box(
            modifier = with(scope) {
                // animateItem is a member of LazyItemScope, so it is reached through with(scope).
                Modifier.animateItem(
                    fadeInSpec = tween(300),
                    fadeOutSpec = spring(dampingRatio = 0.1f)
                )
            },
            contentAlignment = Alignment.TopStart
        ) {
            AppItem(
                currentItem,
                {
                    // dashboardUiState.value is read inside the click lambda, so each toggle sees
                    // the state at click time, not the state at composition.
                    splitTunnelingViewModel.toggleAppSelection(
                        currentItem,
                        dashboardUiState.value
                    )
                },
                state.isVpnForSelectedApps
            )
            Divider(
                modifier = Modifier.padding(horizontal = 8.dp),
                color = Color.White.copy(alpha = 0.2f),
                thickness = (0.5).dp
            )
        }
    }
}
