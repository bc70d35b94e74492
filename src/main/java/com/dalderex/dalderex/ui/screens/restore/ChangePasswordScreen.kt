/*
 * Renders a password-reset request screen where the user enters an email and taps a button that
 * asks the restore view model to reset that user. The field, errors and loading flag are read from
 * restoreViewModel.state, while edits are written back through restoreViewModel.email. A one-shot
 * event flow from the view model triggers navigation to the reset-complete screen, passing the
 * email. A local flag drives a delayed focus clear after the button tap.
 */
package com.dalderex.dalderex.ui.screens.restore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.delay

import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.views.ActionButton
import com.dalderex.dalderex.ui.views.AuthWarning
import com.dalderex.dalderex.ui.views.BackAppBar
import com.dalderex.dalderex.ui.views.BlockingLoading
import com.dalderex.dalderex.ui.views.BrandEmblem
import com.dalderex.dalderex.ui.views.UniversalInputBox

import com.common.EventTracker

/**
 * Wait in milliseconds between the button tap and clearing focus, so 100 ms.
 */
private const val CLEAR_FOCUS_DURATION = 100L
@Composable
fun ChangePasswordScreen(
    navigationViewModel: NavigationViewModel,
    restoreViewModel: RestoreViewModel,
    tracker: EventTracker
) {

    val state = restoreViewModel.state
    val focusManager = LocalFocusManager.current
    val clearFocus: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    // Keyed on the flow object itself, so collection starts once and restarts only if a different
    // flow instance is exposed. Every emitted value, whatever its content, navigates, and the
    // email is read at emission time rather than captured here.
    LaunchedEffect(
        restoreViewModel.singleEvent
    ) {
        restoreViewModel.singleEvent.collect {
            navigationViewModel.navigate(
                Navigator.NavTargetExt(
                    target = Navigator.NavTarget.PasswordResetComplete,
                    arg = restoreViewModel.email
                )
            )
        }

    }

    // Re-runs on each change of the flag. When it turns true, the effect waits 100 ms, clears
    // focus, then sets the flag back to false. That reset relaunches the effect, but the check
    // skips it, so the next tap can fire again.
    LaunchedEffect(clearFocus.value) {
        if (clearFocus.value) {
            delay(CLEAR_FOCUS_DURATION)
            focusManager.clearFocus()
            clearFocus.value = false
        }
    }





    Column(
        modifier = Modifier.background(ThemeWrapper.colorsPalette.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        BackAppBar(
            textId = R.string.password_change,
            navigationViewModel = navigationViewModel,
            tracker = tracker
        )

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),

            ) {
            val (bodyRef) = createRefs()

            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .constrainAs(bodyRef) {
                        // centerVerticallyTo links both top and bottom to the parent, so it
                        // replaces the single top link made on the line above.
                        top.linkTo(parent.top)
                        centerVerticallyTo(parent)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                BrandEmblem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 68.dp)
                )

                // The shown text comes from state while edits go to a separate view model
                // property. The field therefore only updates if the view model copies the email
                // into state. It is disabled whenever the button is disabled.
                UniversalInputBox(
                    modifier = Modifier,
                    value = state.value.email,
                    onValueChange = { restoreViewModel.email = it },
                    label = stringResource(id = R.string.email),
                    isDisabled = !restoreViewModel.isRestoreButtonEnabled,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    visualTransformation = VisualTransformation.None
                )

                // Shown when either error exists, but only one warning is drawn. The email error
                // wins, so if both are set, the reset error stays hidden until the email error is
                // cleared. Either warning's action opens sign-in.
                AnimatedVisibility(
                    visible = state.value.emailErrorMessage != null || state.value.resetErrorMessage.isNotBlank()
                ) {
                    if (state.value.emailErrorMessage != null) {
                        AuthWarning(
                            modifier = Modifier.padding(top = 12.dp),
                            message = stringResource(state.value.emailErrorMessage!!),
                            signInFlag = state.value.signInFlag,
                        ) {
                            navigationViewModel.navigate(Navigator.NavTarget.SignIn)
                        }
                    } else if (state.value.resetErrorMessage.isNotBlank()) {
                        AuthWarning(
                            modifier = Modifier.padding(top = 12.dp),
                            message = state.value.resetErrorMessage,
                            signInFlag = state.value.signInFlag,
                        ) {
                            navigationViewModel.navigate(Navigator.NavTarget.SignIn)
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The focus flag is raised before the reset call, so the 100 ms focus clear is
                    // scheduled regardless of the reset's outcome.
                    ActionButton(
                        onClick = {
                            clearFocus.value = true
                            restoreViewModel.resetUser()
                        },
                        textId = stringResource(R.string.next),
                        enabled = restoreViewModel.isRestoreButtonEnabled
                    )
                }

            }
        }
    }
    // Emitted after the Column at the top level of this composable, so it is drawn later than the
    // form within the same parent.
    if (state.value.isLoading) {
        BlockingLoading()
    }
}
