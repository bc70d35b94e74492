/*
 * Builds the paywall screen from two observed states: the purchases UI state of
 * PurchaseTrialBillingViewModel and the plans status of PlansViewModel. On each composition
 * PurchasesView picks one thing to show, in this order: a plans error dialog, then a trial error
 * dialog, then the scrolling list of header, plans and footer, then a loading indicator. On entry
 * it asks for purchases and sets the plans model to idle. Dialog visibility is held in remembered
 * booleans. The restore flag is shared, since the footer only raises it while PurchasesView owns
 * and shows the restore dialog.
 */
package com.dalderex.dalderex.ui.screens.paywall

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import com.common.EventTracker
import com.common.ScreenFlowConfig
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.problem.AlertDialog
import com.dalderex.dalderex.ui.screens.profile.ProfileViewModel
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansStatus
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansViewModel
import com.dalderex.dalderex.ui.screens.purchasableplans.PurchaseErrorMapper
import com.dalderex.dalderex.ui.theme.DaldeRexTheme
import com.dalderex.dalderex.ui.views.BlockingLoading
import com.dalderex.dalderex.ui.views.GradientButton

import timber.log.Timber

/**
 * Chooses what to draw from the latest values of both LiveData states. User actions go straight to
 * the view models, and the screen redraws when their states change.
 */
