/*
 * Builds the report-a-problem form with an email field, an issue dropdown, up to seven screenshot
 * thumbnails, a description box and a submit button. Email, issue list, chosen issue, images and
 * the hidden-tap counter come from ReportProblemViewModel's uiState LiveData, and edits go back
 * through its setters. The description text, the open state of the menu and the two dialog flags
 * live only in this composition. Submit calls post directly and picks the thanks dialog or the
 * failure dialog depending on whether it throws. The two AlertDialog functions below render those
 * dialogs, and the second one only maps alias parameter names onto the first.
 */
package com.dalderex.dalderex.ui.screens.problem

import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.common.TypeEvent
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.flowlayout.FlowRow
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.views.ActionButton
import com.dalderex.dalderex.ui.views.BackAppBar
import com.dalderex.dalderex.ui.views.SimpleListItem
import com.dalderex.dalderex.ui.views.SimpleScreen
import com.dalderex.dalderex.ui.views.UniversalInputBox

@Composable
fun ReportProblemScreen(
    dashboardViewModel: DashboardViewModel,
    navigationViewModel: NavigationViewModel = viewModel(),
    reportViewModel: ReportProblemViewModel = viewModel(),
    tracker: EventTracker
) {
    // Cap on attachments, checked only in this screen. It sets the "left" count in the screenshots
    // label and gates the add tile. For example, with 3 images the label shows 4, and with 7 a tap
    // on the plus tile does nothing.
    val maxSizeOfImages = 7
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            reportViewModel.addImage(it)
        }
    }
    val scope = rememberCoroutineScope()
    // The dialog flags use plain remember, not rememberSaveable, so an open dialog is lost if the
    // composition is recreated, for example on a configuration change.
    val openDialogThanks= remember {
        mutableStateOf(false)
    }
    val openDialogFailedFeedback= remember {
        mutableStateOf(false)
    }
    // observeAsState is given no initial value, so ui is null until the LiveData first emits.
    // Until then the dropdown and screenshot sections are skipped, the email field shows empty
    // text and submit stays disabled.
    val ui: ReportProblemUi? = reportViewModel.uiState.observeAsState().value

    // SimpleScreen gets two lambdas here: the scrolling form first, and both alert dialogs in the
    // second.
    SimpleScreen(dashboardViewModel, tracker, {
        BackAppBar(R.string.report_a_problem, navigationViewModel, tracker)
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(start = 26.dp, top = 32.dp, end = 26.dp, bottom = 32.dp)
        ) {
            // Hidden logger entry, shown after repeated taps on the title
            ui?.clickCounter?.let {
                // The check runs during composition, so once the counter is at 15 or more, the
                // Log.d call repeats on every recomposition, not just once.
                if (it >= 15) {
                    Log.d("clickCounter", "clickCounter=" + it)
                    SimpleListItem(
                        icon = android.R.drawable.ic_secure,
                        title = stringResource(id = com.dalderex.dalderex.R.string.logger_section_name),
                        background = Modifier.background(ThemeWrapper.colorsPalette.oldColorPrimary),
                        onItemClick = {
                            navigationViewModel.navigate(Navigator.NavTarget.LoggerScreen)
                        }
                    )
                }
            }

            TextStyled(
                str = stringResource(R.string.report_title),
                mod = Modifier.clickable {
                    // Each tap on the title bumps the counter in the view model. The fifteenth tap
                    // makes the logger entry appear above the title.
                    reportViewModel.incClickCounter()
                },
                color = Color.White,
                size = 16.sp
            )

            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
            ) {
                // Email is stored in the view model, while the description below is kept only
                // locally, so the two fields are read differently at submit.
                UniversalInputBox(
                    modifier = Modifier,
                    text = ui?.emailText.orEmpty(),
                    hint = stringResource(R.string.email),
                    isError = false,
                    visualTransformation = VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    onValueChange = {
                        reportViewModel.setEmail(it)
                        if (it.length == 1) {
                            // Fires whenever the new text is exactly one character long. That
                            // covers the first keystroke, and also deleting "ab" back to "a", so
                            // the event can repeat.
                            tracker.trackEvent(TypeEvent.ChangedEmail)
                        }
                    })
            }
            // Menu visibility is local to this screen. Selecting an item or dismissing the menu
            // resets it to false.
            val expanded = remember {
                mutableStateOf(false)
            }
            Spacer(modifier = Modifier.height(16.dp))
            if (ui != null) {
                // The whole selector row is the click target, and the DropdownMenu declared inside
                // this Box anchors to it when expanded.
                Box(modifier = Modifier.clickable {
                    expanded.value = true
                    tracker.trackEvent(TypeEvent.SelectIssueOpen)
                }) {
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = {
                            expanded.value = false
                            tracker.trackEvent(TypeEvent.SelectIssueDismiss)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 26.dp)
                    ) {
                        // The view model receives the picked issue itself.
                        ui.issues.forEachIndexed { idx, item ->
                            DropdownMenuItem(
                                modifier = when (item) {
                                    // The item equal to ui.current gets the highlight background,
                                    // and every other item gets a bare Modifier.
                                    ui.current -> Modifier.background(
                                        ThemeWrapper.colorsPalette.brandHighlight
                                    )

                                    else -> Modifier
                                },
                                onClick = {
                                    reportViewModel.selectType(item)
                                    expanded.value = false
                                    tracker.trackEvent(TypeEvent.SelectIssue)
                                }
                            ) {
                                TextStyled(
                                    str = item.title,
                                    mod = Modifier.weight(1f),
                                    color = Color.White
                                )
                            }
                        }
                    }
                    when {
                        // ui.current can be used without a null check further down because this
                        // branch has already checked it. The selected title is drawn on a fixed
                        // dark fill.
                        ui.current != null -> {
                            Row(
                                Modifier
                                    .background(
                                        Color(0xFF2B3142),
                                        RoundedCornerShape(8.dp)
                                    )
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TextStyled(
                                    str = ui.current.title,
                                    mod = Modifier.weight(1f),
                                    color = Color.White
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.ic_chevron_down),
                                    contentDescription = null
                                )
                            }
                        }

                        else -> {
                            // With no issue chosen, a translucent placeholder appears on the input
                            // background. The submit button stays disabled in this state.
                            Row(
                                Modifier
                                    .background(
                                        ThemeWrapper.colorsPalette.textInputBackground,
                                        RoundedCornerShape(8.dp)
                                    )
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                TextStyled(
                                    str = stringResource(R.string.select_issue),
                                    mod = Modifier.weight(1f),
                                    color = Color(0x66ffffff)
                                )
                                Image(
                                    painter = painterResource(id = R.drawable.ic_chevron_down),
                                    contentDescription = null
                                )
                            }
                        }
                    }
                }
            }
            if (ui != null) {
                Column(
                    modifier = Modifier.padding(top = 16.dp)
                ) {
                    // The label is built as "<add screenshots>. <left>: N", where N is 7 minus the
                    // current count. It reaches 0 at the cap and is never clamped below that here.
                    TextStyled(
                        str = stringResource(R.string.add_screenshots) + ". " + stringResource(R.string.add_screenshots_left) + ": " + (maxSizeOfImages - ui.images.size),
                        color = Color(0x66ffffff)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    FlowRow(mainAxisSpacing = 8.dp, crossAxisSpacing = 8.dp) {
                        // Thumbnails follow list order. FlowRow wraps them onto new rows with 8dp
                        // gaps in both directions.
                        ui.images.forEachIndexed { idx, item ->
                            Box(
                                modifier = Modifier
                                    .width(60.dp)
                                    .height(60.dp)
                            ) {
                                // Coil loads the image Uri asynchronously into a 60dp square cell.
                                Image(
                                    painter = rememberAsyncImagePainter(item),
                                    modifier = Modifier.wrapContentSize(),
                                    contentDescription = null
                                )
                                // A small close button overlays the top-end corner of each
                                // thumbnail.
                                Box(modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = 4.dp, end = 4.dp)
                                    .clickable {
                                        // Removes the first attachment with this image's Uri.
                                        reportViewModel.removeImage(item)
                                        tracker.trackEvent(TypeEvent.ClickRemoveScreenshot)
                                    }
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_close_15),
                                        modifier = Modifier.wrapContentSize(),
                                        contentDescription = null
                                    )
                                }
                            }
                        }
                        // The add tile is always drawn after the thumbnails, even when the cap is
                        // reached. Only its click handler enforces the limit.
                        Box(modifier = Modifier
                            .width(60.dp)
                            .height(60.dp)) {
                            // Modifier order matters here. The background is drawn before the
                            // first padding and the border inside it, and clickable comes after
                            // the second padding, so the touch area is the inner region, not the
                            // full tile.
                            Box(
                                modifier = Modifier
                                    .background(
                                        Color.White.copy(alpha = 0.01f),
                                        RoundedCornerShape(4.dp)
                                    )
                                    .padding(16.dp)
                                    .height(52.dp)
                                    .width(52.dp)
                                    .border(
                                        1.dp,
                                        Color.White.copy(alpha = 0.14f),
                                        RoundedCornerShape(4.dp)
                                    )
                                    .padding(16.dp)
                                    .clickable {
                                           // With 7 images the remaining count is 0 and the tap is
                                           // ignored silently: no picker opens and no event is
                                           // sent.
                                           if (maxSizeOfImages - ui.images.size > 0) {
                                               launcher.launch("image/*")
                                               tracker.trackEvent(TypeEvent.ClickAddScreenshot)
                                           }
                                    },
                                content = {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_plus),
                                        contentDescription = null
                                    )
                                }
                            )
                        }
                    }
                }
            }
            // The description lives only in this composition and is passed straight to post. It is
            // never stored in the view model.
            val describeProblem = remember {
                mutableStateOf("")
            }
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
            ) {
                TextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 96.dp),
                    value = describeProblem.value,
                    shape = RoundedCornerShape(8.dp),
                    onValueChange = {
                        describeProblem.value = it
                        if (it.length == 1) {
                            // Same one-character rule as the email field: it triggers on the first
                            // character and again whenever the text is cut back to one.
                            tracker.trackEvent(TypeEvent.ChangedDescribeProblem)
                        }
                    },
                    placeholder = {
                        TextStyled(
                            str = stringResource(R.string.describe_problem),
                            color = Color(0x66ffffff)
                        )
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color.White,
                        backgroundColor = ThemeWrapper.colorsPalette.textInputBackground,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }
            Box(modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
            ) {
                val email = ui?.emailText.orEmpty()
                // All three are required: non-empty description, non-empty email and a chosen
                // issue. Screenshots are optional and the email format is not checked. For
                // example, email "a", description "x" and no issue leaves the button disabled.
                val enabled = describeProblem.value.isNotEmpty() && email.isNotEmpty() && ui?.current != null
                ActionButton(
                    onClicked = {
                        try {
                            // post runs inside the click handler. The thanks dialog opens only if
                            // post returns normally, and any Throwable it raises opens the failure
                            // dialog instead. The submit event is tracked either way.
                            reportViewModel.post(email, describeProblem.value, context)
                            openDialogThanks.value = true
                        } catch (e: Throwable) {
                            openDialogFailedFeedback.value = true
                        }
                        tracker.trackEvent(TypeEvent.SETTINGS_REPORT_PROBLEM_SUBMIT)
                    },
                    text = stringResource(id = R.string.submit),
                    enabled = enabled,
                    gradBrush = ThemeWrapper.colorsPalette.brandHighlight
                )
            }
        }
    }, {
        // textRes is a parameter only of the first AlertDialog overload, so this call and the next
        // one resolve to it rather than to the alias version.
        AlertDialog(
            tracker,
            openDialogThanks.value,
            {
                // Closing the flag before navigating keeps the thanks dialog from showing again if
                // this screen is composed again.
                openDialogThanks.value = false
                navigationViewModel.navigate(Navigator.NavTarget.Dashboard)
                tracker.trackEvent(TypeEvent.ClickFeedbackThanksOK)
            },
            titleRes = R.string.thanks,
            textRes = R.string.thank_you
        )
        AlertDialog(
            tracker,
            openDialogFailedFeedback.value,
            {
                // The failure dialog only closes, leaving the email, issue, screenshots and
                // description in place so the user can submit again.
                openDialogFailedFeedback.value = false
                tracker.trackEvent(TypeEvent.ClickFeedbackFailedOK)
            },
            titleRes = R.string.failed_to_send,
            textRes = R.string.error_title
        )
    })
}

