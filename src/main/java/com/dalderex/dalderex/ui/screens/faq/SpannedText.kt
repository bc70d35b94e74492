/*
 * Converts spans by letting each CharacterStyle draw into a blank paint and reading back what it
 * changed.
 */
package com.dalderex.dalderex.ui.screens.faq

import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

/**
 * The text with the colour and underline that each of its character spans draws, for Compose text.
 */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    // The plain text comes first, so span offsets index the same characters.
    append(this@toAnnotatedString.toString())
    getSpans(0, length, CharacterStyle::class.java).forEach { span ->
        val paint = TextPaint().apply { color = android.graphics.Color.TRANSPARENT }
        span.updateDrawState(paint)
        val color = if (paint.color != android.graphics.Color.TRANSPARENT) Color(paint.color) else Color.Unspecified
        val decoration = if (paint.isUnderlineText) TextDecoration.Underline else null
        addStyle(SpanStyle(color = color, textDecoration = decoration), getSpanStart(span), getSpanEnd(span))
    }
}
