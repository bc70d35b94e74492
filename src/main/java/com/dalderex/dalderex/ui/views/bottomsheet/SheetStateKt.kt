/*
 * Builds a SheetState for one sheet type from the manager's current sheet. Reading that state
 * during composition makes callers recompose when the open sheet changes, and keying remember on
 * isOpen rebuilds the SheetState so its isOpen matches.
 */
@file:JvmName("SheetStateKt")

package com.dalderex.dalderex.ui.views.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch

@Composable
fun rememberSheetState(manager: BottomSheetManager, sheetType: BottomSheetType): SheetState {
    val scope = rememberCoroutineScope()
    val isOpen = manager.currentSheet.value == sheetType
    
    return remember(manager, sheetType, isOpen) {
        SheetState(
            isOpen = isOpen,
            open = { onBeforeOpen -> 
                scope.launch {
                    // openSheet starts its own coroutine on the manager's scope, so onBeforeOpen
                    // runs there.
                    manager.openSheet(sheetType, onBeforeOpen)
                }
            },
            close = { 
                scope.launch {
                    manager.closeCurrentSheet()
                }
            }
        )
    }
}
