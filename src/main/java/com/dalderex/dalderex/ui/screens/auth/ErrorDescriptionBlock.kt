/*
 * Shows an animated warning under the auth form whenever a resource-id error or a non-blank text
 * error is present. The resource-id error takes priority over the text message. Both cases feed
 * the same AuthWarning with the progress flag and the click callback. The second overload chains
 * its defaults so that any of its alias names lands on the four arguments of the first.
 */
package com.dalderex.dalderex.ui.screens.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalderex.dalderex.ui.views.AuthWarning

@Composable
fun ErrorDescriptionBlock(
    errorMessage: Int?,
    signErrorMessage: String,
    signInFlag: Boolean,
    signInClick: () -> Unit
) {

    // A signErrorMessage that is empty or only whitespace counts as no error, so with errorMessage
    // null the block collapses with its exit animation.
    val isDisplayError = errorMessage != null || signErrorMessage.isNotBlank()

    AnimatedVisibility(
        visible = isDisplayError,
        modifier = Modifier.padding(top = 16.dp)
    ) {
        // The first matching branch wins, so if a resource id and a text such as "Timeout" are
        // both given, only the resource text is shown.
        when {
            errorMessage != null -> {
                AuthWarning(
                    modifier = Modifier,
                    text = stringResource(errorMessage),
                    showProgressIndicator = signInFlag,
                    onClick = signInClick
                )
            }

            // Reached only when errorMessage is null, so the raw text is shown as it is, without a
            // resource lookup.
            signErrorMessage.isNotBlank() -> {

                AuthWarning(
                    modifier = Modifier,
                    text = signErrorMessage,
                    showProgressIndicator = signInFlag,
                    onClick = signInClick
                )
            }
        }
    }
}

/**
 * ErrorDescriptionBlock under the names that the sign-in and sign-up screens give the arguments:
 * error, authErrorMessage or appErrorMessage for errorMessage (a string resource); errorMessage,
 * signInErrorMessage, signUpErrorMessage or loginErrorMessage for signErrorMessage;
 * changeSideEffect for signInFlag; onClickForgetDomain, onGetSupportClick or authErrorAction for
 * signInClick.
 */
@Composable
fun ErrorDescriptionBlock(
    error: Int? = null, authErrorMessage: Int? = error, appErrorMessage: Int? = authErrorMessage,
    errorMessage: String = "", signInErrorMessage: String = errorMessage,
    signUpErrorMessage: String = signInErrorMessage, loginErrorMessage: String = signUpErrorMessage,
    signInFlag: Boolean = false, changeSideEffect: Boolean = signInFlag,
    onClickForgetDomain: () -> Unit = {}, onGetSupportClick: () -> Unit = onClickForgetDomain,
    authErrorAction: () -> Unit = onGetSupportClick, signInClick: () -> Unit = authErrorAction,
) = ErrorDescriptionBlock(appErrorMessage, loginErrorMessage, changeSideEffect, signInClick)
