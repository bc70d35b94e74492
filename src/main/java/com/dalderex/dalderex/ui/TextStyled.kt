package com.dalderex.dalderex.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The app's text: white at 16 sp unless the caller says otherwise; text cut by maxLines ends in an
 * ellipsis.
 */
@Composable
fun TextStyled(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

@Composable
fun TextStyled(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) = TextStyled(
    AnnotatedString(text), modifier, color, fontSize, fontWeight, textAlign, lineHeight, letterSpacing, maxLines
)

/**
 * The same text under the other names that callers give its arguments: str for text, mod and
 * textWidth for modifier, textColor and fontColor for color, textSize, size and font for fontSize.
 */
@Composable
fun TextStyled(
    text: String = "",
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    textSize: TextUnit = 16.sp,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    str: String = text,
    mod: Modifier = modifier,
    textWidth: Modifier = mod,
    color: Color = textColor,
    fontColor: Color = color,
    fontSize: TextUnit = textSize,
    size: TextUnit = fontSize,
    font: TextUnit = size,
) = TextStyled(AnnotatedString(str), textWidth, fontColor, font, textAlign = textAlign, maxLines = maxLines)
