/*
 * Renders the basic-tariff card of the plans list and wires up its upgrade button. Content is
 * called as a lazy-list item. It reads the selected plan and draws the title, prices and
 * description through ItemPlanPlans. It then adds an ActionButtonUpgradeBasic whose label and
 * click depend on whether the basic plan is already purchased. A click either passes the product
 * data to the view model's upgradeClick or raises the shared showItemIsAlreadyOwned flag for the
 * caller to react to.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.views.ActionButtonUpgradeBasic

/**
 * showItemIsAlreadyOwned belongs to the caller, and this class only ever sets it to true, so
 * resetting it is up to whoever observes it.
 */
class PurchasablePlanBasicItem(
    private val selectedPlan: PurchasablePlan?,
    private val modifierBackgroundWithCornes: Modifier,
    private val plansViewModel: PlansViewModel,
    private val context: Context,
    private val showItemIsAlreadyOwned: MutableState<Boolean>,
) {

    @Composable
    fun LazyItemScope.Content() {
        val plan = selectedPlan?.plan
        // A missing plan counts as not purchased, though in that case basicItem is null too and
        // nothing is drawn.
        val isPurchasedBasic = plan?.isPurchasedBasic ?: false
        plan?.basicItem?.also { planUi ->

            if (planUi.extProdData.tariff == "basic") {
                Spacer(modifier = Modifier.height(8.dp))

                Column(
                    modifier = modifierBackgroundWithCornes,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(16.dp))

                    ItemPlanPlans(
                        title = planUi.title,
                        price = planUi.priceString,
                        description = planUi.description,
                        perMonthPrice = planUi.peMonthPriceString,
                        descriptionColor = ThemeWrapper.colorsPalette.brandHighlight,
                    )

                    val textButton: String = stringResource(R.string.plans_upgrade)
                    val isYouCurrentPlan: String = stringResource(R.string.plans_is_you_current_plan)

                    // Keyed on the values the click reads, so the lambda is rebuilt when the
                    // purchase state, plan data, view model or context change, and reused across
                    // other recompositions.
                    val action = remember(
                        isPurchasedBasic,
                        plansViewModel,
                        planUi,
                        context,
                    ) {
                        {

                            if (!isPurchasedBasic) {
                                // The cast throws if the held context is not an Activity, so this
                                // class must be given an Activity whenever the basic plan can
                                // still be bought.
                                plansViewModel.upgradeClick(planUi.extProdData, context as Activity)
                            } else {
                                showItemIsAlreadyOwned.value = true
                            }
                        }
                    }

                    ActionButtonUpgradeBasic(
                        click = action,
                        labelPurchased = isYouCurrentPlan,
                        labelPurchasedNot = textButton,
                        purchased = isPurchasedBasic,
                    )
                }
            }
        }
    }
}
