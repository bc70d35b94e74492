/*
 * Pairs a plan's tag and display title with its period-and-plan details.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

data class PurchasablePlan(
    val tag: String,
    val title: String,
    val plan: PeriodWithPlan
)
