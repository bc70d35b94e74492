/*
 * Holds the onboarding continue label as one shared composable lambda, so every use gets the same
 * instance.
 */
package com.dalderex.dalderex.ui.screens.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled

internal object AnonymousOnboardingFlowSingletons {
    /**
     * The RowScope receiver lets this fill slots typed as row-scoped content, such as a Material
     * Button's content, although the body never uses the receiver.
     */
    val continueLabel:@Composable RowScope.()-> Unit={      TextStyled(
            text = stringResource(R.string.continue_text),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp
        )}
}
