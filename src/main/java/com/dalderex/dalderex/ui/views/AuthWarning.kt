/*
 * Shows an authentication warning as a row: a fixed red-tinted box holding a warning icon, then a
 * message that takes the remaining width. When showSignIn is true, the message goes to
 * StyledTextClickable together with a localized sign-in label and onClick; otherwise it goes to
 * TextStyled and onClick is never used. A second AuthWarning overload maps alternative argument
 * names onto the first. annotatedString builds a two-part text whose second part is underlined and
 * carries a "SIGN_IN" annotation.
 */
package com.dalderex.dalderex.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.StyledTextClickable
import com.dalderex.dalderex.ui.TextStyled

@Composable
fun AuthWarning(modifier: Modifier = Modifier, text: String = "", showSignIn: Boolean, onClick: () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box is 48dp square with 12dp padding on each side, which leaves a 24dp area for the
        // icon; 0x33FF0000 is red at alpha 0x33, about 20% opacity.
        Row(
            modifier = Modifier
                .width(48.dp).height(48.dp)
                .background(color = Color(0x33FF0000), shape = RoundedCornerShape(12.dp))
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(id = R.drawable.warning_icon),
                contentDescription = "warning icon",
            )
        }

        // Both branches pad the message vertically by 16dp and give it weight 0.7f, so it fills
        // the width the icon box does not use.
        if (showSignIn) {
            // Only this branch receives onClick.
            StyledTextClickable(
                text,
                stringResource(R.string.email_not_confirmed_sign_in),
                Modifier
                    .padding(vertical = 16.dp)
                    .weight(0.7f),
                Color(0xCCFFFFFF),
                Color(0xFF4CAF50),
                14.sp,
                function = onClick
            )
        } else {
            TextStyled(
                text,
                Modifier
                    .padding(vertical = 16.dp)
                    .weight(0.7f),
                textColor = Color(0xCCFFFFFF),
                textSize = 14.sp
            )
        }

    }

}

/**
 * AuthWarning under the names that its callers give the arguments: warningText or message for
 * text; signInFlag or showProgressIndicator for showSignIn; navigateSignIn for onClick.
 */
@Composable
fun AuthWarning(
    modifier: Modifier = Modifier,
    warningText: String = "",
    signInFlag: Boolean = false,
    message: String = warningText, text: String = message, showProgressIndicator: Boolean = signInFlag,
    navigateSignIn: () -> Unit = {}, onClick: () -> Unit = navigateSignIn,
) = AuthWarning(modifier, text, showProgressIndicator, onClick)

/**
 * Produces firstPart in firstPartColor, then a space, then clickablePart underlined in
 * clickablePartColor; the Unspecified defaults leave colour to the surrounding text style.
 */
fun annotatedString(
    firstPart: String,
    clickablePart: String,
    firstPartColor: Color = Color.Unspecified,
    clickablePartColor: Color = Color.Unspecified
): AnnotatedString {
    return buildAnnotatedString {
        withStyle(SpanStyle(firstPartColor)) { append(firstPart) }
        // The annotation opens before the space, so with firstPart "Email not confirmed." and
        // clickablePart "Sign in" the tagged range is " Sign in".
        pushStringAnnotation(tag = "SIGN_IN", annotation = "sign_in_action")
        append(" ")
        withStyle(SpanStyle(clickablePartColor, textDecoration = TextDecoration.Underline)) { append(clickablePart) }
        // Closes the annotation range opened above, after clickablePart.
        pop()
    }
}
