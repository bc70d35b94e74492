/*
 * Groups one period's basic and unblockable plan items, either of which may be null, each with its
 * own purchased flag.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

data class PeriodWithPlan(
    val id: String,
    val periodStr: String,
    val periodMonths: Int,
    val basicItem: PlanDataUI?,
    val isPurchasedBasic: Boolean,
    val unblockableItem: PlanDataUI?,
    val isPurchasedUnblockable: Boolean,
)
