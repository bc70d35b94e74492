/*
 * Holds the plans screen state: the period choices, the offered plans, the selected period and the
 * current loading phase.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

data class PurchasablePlansData(
    val periodSet: List<String>? = null,
    val availablePlans: List<PurchasablePlan> = emptyList(),
    val selectedPeriod: String? = null,
    val plansStatus: PlansStatus = PlansStatus.Idle
)