@Composable
@Suppress("LongMethod", "LongParameterList")
fun PurchasesView(
    purchaseTrialBillingViewModel: PurchaseTrialBillingViewModel,
    plansViewModel: PlansViewModel,
    navigationViewModel: NavigationViewModel,
    textsViewModel: AnnotatedTextViewModel,
    profileViewModel: ProfileViewModel,
    purchaseErrorMapper: PurchaseErrorMapper,
    tracker: EventTracker,
    screenFlowConfig: ScreenFlowConfig,
    onBack: () -> Unit = { },
) {
    // The theme wraps the restore dialog as well as the Box, so every part of the screen gets the
    // same styling.
    DaldeRexTheme {
        val context = LocalContext.current
        // The screen must be hosted in an Activity, or this cast throws a ClassCastException. The
        // activity is passed on to the website link, the title text and the purchase confirmation.
        val activity = context as Activity
        // Lives here rather than in the footer so the restore dialog below can read it. The footer
        // only sets it to true.
        val restoreDialog = remember {
            mutableStateOf(false)
        }
        // stateValue stays a State, so each branch below reads .value at composition time.
        // plansState is read at once and is null until the LiveData first has a value.
        val stateValue = purchaseTrialBillingViewModel.uiState.observeAsState()
        val plansState = plansViewModel.uiState.observeAsState().value
        // billingError is set by the status check at the end of the Box. It drives the visibility
        // of whichever plans error dialog is shown.
        val billingError = remember { mutableStateOf(false) }
        val trialError = remember { mutableStateOf(false) }

        // Keyed on the view model instance, so purchases are fetched once when the screen enters
        // composition and again only if a different instance is passed in.
        LaunchedEffect(purchaseTrialBillingViewModel) {
            purchaseTrialBillingViewModel.fetchPurchases()
        }

        // Sets the plans status to idle on entry, so an Error or Loading status from earlier is
        // not shown when the screen opens.
        LaunchedEffect(plansViewModel) {
            plansViewModel.setToIdle()
        }

        Box(Modifier.fillMaxSize().padding(start = 32.dp)) {
            Timber.d("stateValue=${stateValue} plansState=$plansState")
            // Only the first matching branch is drawn. A plans error hides the plan list even
            // while purchases are loaded. If stateValue is null and there is no plans error,
            // nothing in this when is drawn.
            when {
                plansState?.plansStatus is PlansStatus.Error -> {
                    // The mapped flags choose one of three dialog layouts. showJustOkButton is
                    // checked first, so when it and alternativePurchaseWay are both true, only the
                    // OK dialog appears.
                    val errorData = purchaseErrorMapper.mapError((plansState.plansStatus as PlansStatus.Error).exc)

                    if (errorData.showJustOkButton) {
                        // The single OK button clears the plans error and also resets the trial
                        // state.
                        AlertDialog(tracker,
                            billingError.value,
                            confirmPerformed = {
                                plansViewModel.clickErrorCancel()
                                purchaseTrialBillingViewModel.resetState()
                            },
                            confirmButtonRes = R.string.ok,
                            message = errorData.text,
                            title = errorData.title)

                    } else if (errorData.alternativePurchaseWay) {
                        // Offers the other purchase route through the website. Cancel here clears
                        // only the plans error and leaves the trial state as it is.
                        AlertDialog(tracker,
                            billingError.value,
                            confirmPerformed = {
                                plansViewModel.clickGoToWebsite(activity as Activity) },
                            confirmButtonRes = R.string.billing_error_alter_way,
                            dismissPerformed = { plansViewModel.clickErrorCancel() },
                            dismissButtonRes = R.string.cancel_btn,
                            message = errorData.text,
                            title = errorData.title)
                    } else {
                        // The default layout has two buttons, report or ignore. Both clear the
                        // error and reset the trial state.
                        AlertDialog(tracker,
                            billingError.value,
                            dismissPerformed = {
                                plansViewModel.clickErrorCancel()
                                purchaseTrialBillingViewModel.resetState() },
                            confirmPerformed = {
                                plansViewModel.clickSendAndReport()
                                purchaseTrialBillingViewModel.resetState()
                                             },
                            confirmButtonRes = R.string.billing_error_send_and_report,
                            dismissButtonRes = R.string.billing_error_ignore,
                            message = errorData.text,
                            title = errorData.title)
                    }
                }
                // Reached only when there is no plans error. The safe cast inside repeats this
                // type check, so state is not null here.
                stateValue.value is PurchasesUi.Error -> {
                    val state = stateValue.value as? PurchasesUi.Error

                    if (state != null) {
                        // The flag is raised each time this branch composes, and the dialog
                        // callbacks lower it again.
                        trialError.value = true
                        // Trial errors are mapped from the error's status value, not from an
                        // exception as plans errors are.
                        val errorData = purchaseErrorMapper.mapTrialError(state.status)
                        AlertDialog(tracker,
                            trialError.value,
                            dismissPerformed = {
                                purchaseTrialBillingViewModel.clickErrorCancel().also {
                                    // Runs after clickErrorCancel returns, so the dialog hides
                                    // after the view model has handled the cancel.
                                    trialError.value = false
                                } },
                            confirmPerformed = {
                                plansViewModel.clickSendAndReport()
                                purchaseTrialBillingViewModel.resetState()
                                trialError.value = false
                                             },
                            confirmButtonRes = R.string.billing_error_send_and_report,
                            dismissButtonRes = R.string.billing_error_ignore,
                            message = errorData.text,
                            title = errorData.title)
                    }
                }
                // Only this branch draws the list. Header, plans and footer scroll together as
                // items of one LazyColumn.
                stateValue.value is PurchasesUi.Purchases -> {
                    // Pads for the system bars on the top and side edges only. The bottom is not
                    // padded, so the footer can scroll under a bottom bar.
                    val defaultPadding = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top).asPaddingValues()
                    LazyColumn(contentPadding = defaultPadding) {

                            item {
                                Column {
                                    // The close cross appears only when the config does not
                                    // require a purchase, so a required paywall cannot be
                                    // dismissed this way.
                                    if (!screenFlowConfig.isPurchaseRequired()) {
                                        Box(modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(end = 18.dp)
                                            .clickable {
                                                purchaseTrialBillingViewModel.closePurchaseView()
                                            }) {

                                            // Padding comes after the 40dp size, so it shrinks the
                                            // drawn image to 28dp wide (40 − 12) and 16dp high (40
                                            // − 24).
                                            Image(
                                                painter = painterResource(id = R.drawable.ic_cross_close),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .align(Alignment.TopEnd)
                                                    .height(40.dp)
                                                    .width(40.dp)
                                                    .padding(top = 24.dp, end = 12.dp)
                                            )
                                        }
                                    }
                                    Box(modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.CenterHorizontally)
                                        .padding(end = 32.dp, bottom = 4.dp),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The title is built by the text view model from the
                                        // activity, not from a fixed string resource.
                                        var text = textsViewModel.getPaywallTitle(activity)
                                        TextStyled(
                                            text = text,
                                            textAlign = TextAlign.Center,
                                            fontSize = 24.sp,
                                            modifier = Modifier
                                                .align(Alignment.TopCenter)
                                                .fillMaxWidth(),
                                            color = Color.White
                                        )
                                    }

                                    // There are four benefit rows, each a string and icon pair.
                                    // They are fixed and do not depend on which plans were
                                    // fetched.
                                    PurchaseBenefitItem(
                                        R.string.benefit_protocol,
                                        R.drawable.ic_benefit_protocol
                                    )
                                    PurchaseBenefitItem(
                                        R.string.benefit_unlimited_device,
                                        R.drawable.ic_benefit_devices
                                    )
                                    PurchaseBenefitItem(
                                        R.string.benefit_unlimited_data,
                                        R.drawable.ic_benefit_data
                                    )
                                    PurchaseBenefitItem(
                                        R.string.benefit_multiple_locations,
                                        R.drawable.ic_benefit_locations
                                    )
                                }
                            }
                        (stateValue.value as? PurchasesUi.Purchases)?.items?.let { purchases ->
                            items(purchases) { currentItem ->
                                PurchaseItem(purchase = currentItem, onItemClick = {
                                    purchaseTrialBillingViewModel.updateSelectedItem(currentItem)
                                })
                            }
                        }
                        // The footer is the last item, after every plan row, so it is reached by
                        // scrolling past the plans.
                        item {
                            PurchasesViewFooter(
                                this@Box,
                                textsViewModel,
                                activity,
                                purchaseTrialBillingViewModel,
                                screenFlowConfig,
                                profileViewModel,
                                plansViewModel,
                                restoreDialog,
                            )
                        }
                    }
                }
                // Reached only when there is no error of either kind and no purchase list to show.
                stateValue.value is PurchasesUi.Loading -> {
                    BlockingLoading()
                }
            }

            // Runs after the branch above, and later Box children are drawn on top, so a plans
            // Loading status covers whatever that branch drew. Error raises billingError and Idle
            // lowers it. Any other status leaves the flag unchanged.
            when (plansState?.plansStatus) {
                is PlansStatus.Loading -> BlockingLoading()
                is PlansStatus.Error -> billingError.value = true
                is PlansStatus.Idle -> billingError.value = false
                else -> {}
            }
        }

        // Shown only when the footer's restore link has raised restoreDialog. Confirm lowers the
        // flag first and then starts the restore, while dismiss only lowers it.
        AlertDialog(tracker,
            restoreDialog.value,
            confirmPerformed = {
                restoreDialog.value = false
                plansViewModel.restoreFromPurchases()
            },
            confirmButtonRes = R.string.restore,
            dismissPerformed = { restoreDialog.value = false },
            dismissButtonRes = R.string.cancel_btn,
            messageRes = R.string.confirmation_restore,
            titleRes = R.string.restore)
    }
}

