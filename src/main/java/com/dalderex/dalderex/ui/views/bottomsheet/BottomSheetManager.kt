/*
 * Tracks which single bottom sheet is shown as Compose state and changes it on the given coroutine
 * scope. Moving from one open sheet to another first sets the current sheet to None, waits
 * animationDelay milliseconds, then shows the pending sheet.
 */
package com.dalderex.dalderex.ui.views.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Manager for handling operations with bottom sheets
 */
class BottomSheetManager(
    private val scope: CoroutineScope,
    private val animationDelay: Long = 300
) {
    private val _currentSheet = mutableStateOf<BottomSheetType>(BottomSheetType.None)
    val currentSheet: MutableState<BottomSheetType> = _currentSheet

    private val _pendingSheet = mutableStateOf<BottomSheetType?>(null)

    /**
     * Opens the specified sheet. If another sheet is already open,
     * it will be closed first.
     */
    fun openSheet(sheet: BottomSheetType, onBeforeOpen: (() -> Unit)? = null) {
        // Asking for the sheet already shown does nothing, and onBeforeOpen is not called.
        if (_currentSheet.value == sheet) return
        
        scope.launch {
            onBeforeOpen?.invoke()
            
            if (_currentSheet.value == BottomSheetType.None) {
                openNewSheet(sheet)
            } else {
                _pendingSheet.value = sheet
                closeCurrentSheet()
                // With the default 300, the new sheet is set 300 ms after the old one becomes
                // None.
                delay(animationDelay)
                openNewSheet()
            }
        }
    }

    fun closeCurrentSheet() {
        _currentSheet.value = BottomSheetType.None
    }

    /**
     * If another openSheet call consumed the pending sheet during that wait, this reads null and
     * leaves the state unchanged.
     */
    private fun openNewSheet(sheet: BottomSheetType? = _pendingSheet.value) {
        sheet?.let {
            _currentSheet.value = it
            _pendingSheet.value = null
        }
    }

    fun isSheetOpen(sheet: BottomSheetType): Boolean {
        return _currentSheet.value == sheet
    }

    fun isAnySheetOpen(): Boolean {
        return _currentSheet.value != BottomSheetType.None
    }
}
