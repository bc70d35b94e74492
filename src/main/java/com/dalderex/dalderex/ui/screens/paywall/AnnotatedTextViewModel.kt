/*
 * Builds the paywall's styled text from string resources. It makes a title with one phrase drawn
 * in the accent color, and a consent sentence whose terms and privacy phrases are colored,
 * underlined and tied to links. The consent sentence is built in two ways: as a SpannableString
 * with ClickableSpans passed through toAnnotatedString, or directly as a Compose AnnotatedString
 * with "URL" annotations. Link defaults come from the injected LinksProvider, and every call reads
 * its text from the given Context.
 */
package com.dalderex.dalderex.ui.screens.paywall

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.LinksProvider
import com.dalderex.dalderex.ui.screens.faq.toAnnotatedString
import javax.inject.Inject

class AnnotatedTextViewModel @Inject constructor(
    private val linksProvider: LinksProvider,
) : ViewModel() {

    fun getPaywallTitle(
        context: Context,
    ): AnnotatedString {
        val accent = ContextCompat.getColor(context, R.color.accent)
        val fullText = context.getString(R.string.purchase_unlock_title)
        // indexOf gives the start of the phrase's first match in the title. For example, with the
        // title "Unlock all" and the phrase "all", index is 7 and the span covers 7 to 10.
        val index = fullText.indexOf(context.getString(R.string.purchase_unlock_title_colored_span))
        val length = context.getString(R.string.purchase_unlock_title_colored_span).length

        val spannable = SpannableString(context.getString(R.string.purchase_unlock_title))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the accent from spreading to text inserted at either edge
        // of the phrase.
        spannable.setSpan(
            ForegroundColorSpan(accent),
            index,
            (index + length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable.toAnnotatedString()
    }

    /**
     * When a call omits the link defaults, they are read from linksProvider on that call. color is
     * an int written straight into the paint.
     */
    fun getTOSPPLinked(
        context: Context,
        color: Int,
        tosLink: String = linksProvider.provideTermsOfService(),
        ppLink: String = linksProvider.providePrivacyPolicy(),
    ): AnnotatedString {
        val terms = context.getString(R.string.purchase_terms)
        val policy = context.getString(R.string.purchase_policy)
        val fullText = context.getString(
            R.string.purchase_by_continuing,
            terms,
            policy,
        )
        // Both phrases are located after formatting, so their offsets follow wherever the resource
        // places them. Each offset is that phrase's first occurrence in the sentence.
        val startTOSIndex = fullText.indexOf(terms)
        val startPPIndex = fullText.indexOf(policy)

        val spannable = SpannableString(fullText)
        spannable.setSpan(
            object : ClickableSpan() {
                // A tap passes the terms link, with the tapped view's context, to openCustomUrl.
                override fun onClick(view: View) {
                    openCustomUrl(view.context, tosLink)
                }
                // This override draws the phrase in the given color with an underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = true
                }
            },
            startTOSIndex,
            startTOSIndex + terms.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    openCustomUrl(view.context, ppLink)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = true
                }
            },
            startPPIndex,
            startPPIndex + policy.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )
        return spannable.toAnnotatedString()
    }

    /**
     * Does the same job as getTOSPPLinked with a Compose builder. Instead of click handlers, it
     * attaches each link as a string annotation tagged "URL" over its phrase.
     */
    fun test(
        context: Context,
        tosLink: String = linksProvider.provideTermsOfService(),
        ppLink: String = linksProvider.providePrivacyPolicy(),
        color: Color,
    ): AnnotatedString {
        val terms = context.getString(R.string.purchase_terms)
        val policy = context.getString(R.string.purchase_policy)
        val fullText = context.getString(
            R.string.purchase_by_continuing,
            terms,
            policy,
        )
        val startTOSIndex = fullText.indexOf(terms)
        val startPPIndex = fullText.indexOf(policy)

        val builder = AnnotatedString.Builder()
        // The white style covers the whole sentence, while the styles added below cover only the
        // two phrase ranges.
        builder.addStyle(SpanStyle(Color.White), 0, fullText.length)
        builder.append(fullText)

        // The annotation's item is the link itself, over the same offsets used for that phrase's
        // color and underline styles.
        builder.addStringAnnotation("URL", tosLink, startTOSIndex, startTOSIndex + terms.length)
        builder.addStyle(SpanStyle(color = color), startTOSIndex, startTOSIndex + terms.length)
        builder.addStyle(
            SpanStyle(textDecoration = TextDecoration.Underline),
            startTOSIndex,
            startTOSIndex + terms.length
        )

        builder.addStringAnnotation("URL", ppLink, startPPIndex, startPPIndex + policy.length)
        builder.addStyle(SpanStyle(color = color), startPPIndex, startPPIndex + policy.length)
        builder.addStyle(
            SpanStyle(textDecoration = TextDecoration.Underline),
            startPPIndex,
            startPPIndex + policy.length
        )


        return builder.toAnnotatedString()
    }
}
