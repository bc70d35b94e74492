/*
 * Draws the plans screen: an app bar, a row of up to three billing-period tabs, and a scrolling
 * list with the selected period's plan card, its details, a footer and the terms texts, with error
 * dialogs and a loading overlay on top. The top-level composable observes the view model's
 * LiveData and builds the internal class around that one state snapshot; its Content() reads the
 * snapshot and forwards every tap to PlansViewModel. The screen redraws only when a new state
 * arrives. Two remembered flags drive the dialogs: showing1 follows plansStatus, and showing2 is
 * raised by the plan items when the user taps a plan that is already owned.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.common.EventTracker
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.ConfigProvider
import com.dalderex.dalderex.domain.Links
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.screens.paywall.AnnotatedTextViewModel
import com.dalderex.dalderex.ui.screens.paywall.PurchaseBenefitItem
import com.dalderex.dalderex.ui.screens.paywall.annotatedTextTOSAndPP
import com.dalderex.dalderex.ui.screens.paywall.radius
import com.dalderex.dalderex.ui.screens.problem.AlertDialog
import com.dalderex.dalderex.ui.views.AppBar
import com.dalderex.dalderex.ui.views.ActionButtonUpgradeBasic
import com.dalderex.dalderex.ui.views.BlockingLoading
import com.dalderex.dalderex.ui.views.ScreenWithBottomNavigation

/**
 * Holds one state snapshot plus its collaborators; the outer composable builds a new instance on
 * every recomposition, so uiState is always the value it observed last.
 */
