/*
 * Draws a bottom bar of four equal-width tabs and sends each tap to navigation and event tracking.
 * BottomNavigation works out which tab is selected by comparing navTarget with each tab's own
 * target, then builds every tab through NavButton. A tap first calls model.navigate with that
 * tab's target and then records the matching TypeEvent through tracker. NavButton takes the Row's
 * RowScope explicitly so it can use weight, which splits the width evenly among the tabs, and
 * selection only swaps the icon and the label colour.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel

/**
 * No selection state is kept here: highlighting follows navTarget alone, so a tab shows as
 * selected only once the caller passes the new target back in. The default viewModel() takes the
 * NavigationViewModel from the nearest ViewModelStoreOwner.
 */
@Composable
fun BottomNavigation(
    model: NavigationViewModel = viewModel(),
    tracker: EventTracker,
    navTarget: Navigator.NavTarget,
) {
    // Only the bottom inset of the system navigation bar is applied as padding, so the bar sits
    // above that system bar while its top edge stays where the parent places it.
    Box(
        modifier = Modifier
            .windowInsetsPadding(
                WindowInsets.navigationBars
                    .only(WindowInsetsSides.Bottom)
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // selectableGroup marks the tabs as one group for accessibility services; the 74dp height
        // is for the tabs alone, with the inset padding added outside it.
        Row(
            modifier = Modifier
                .background(color = ThemeWrapper.colorsPalette.oldColorPrimary)
                .selectableGroup()
                .fillMaxWidth()
                .height(74.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // If navTarget equals none of the four targets, every tab is drawn in its unselected
            // style.
            NavButton(
                this, //must be inside RowScope
                R.string.Home,
                navTarget == Navigator.NavTarget.Dashboard,
                R.drawable.ic_home,
                R.drawable.ic_home_active,
            ) {
                // Navigation runs before tracking, and tapping the tab that is already selected
                // still calls navigate and logs the event again.
                model.navigate(Navigator.NavTarget.Dashboard)
                tracker.trackEvent(TypeEvent.ClickHome)
            }
            NavButton(
                this,//must be inside RowScope
                R.string.plans,
                navTarget == Navigator.NavTarget.PurchasesPlans,
                R.drawable.ic_plans_default,
                R.drawable.ic_plans_active,
            ) {
                model.navigate(Navigator.NavTarget.PurchasesPlans)
                tracker.trackEvent(TypeEvent.ClickPlans)
            }
            NavButton(
                this, //must be inside RowScope
                R.string.settings,
                navTarget == Navigator.NavTarget.Settings,
                R.drawable.ic_settings,
                R.drawable.ic_settings_active,
            ) {
                model.navigate(Navigator.NavTarget.Settings)
                tracker.trackEvent(TypeEvent.ClickSettings)
            }
            NavButton(
                this, //must be inside RowScope
                R.string.profile,
                navTarget == Navigator.NavTarget.Profile,
                R.drawable.ic_profile,
                R.drawable.ic_profile_active,
            ) {
                model.navigate(Navigator.NavTarget.Profile)
                tracker.trackEvent(TypeEvent.ClickProfile)
            }
        }
    }
}

/**
 * scope has to be the enclosing Row's RowScope, because weight(1f) exists only there; with four
 * tabs each gets a quarter of the width, for example 90dp each on a 360dp-wide screen.
 */
@Composable
private fun NavButton(
    scope: RowScope, //mandatory
    textRes: Int,
    selected: Boolean,
    iconRes: Int,
    activeIconRes: Int,
    onClick: () -> Unit
) {
    // with(scope) puts weight within reach for the modifier chain of the Column below.
    with(scope) {
        // The click handler sits on the full-height, weighted Column, so the whole slot responds
        // to taps, not just the icon or label.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickable { onClick() },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Column(
                modifier = Modifier.padding(bottom = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Box(
                    modifier = Modifier.size(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Shows activeIconRes when selected and iconRes otherwise, both drawn at 32dp
                    // inside a box of the same size.
                    Image(
                        modifier = Modifier.size(32.dp),
                        painter = painterResource(
                            id = if (selected) activeIconRes else iconRes
                        ), contentDescription = null
                    )
                }

                // The label is brandHighlight when selected and white otherwise, on the
                // oldColorPrimary background set on the Row.
                TextStyled(
                    text = stringResource(textRes),
                    size = 14.sp,
                    color =
                    if (selected)
                        ThemeWrapper.colorsPalette.brandHighlight
                    else Color.White,
                )
            }
        }
    }
}
