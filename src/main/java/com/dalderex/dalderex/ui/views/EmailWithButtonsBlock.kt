/*
 * Lays out the email step of sign-in: a logo, an email field, password and one-time-code buttons,
 * and a right-aligned link about one-time codes. The pieces are emitted without a container of
 * their own, so the caller's layout stacks them. The second overload only renames arguments: each
 * alias defaults to its earlier name, and whichever is passed is forwarded to the first overload.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper

@Composable
fun EmailWithButtonsBlock(
    email: String,
    emailError: Int?,
    emailAction: (String) -> Unit,
    withPasswordText: Int,
    withPasswordClick: () -> Unit,
    withOneTimeCodeText: Int,
    withOneTimeCodeClick: () -> Unit,
    whatCodeIsClick: () -> Unit,
) {
    // Full width, with 64dp above and 47dp below, so the logo sits well above the field.
    BrandEmblem(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 64.dp, bottom = 47.dp)
    )
    // Only whether emailError is non-null reaches the field, so the error id's text is not
    // rendered here; the email keyboard is requested and input is shown as typed.
    UniversalInputBox(
        Modifier,
        email,
        emailAction,
        stringResource(R.string.email),
        emailError != null,
        VisualTransformation.None,
        KeyboardOptions(keyboardType = KeyboardType.Email),
    )
    // 18dp gaps separate the field, both buttons and the link row evenly.
    Spacer(modifier = Modifier.height(18.dp))
    // Labels are resource ids chosen by the caller and resolved here; both buttons share one
    // primary colour, so neither is styled as preferred.
    ActionButton(
        text = stringResource(withPasswordText),
        onClick = { withPasswordClick() },
        colors = ThemeWrapper.colorsPalette.oldColorPrimary,
    )
    Spacer(modifier = Modifier.height(18.dp))
    ActionButton(
        text = stringResource(withOneTimeCodeText),
        onClick = { withOneTimeCodeClick() },
        colors = ThemeWrapper.colorsPalette.oldColorPrimary,
    )
    Row(
        modifier = Modifier.padding(top = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weighted spacer takes the row's leftover width, pushing the link to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        // One line only, so a long translation is cut off rather than wrapping.
        TextStyled(
            modifier = Modifier.clickable { whatCodeIsClick() },
            text = stringResource(R.string.what_is_one_time_code),
            color = ThemeWrapper.colorsPalette.brandHighlight,
            textSize = 14.sp,
            textAlign = TextAlign.End,
            maxLines = 1,
        )
    }
}

/**
 * EmailWithButtonsBlock under the names that the sign-in and sign-up screens give the arguments.
 */
@Composable
fun EmailWithButtonsBlock(
    email: String,
    emailError: Int? = null, emailErrorMessage: Int? = emailError,
    onEmailTextChange: (String) -> Unit = {}, onSubmitEmail: (String) -> Unit = onEmailTextChange,
    signInWithPasswordTextId: Int = R.string.sign_in_with_password,
    passwordButtonTextResId: Int = signInWithPasswordTextId,
    onSignInWithPasswordClick: () -> Unit = {}, onSubmitPassword: () -> Unit = onSignInWithPasswordClick,
    signInWithOneTimeCodeTextId: Int = R.string.sign_in_with_one_time_code,
    oneTimeCodeButtonTextResId: Int = signInWithOneTimeCodeTextId,
    onSignInWithOneTimeCodeClick: () -> Unit = {}, onSubmitOneTimeCode: () -> Unit = onSignInWithOneTimeCodeClick,
    onWhatIsOneTimeCodeClick: () -> Unit = {}, showOneTimeCodeInfo: () -> Unit = onWhatIsOneTimeCodeClick,
) = EmailWithButtonsBlock(
    email, emailErrorMessage, onSubmitEmail, passwordButtonTextResId, onSubmitPassword,
    oneTimeCodeButtonTextResId, onSubmitOneTimeCode, showOneTimeCodeInfo
)
