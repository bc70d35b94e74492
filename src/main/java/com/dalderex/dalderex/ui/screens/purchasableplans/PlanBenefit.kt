package com.dalderex.dalderex.ui.screens.purchasableplans

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * tag defaults to "common"; title and icon are Android resource ids.
 */
data class PlanBenefit(
    val tag: String = "common",
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
)
