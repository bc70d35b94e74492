package com.dalderex.dalderex.ui.screens.purchasableplans

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * tag defaults to "common"; text and image are Android resource ids.
 */
data class PlanBenefit(
    val tag: String = "common",
    @StringRes val textResId: Int,
    @DrawableRes val imageResId: Int,
)
