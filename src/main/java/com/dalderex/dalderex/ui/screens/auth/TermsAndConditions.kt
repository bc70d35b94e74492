/*
 * Renders the consent line with the terms and privacy labels highlighted and tappable. The
 * resource-id overload resolves the text and binds each tap to a navigation target. The string
 * overload fills the text with the localized labels, then colours and tags their spans. A tap
 * offset is mapped back through those tags to the matching callback. The text is expected to hold
 * two placeholders, terms first, then privacy.
 */
package com.dalderex.dalderex.ui.screens.auth

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel

@Composable
fun TermsAndConditions(
    text: Int,
    navigationViewModel: NavigationViewModel,
) {
    val resourceText = stringResource(text)

    TermsAndConditions(
        text = resourceText,
        modifier = Modifier.padding(top = 16.dp),
        onTermsClick = remember(navigationViewModel) { { navigationViewModel.navigate(Navigator.NavTarget.TermsOfService) } },
        onPrivacyClick = remember(navigationViewModel) { { navigationViewModel.navigate(Navigator.NavTarget.PrivacyPolicy) } },
    )
}

@Composable
fun TermsAndConditions(
    text: String,
    modifier: Modifier = Modifier,
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
) {
    val terms = stringResource(R.string.terms)
    val privacy = stringResource(R.string.policy)

    val annotatedText = AnnotatedString.Builder().apply {
        // For example, "Accept %1$s and %2$s" with labels "Terms" and "Privacy" becomes "Accept
        // Terms and Privacy". In that case termsIndex is 7 and termsEndIndex is 12.
        val formattedText = String.format(text, terms, privacy)

        // indexOf finds the first occurrence, so if a label's wording also appears earlier in the
        // text, the highlight and the tap target land there.
        val termsIndex = formattedText.indexOf(terms)
        val termsEndIndex = termsIndex + terms.length
        val privacyIndex = formattedText.indexOf(privacy)
        val privacyEndIndex = privacyIndex + privacy.length

        // This style is pushed before the text is appended, so white covers all of it. The
        // highlight styles added below override it on the two label spans.
        pushStyle(
            SpanStyle(
                color = Color.White,

            ),
        )

        append(formattedText)

        addStyle(
            SpanStyle(
                color = ThemeWrapper.colorsPalette.brandHighlight,
            ),
            termsIndex,
            termsEndIndex
        )

        // The "URL" tag and the item string are what the click handler matches on, so renaming
        // either one means changing both places.
        addStringAnnotation(
            tag = "URL",
            annotation = "termsOfService",
            termsIndex,
            termsEndIndex
        )

        addStyle(
            SpanStyle(
                color = ThemeWrapper.colorsPalette.brandHighlight,
            ),
            privacyIndex,
            privacyEndIndex
        )

        addStringAnnotation(
            tag = "URL",
            annotation = "privacyPolicy",
            privacyIndex,
            privacyEndIndex
        )
    }.toAnnotatedString()

    val style = TextStyle(
        color = Color.White,
        textAlign = TextAlign.Center
    )

    ClickableText(
        text = annotatedText,
        modifier = modifier,
        style = style,
        onClick = remember(annotatedText, onTermsClick, onPrivacyClick) {
            { offset ->
                val annotation = annotatedText
                    .getStringAnnotations(tag = "URL", start = offset, end = offset)
                    .firstOrNull()

                // A tap outside both spans finds no annotation, so the item is null and neither
                // callback runs.
                when (annotation?.item) {
                    "termsOfService" -> {
                        onTermsClick()
                    }

                    "privacyPolicy" -> {
                        onPrivacyClick()
                    }
                }
            }
        }
    )
}
