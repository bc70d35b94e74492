/*
 * Builds the cards for the purchasable-plans screen and supplies two fixed lists of plan benefits.
 * ItemLicence and ItemPlanPlans draw rounded cards on the theme's oldColorPrimary background with
 * white text, and the whole card is the tap target. ItemLicenceInner reuses ItemLicence's
 * status-row layout as a bare row with no card or click handling. The only state is the popup-menu
 * flag that each ItemLicence remembers for itself. The two benefit functions build new lists of
 * string and drawable resource pairs that differ only in their fifth entry.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.paywall.radius
import com.dalderex.dalderex.ui.screens.paywall.radius8
import com.dalderex.dalderex.ui.views.PopupItem
import com.dalderex.dalderex.ui.views.PopupMenu

/**
 * Shows a licence as a title row with an optional menu icon, then a status row ending in
 * ui.dateUntil; the menu's single "cancel subscription" item calls the same onClick as tapping the
 * card, so the callback alone does not tell the caller which was used.
 */
@Composable
fun ItemLicence(
    ui: LicenceUI,
    showMenu: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Remembered per ItemLicence instance; the menu icon sets it to true and PopupMenu's onDismiss
    // sets it back to false, and the MutableState itself is handed to PopupMenu so the menu reads
    // it directly.
    val dropdownMenuExpanded = remember { mutableStateOf(false) }

    // The background is applied before the clickable added below, so the card's rounded colour
    // sits under the tap area; alpha(1f) leaves the content fully opaque.
    val modifier = Modifier
        .fillMaxWidth()
        .alpha(1f)
        .background(
            ThemeWrapper.colorsPalette.oldColorPrimary,
            RoundedCornerShape(radius8)
        )
    val context = LocalContext.current
    Column(
        modifier = modifier.clickable { onClick() }
    ) {
        Row(modifier = Modifier) {
            TextStyled(
                text = ui.title,
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 16.dp, start = 16.dp, end = 16.dp),
                color = Color(0xFFFFFFFF),
                fontSize = 16.sp
            )
            // Takes all width left over after the title, which pushes the menu icon to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            // When showMenu is false only the icon is left out; PopupMenu is still composed, but
            // nothing in this function can set the flag to true, so it stays closed.
            if (showMenu) {
                Image(
                    painter = painterResource(id = R.drawable.ic_popup_menu),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .align(Alignment.CenterVertically)
                        .clickable { dropdownMenuExpanded.value = true },
                )
            }
            // Menu anchored to the top end of the title row
            Box(contentAlignment = Alignment.TopEnd) {
                PopupMenu(
                    menuItems = listOf(
                        PopupItem(
                            stringResource(R.string.cancel_subscription),
                            onClick = { onClick() }
                        )
                    ),
                    showMenu = dropdownMenuExpanded,
                    onDismiss = { dropdownMenuExpanded.value = false }
                )
            }
        }
        // The status label is the fixed text "Active" whatever ui holds, with 12dp above and 20dp
        // below to separate it from the title row.
        Row(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 20.dp)
        ) {
            // The empty clickable makes the dot its own tap target, so a press on it is taken here
            // rather than passed to the card's onClick.
            Image(
                painterResource(id = R.drawable.ic_active_circle_small),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically)
                    .clickable { }
            )
            TextStyled(
                text = "Active",
                modifier = Modifier
                    .padding(start = 4.dp, end = 16.dp)
                    .align(Alignment.Bottom),
                color = Color(0xFFFFFFFF),
                fontSize = 12.sp
            )

            // The weighted spacer pushes ui.dateUntil to the right edge, whatever the length of
            // the status label.
            Spacer(modifier = Modifier.weight(1f))
            TextStyled(
                text = ui.dateUntil,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .align(Alignment.Bottom),
                color = Color(0xFFFFFFFF),
                fontSize = 12.sp
            )

        }

    }
}

/**
 * A compact licence line that puts ui.title where ItemLicence shows "Active" and right-aligns
 * ui.dateUntil; it has no background, no menu and no click handler of its own.
 */