internal class PurchasablePlansContent(
    private val uiState: PurchasablePlansData?,
    private val purchaseErrorMapper: PurchaseErrorMapper,
    private val tracker: EventTracker,
    private val plansViewModel: PlansViewModel,
    private val context: Context,
    private val links: Links,
    private val textsViewModel: AnnotatedTextViewModel,
    private val plansNameFormatter: PlansNameFormatter,
) {
    @Composable
    fun ColumnScope.Content() {
        // All of these are null while the LiveData has not yet delivered a value; the tab row and
        // the plan card then draw nothing.
        val plans = uiState?.availablePlans
        val selectedPeriod = uiState?.selectedPeriod
        // Survives recompositions; the dialogs above read it before the status check at the end of
        // Content writes it, so a status change reaches the dialog on the recomposition that this
        // write triggers.
        val showing1 = remember {
            mutableStateOf(false)
        }
        val plansStatus = uiState?.plansStatus

        // Sits above the Box, so the loading overlay and dialogs drawn inside the Box do not cover
        // it.
        AppBar(R.string.available_plans)

        // Weighted in the screen's column scope; shared by the period tabs below
        val periodItemModifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .fillMaxWidth()

        Box {
            // Non-null only for an Error status; the mapped result picks the dialog variant and
            // supplies its title and text.
            val authStatus = when (plansStatus) {
                is PlansStatus.Error -> {
                    purchaseErrorMapper.mapError(plansStatus.exc)
                }

                else -> null
            }

            authStatus?.let {
                // Branch order decides ties: if a mapped error has both showJustOkButton and
                // alternativePurchaseWay set, only the single OK dialog is shown.
                when {
                    it.showJustOkButton -> {
                        // No cancel action is passed, so the only way out is OK, which calls
                        // clickErrorCancel.
                        com.dalderex.dalderex.ui.screens.problem.AlertDialog(
                            tracker = tracker,
                            show = showing1.value,
                            actionOnTrySend = { plansViewModel.clickErrorCancel() },
                            textButtonYes = R.string.ok,
                            contentMessage = authStatus.text,
                            title = authStatus.title,
                        )
                    }

                    // Offers the website as the way to buy; cancelling goes through the same
                    // clickErrorCancel as the other variants.
                    it.alternativePurchaseWay -> {
                        com.dalderex.dalderex.ui.screens.problem.AlertDialog(
                            tracker = tracker,
                            show = showing1.value,
                            actionOnTrySend = {
                                plansViewModel.clickGoToWebsite(context)
                            },
                            textButtonYes = R.string.billing_error_alter_way,
                            actionCancel = { plansViewModel.clickErrorCancel() },
                            textButtonCancel = R.string.cancel_btn,
                            contentMessage = authStatus.text,
                            title = authStatus.title,
                        )
                    }

                    else -> {
                        // Fallback for any other mapped error: report it or ignore it.
                        com.dalderex.dalderex.ui.screens.problem.AlertDialog(
                            tracker = tracker,
                            show = showing1.value,
                            actionOnTrySend = { plansViewModel.clickSendAndReport() },
                            textButtonYes = R.string.billing_error_send_and_report,
                            actionCancel = { plansViewModel.clickErrorCancel() },
                            textButtonCancel = R.string.billing_error_ignore,
                            contentMessage = authStatus.text,
                            title = authStatus.title,
                        )
                    }
                }
            }

            // Unlike showing1, this flag ignores plansStatus; it is raised by the plan items and
            // cleared only by its own two buttons.
            val showing2 = remember { mutableStateOf(false) }
            // Resolves to the same imported problem.AlertDialog as the qualified calls above, here
            // with a fixed "already owned" message.
            AlertDialog(
                tracker = tracker,
                show = showing2.value,
                actionOnTrySend = {
                    showing2.value = false
                    plansViewModel.clickSendAndReport()
                },
                textButtonYes = R.string.billing_error_send_and_report,
                actionCancel = {
                    showing2.value = false
                    plansViewModel.clickErrorCancel()
                },
                textButtonCancel = R.string.billing_error_ignore,
                contentMessage = stringResource(R.string.google_billing_code_item_already_owned),
                title = stringResource(R.string.error_title)
            )

            Column {
                // When periodSet is null the whole tab row is skipped, and the list below still
                // renders.
                val periodSet = uiState?.periodSet
                periodSet?.let { set ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(start = 24.dp, end = 24.dp)
                            .border(
                                BorderStroke(
                                    2.dp,
                                    SolidColor(ThemeWrapper.colorsPalette.brandHighlight)
                                ), RoundedCornerShape(radius)
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The set's iteration order decides which period lands on the left, middle
                        // or right tab. Only the first three are drawn; with two periods, only the
                        // left tab and the square middle tab appear, and no tab has rounded end
                        // corners.
                        val list = set.toList()
                        // Left tab: its background and border are rounded on the start corners
                        // only, matching the row's rounded outline.
                        list.getOrNull(0)?.let { period ->
                            Box(
                                modifier = periodItemModifier
                                    .align(Alignment.CenterVertically)
                                    .background(
                                        color = if (period == selectedPeriod) {
                                            ThemeWrapper.colorsPalette.brandHighlight
                                        } else {
                                            Color.Unspecified
                                        },
                                        shape = RoundedCornerShape(
                                            topStart = radius,
                                            bottomStart = radius
                                        )
                                    )
                                    .fillMaxWidth()
                                    .height(48.dp)
                                    .border(
                                        BorderStroke(
                                            2.dp,
                                            SolidColor(ThemeWrapper.colorsPalette.brandHighlight)
                                        ),
                                        RoundedCornerShape(
                                            topStart = radius,
                                            bottomStart = radius
                                        )
                                    )
                                    .clickable {
                                        // Only reports the tap; the highlight moves when a later
                                        // uiState carries this period as selectedPeriod.
                                        plansViewModel.clickPlan(
                                            period
                                        )
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                TextStyled(
                                    text = plansNameFormatter.mapPeriodToName(period),
                                    fontSize = 16.sp,
                                    color = Color.White,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                        // Middle tab: no shape and no border, so it stays square between the two
                        // rounded ends.
                        list.getOrNull(1)?.let { period ->
                            Box(
                                modifier = periodItemModifier
                                    .background(
                                        if (period == selectedPeriod) {
                                            ThemeWrapper.colorsPalette.brandHighlight
                                        } else {
                                            Color.Unspecified
                                        }
                                    )
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .clickable { plansViewModel.clickPlan(period) },
                                contentAlignment = Alignment.Center
                            ) {
                                TextStyled(
                                    text = plansNameFormatter.mapPeriodToName(period),
                                    fontSize = 16.sp,
                                    color = Color.White,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                        // Right tab: rounded on the end corners, mirroring the left tab.
                        list.getOrNull(2)?.let { period ->
                            Box(
                                modifier = periodItemModifier
                                    .background(
                                        color = if (period == selectedPeriod) {
                                            ThemeWrapper.colorsPalette.brandHighlight
                                        } else {
                                            Color.Unspecified
                                        },
                                        shape = RoundedCornerShape(
                                            topEnd = radius,
                                            bottomEnd = radius
                                        )
                                    )
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .border(
                                        BorderStroke(
                                            2.dp,
                                            SolidColor(ThemeWrapper.colorsPalette.brandHighlight)
                                        ),
                                        RoundedCornerShape(topEnd = radius, bottomEnd = radius)
                                    )
                                    .clickable {
                                        plansViewModel.clickPlan(
                                            period
                                        )
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                TextStyled(
                                    text = plansNameFormatter.mapPeriodToName(period),
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }

                // Shared by the card and the details item so both get the same rounded panel.
                val background = Modifier.background(
                    color = ThemeWrapper.colorsPalette.oldColorPrimary,
                    shape = RoundedCornerShape(radius)
                )

                LazyColumn(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 32.dp, end = 24.dp)
                        .fillMaxWidth()
                ) {
                    // Matches the plan whose periodStr equals the selected period. The result is
                    // null if plans is null or no plan matches, and then PlanCardItem draws
                    // nothing.
                    val selectedPlan = plans?.firstOrNull { it.plan.periodStr == selectedPeriod }
                    item {
                        // Gets showing2 as its flag, so tapping an owned plan opens the "already
                        // owned" dialog, not the status-driven error dialog.
                        PlanCardItem(
                            plan = selectedPlan,
                            background = background,
                            plansViewModel = plansViewModel,
                            context = context,
                            showing1 = showing2
                        )
                    }
                    // Gets the same plan and the same showing2 flag as the card above.
                    item {
                        PlanDetailsItem(
                            plan = selectedPlan,
                            background = background,
                            plansViewModel = plansViewModel,
                            context = context,
                            showing1 = showing2
                        )
                    }
                    item {
                        PlanFooterItem(
                            context = context,
                            linksUseCase = links,
                            tracker = tracker
                        )
                    }
                    // Drawn last in the list, after the footer.
                    item { PlanTextsItem(textsViewModel = textsViewModel, context = context) }
                }
            }

            // Runs after the children, so BlockingLoading is drawn last in the Box and covers the
            // tabs and the list. Loading leaves showing1 unchanged; any status other than Loading,
            // Error or Idle also leaves it as it was.
            if (plansStatus is PlansStatus.Loading) {
                BlockingLoading()
            } else if (plansStatus is PlansStatus.Error) {
                showing1.value = true
            } else if (plansStatus is PlansStatus.Idle) {
                showing1.value = false
            }
        }
    }
}

/**
 * The plans screen in the bottom navigation's frame, drawn from the plans view model's state.
 */
@Composable
fun PurchasablePlansContent(
    viewModel: PlansViewModel,
    configProvider: ConfigProvider,
    dashboardViewModel: DashboardViewModel,
    navigationViewModel: NavigationViewModel,
    plansViewModel: PlansViewModel,
    tracker: EventTracker,
    purchaseErrorMapper: PurchaseErrorMapper,
    textsViewModel: AnnotatedTextViewModel,
    plansNameFormatter: PlansNameFormatter,
) = ScreenWithBottomNavigation(dashboardViewModel, navigationViewModel, tracker, Navigator.NavTarget.PurchasesPlans) {
    // observeAsState starts at null until the LiveData has a value, which is why the class accepts
    // a nullable state.
    val uiState = viewModel.uiState.observeAsState().value
    // The Activity context and links are fetched here in composition; the upgrade button later
    // casts this context to Activity.
    val content = PurchasablePlansContent(
        uiState, purchaseErrorMapper, tracker, plansViewModel, LocalContext.current, configProvider.getLinks(),
        textsViewModel, plansNameFormatter,
    )
    // Content is an extension on ColumnScope, so it needs both the class instance and the column
    // scope that ScreenWithBottomNavigation provides.
    with(content) { Content() }
}

/**
 * The selected period's unblockable plan: its card, its benefits and its upgrade button. An owned plan raises
 * showing1 instead of buying it again.
 */
@Composable
fun LazyItemScope.PlanCardItem(
    plan: PurchasablePlan?,
    background: Modifier,
    plansViewModel: PlansViewModel,
    context: Context,
    showing1: MutableState<Boolean>,
) {
    // Returns without drawing if the plan, its inner plan or its unblockable item is missing.
    val planUi = plan?.plan?.unblockableItem ?: return
    val purchased = plan.plan.isPurchasedUnblockable
    // Background comes before padding in the chain, so the rounded panel also fills the 16dp top
    // padding.
    Column(modifier = background.padding(top = 16.dp)) {
        ItemPlanPlans(
            title = planUi.title,
            price = planUi.priceString,
            description = planUi.description,
            perMonthPrice = planUi.peMonthPriceString,
            descriptionColor = ThemeWrapper.colorsPalette.brandHighlight,
        )
        Column(Modifier.padding(start = 16.dp, end = 16.dp)) {
            // Draws every benefit from getBenefitsForPlan in list order; the list does not depend
            // on which plan is selected.
            getBenefitsForPlan().forEach { PurchaseBenefitItem(it.titleRes, it.iconRes) }
        }
        TextStyled(planUi.subsDescription, Modifier.padding(16.dp), Color(0x66FFFFFF), 12.sp)
        // For an owned plan, the tap only raises the passed flag and no purchase starts. Otherwise
        // upgradeClick gets the product data and the context cast to Activity, which requires the
        // composition's context to be one.
        ActionButtonUpgradeBasic(
            click = {
                if (!purchased) plansViewModel.upgradeClick(planUi.extProdData, context as Activity) else showing1.value = true
            },
            labelPurchased = stringResource(R.string.plans_is_you_current_plan),
            labelPurchasedNot = stringResource(R.string.plans_upgrade),
            purchased = purchased,
        )
    }
}

/**
 * Wraps PurchasablePlanBasicItem and renders its Content; the plan may be null here, and this
 * wrapper passes it on unchecked.
 */
@Composable
fun LazyItemScope.PlanDetailsItem(
    plan: PurchasablePlan?,
    background: Modifier,
    plansViewModel: PlansViewModel,
    context: Context,
    showing1: MutableState<Boolean>,
) = with(PurchasablePlanBasicItem(plan, background, plansViewModel, context, showing1)) { Content() }

/**
 * Builds a PurchasablePlanShareItem from the links and tracker and renders its Content.
 */
@Composable
fun LazyItemScope.PlanFooterItem(context: Context, linksUseCase: Links, tracker: EventTracker) =
    with(PurchasablePlanShareItem(context, linksUseCase, tracker)) { Content() }

/**
 * Unlike the other items it needs no LazyItemScope receiver; it only delegates to
 * annotatedTextTOSAndPP.
 */
@Composable
fun PlanTextsItem(textsViewModel: AnnotatedTextViewModel, context: Context) = annotatedTextTOSAndPP(textsViewModel, context)
