/*
 * Builds the paywall title as one AnnotatedString from three string resources joined by a format
 * pattern. Each part is then styled by finding its position in the formatted text.
 */
package com.dalderex.dalderex.ui.screens.paywall

import android.content.Context

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp

import com.dalderex.dalderex.R

object TextDecorations {

    fun goPremiumAllFunctionsWithoutLimits(context: Context): AnnotatedString {
        val goPremium = context.getString(R.string.paywall_ads_title_p1)
        val allFunc = context.getString(R.string.paywall_ads_title_p2)
        val withoutLimits = context.getString(R.string.paywall_ads_title_p3)
        val fullRow = context.getString(R.string.paywall_ads_title_full_pattern, goPremium, allFunc, withoutLimits)

        // Positions come from searching the formatted row, so each style follows its part wherever
        // a locale's pattern puts it. indexOf returns the first match.
        val goPremiumId = fullRow.indexOf(goPremium)
        val allFuncId = fullRow.indexOf(allFunc)
        val withoutLimitsId = fullRow.indexOf(withoutLimits)

        return buildAnnotatedString {
            // Sets white at 32sp over the whole row. The range is given before append but refers
            // to the text appended next.
            addStyle(
                SpanStyle(
                    color = Color.White,
                    fontSize = 32.sp,
                ),
                0,
                fullRow.length
            )
            append(fullRow)

            // Colors the second part green.
            addStyle(
                SpanStyle(
                    color = Color(0xFF27CB6F),
                ),
                allFuncId,
                allFuncId + allFunc.length
            )

            // Shrinks the third part to 24sp, overriding the base size on that range.
            addStyle(
                SpanStyle(
                    fontSize = 24.sp
                ),
                withoutLimitsId,
                withoutLimitsId + withoutLimits.length
            )
        }
    }
}
