package com.dalderex.dalderex.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.dalderex.dalderex.ui.views.annotatedString

/**
 * A bold title with its subtitle below it, both in one colour and size.
 */
@Composable
fun StyledText(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    fontSize: TextUnit = 16.sp,
) {
    Column(modifier = modifier) {
        TextStyled(text = title, color = color, fontSize = fontSize, fontWeight = FontWeight.Bold)
        TextStyled(text = subtitle, color = color, fontSize = fontSize)
    }
}

/**
 * text followed by clickableText, underlined; only a tap on clickableText (the "SIGN_IN" span that
 * annotatedString tags) calls function.
 */
@Composable
fun StyledTextClickable(
    text: String,
    clickableText: String,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    clickableColor: Color = Color.White,
    fontSize: TextUnit = 16.sp,
    function: () -> Unit,
) {
    val annotated = annotatedString(text, clickableText, color, clickableColor)
    ClickableText(text = annotated, modifier = modifier, style = TextStyle(fontSize = fontSize)) { offset ->
        if (annotated.getStringAnnotations("SIGN_IN", offset, offset).isNotEmpty()) function()
    }
}
