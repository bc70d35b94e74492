package com.dalderex.dalderex.ui.views.bottomsheet

/**
 * Holds whether one sheet is open, plus callbacks that open or close it.
 */
class SheetState(
    val isOpen: Boolean,
    val open: (onBeforeOpen: () -> Unit) -> Unit,
    val close: () -> Unit
)