/**
 * Draws the annotated terms text centred in white, with links in the accent colour. A tap opens
 * the URL annotation under the tapped character.
 */
@Composable
fun annotatedTextTOSAndPP(
    textsViewModel: AnnotatedTextViewModel,
    context: Context
) {
    DaldeRexTheme {
        // getColor returns an ARGB int from resources, which Color wraps so the view model can
        // style the links.
        val color = ContextCompat.getColor(context, R.color.accent)
        // The annotated string comes from the view model's test method, given the context and the
        // accent colour.
        val annotatedText = textsViewModel.test(context, color = Color(color))

        ClickableText(
            text = annotatedText,
            modifier = Modifier
                .padding(top = 8.dp, bottom = 12.dp)
                .fillMaxWidth(),
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.ubuntu_font)),
                letterSpacing = TextUnit.Unspecified,
                background = Color.Unspecified,
                textAlign = TextAlign.Center
            ),
            onClick = {
                annotatedText.getStringAnnotations("URL", it, it).firstOrNull()?.let {
                    // onClick gives the tapped character offset. Only "URL" annotations covering
                    // that offset are looked up, the first one's value is opened, and taps outside
                    // any annotation do nothing.
                    openCustomUrl(context, it.item)
                }
            }
        )
    }
}

/**
 * The paywall's foot: the button that buys the selected plan, the restore link (through its confirmation
 * dialog), the terms and, where the flavour shows it, log out.
 */
@Composable
fun PurchasesViewFooter(
    boxScope: BoxScope,
    textsViewModel: AnnotatedTextViewModel,
    activity: Activity,
    purchaseTrialBillingViewModel: PurchaseTrialBillingViewModel,
    screenFlowConfig: ScreenFlowConfig,
    profileViewModel: ProfileViewModel,
    plansViewModel: PlansViewModel,
    restoreDialog: MutableState<Boolean>,
) = Column(Modifier.fillMaxWidth().padding(end = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    // Starts the purchase for the selected plan through the view model, passing the activity.
    GradientButton(label = stringResource(R.string.continue_text)) { purchaseTrialBillingViewModel.confirm(activity) }
    TextStyled(
        stringResource(R.string.restore),
        Modifier.padding(top = 8.dp).clickable { restoreDialog.value = true },
        textAlign = TextAlign.Center,
    )
    // The activity is passed here as the Context that the terms text and its links need.
    annotatedTextTOSAndPP(textsViewModel, activity)
    // The log out link is shown only when the flow config asks for it. Tapping it calls logOut on
    // the profile view model with no confirmation.
    if (screenFlowConfig.showLogOutOnPayWallScreen()) {
        TextStyled(
            stringResource(R.string.log_out),
            Modifier.padding(bottom = 16.dp).clickable { profileViewModel.logOut() },
            textAlign = TextAlign.Center,
        )
    }
}