@Composable
fun ItemLicenceInner(ui: LicenceUI) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp)
    ) {
        Image(
            painterResource(id = R.drawable.ic_active_circle_small),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically)
                .clickable { }
        )
        TextStyled(
            text = ui.title,
            modifier = Modifier
                .padding(start = 4.dp, end = 16.dp)
                .align(Alignment.Bottom),
            color = Color(0xFFFFFFFF),
            fontSize = 12.sp
        )

        Spacer(modifier = Modifier.weight(1f))
        TextStyled(
            text = ui.dateUntil,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .align(Alignment.Bottom),
            color = Color(0xFFFFFFFF),
            fontSize = 12.sp
        )

    }


}

/**
 * Plan card with title and price on the first row and description and per-month price on the
 * second, each pair split to opposite edges by a weighted spacer. heightIn keeps the card at least
 * 100dp tall even with short texts, and the corners use radius rather than the radius8 used for
 * licences.
 */
@Composable
fun ItemPlanPlans(
    title: String,
    price: String,
    description: String,
    perMonthPrice: String,
    descriptionColor: Color,
    onClick: () -> Unit = {},
) {
    val modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 100.dp)
        .alpha(1f)
        .background(
            ThemeWrapper.colorsPalette.oldColorPrimary,
            RoundedCornerShape(radius)
        )
    val context = LocalContext.current
    Column(
        modifier = modifier.clickable { onClick() }
    ) {
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
        ) {
            TextStyled(
                text = title,
                modifier = Modifier
                    .padding(top = 0.dp, bottom = 0.dp, start = 16.dp, end = 16.dp),
                color = Color(0xFFFFFFFF),
                fontSize = 16.sp
            )

            Spacer(modifier = Modifier.weight(1f))
            TextStyled(
                text = price,
                modifier = Modifier
                    .padding(top = 0.dp, bottom = 0.dp, start = 16.dp, end = 16.dp),
                color = Color(0xFFFFFFFF),
                fontSize = 16.sp
            )

        }
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
        ) {
            TextStyled(
                text = description,
                modifier = Modifier
                    .padding(top = 0.dp, bottom = 0.dp, start = 16.dp, end = 16.dp),
                color = descriptionColor,
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.weight(1f))
            // 0x66 alpha is 102 out of 255, so the per-month price is drawn in roughly 40% opaque
            // white, dimmer than the caller-coloured description beside it.
            TextStyled(
                text = perMonthPrice,
                modifier = Modifier
                    .padding(top = 0.dp, bottom = 0.dp, start = 16.dp, end = 16.dp),
                color = Color(0x66FFFFFF),
                fontSize = 14.sp
            )

        }

    }
}

/**
 * Returns a new list on each call with five benefits in a fixed order; the last one is priority
 * support.
 */
internal fun getBenefitsForPlan(): List<PlanBenefit> {
    return listOf(
        PlanBenefit(titleRes = R.string.benefit_plans_no_ads, iconRes = R.drawable.ic_plans_no_ads),
        PlanBenefit(
            titleRes = R.string.benefit_plans_unlimited_access,
            iconRes = R.drawable.ic_plans_unlimited_access
        ),
        PlanBenefit(titleRes = R.string.benefit_plans_top_speed, iconRes = R.drawable.ic_plans_top_speed),
        PlanBenefit(
            titleRes = R.string.benefit_plans_dedicated_servers,
            iconRes = R.drawable.ic_plans_dedicated_servers
        ),
        PlanBenefit(
            titleRes = R.string.benefit_plans_priority_support,
            iconRes = R.drawable.ic_plans_priority_support
        )
    )
}

/**
 * The same first four benefits as getBenefitsForPlan in the same order, with access to all
 * locations as the fifth entry in place of priority support.
 */
internal fun getBenefitsForPaywall(): List<PlanBenefit> {
    return listOf(
        PlanBenefit(titleRes = R.string.benefit_plans_no_ads, iconRes = R.drawable.ic_plans_no_ads),
        PlanBenefit(titleRes = R.string.benefit_plans_unlimited_access, iconRes = R.drawable.ic_plans_unlimited_access),
        PlanBenefit(titleRes = R.string.benefit_plans_top_speed, iconRes = R.drawable.ic_plans_top_speed),
        PlanBenefit(titleRes = R.string.benefit_plans_dedicated_servers, iconRes = R.drawable.ic_plans_dedicated_servers),
        PlanBenefit(titleRes = R.string.benefit_access_to_all_locations, iconRes = R.drawable.ic_benefit_globe_locations)
    )
}
