/*
 * Carries an error's title and text, nullable debug comments, and two boolean flags.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

data class ErrorData(
    val title: String,
    val text: String,
    val debugComments: String?,
    val showJustOkButton: Boolean,
    val alternativePurchaseWay: Boolean,
)
