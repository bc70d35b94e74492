/*
 * Creates a BottomSheetManager in composition and keeps the same instance across recompositions,
 * making a new one only when the composition's coroutine scope or animationDelay changes.
 */
@file:JvmName("BottomSheetManagerKt")

package com.dalderex.dalderex.ui.views.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun rememberBottomSheetManager(
    animationDelay: Long = 300
): BottomSheetManager {
    val scope = rememberCoroutineScope()
    return remember(scope, animationDelay) {
        BottomSheetManager(scope, animationDelay)
    }
}