/**
 * Draws a dialog through AlertDialogBody inside MaterialTheme. A -1 resource id means that
 * resource was not given, and the nullable title and text offer plain-string versions instead. How
 * AlertDialogBody chooses between the resource and string forms is decided there, not here. Apart
 * from being passed in, tracker is not used in this function.
 */
@Composable
fun AlertDialog(
    tracker: EventTracker,
    show: Boolean,
    clickedPositive: () -> Unit,
    positiveButtonText: Int = R.string.ok,
    clickedNegative: () -> Unit = {},
    negativeButtonText: Int = -1,
    titleRes: Int = -1,
    title: String? = null,
    textRes: Int = -1,
    text: String? = null
) {
    MaterialTheme {
        AlertDialogBody(
            show = show,
            positiveButtonText = positiveButtonText,
            clickedPositive = clickedPositive,
            negativeButtonText = negativeButtonText,
            clickedNegative = clickedNegative,
            textRes = textRes,
            text = text,
            titleRes = titleRes,
            title = title,
        )
    }
}

/**
 * AlertDialog under the names that its other callers give the arguments: isShow for show;
 * confirmPerformed, actionOnTrySend or onConfirm for clickedPositive and confirmButtonRes,
 * textButtonYes or titleConfirm for its label; dismissPerformed, actionCancel or onDismiss for
 * clickedNegative and dismissButtonRes, textButtonCancel or dismissText for its label;
 * message or contentMessage for text and messageRes for textRes.
 */
@Composable
fun AlertDialog(
    tracker: EventTracker,
    show: Boolean = false, isShow: Boolean = show,
    confirmPerformed: () -> Unit = {}, actionOnTrySend: () -> Unit = confirmPerformed, onConfirm: () -> Unit = actionOnTrySend,
    confirmButtonRes: Int = R.string.ok, textButtonYes: Int = confirmButtonRes, titleConfirm: Int = textButtonYes,
    dismissPerformed: () -> Unit = {}, actionCancel: () -> Unit = dismissPerformed, onDismiss: () -> Unit = actionCancel,
    dismissButtonRes: Int = -1, textButtonCancel: Int = dismissButtonRes, dismissText: Int = textButtonCancel,
    message: String? = null, contentMessage: String? = message, messageRes: Int = -1,
    title: String? = null, titleRes: Int = -1,
) = AlertDialog(tracker, isShow, onConfirm, titleConfirm, onDismiss, dismissText, titleRes, title, messageRes, contentMessage)
