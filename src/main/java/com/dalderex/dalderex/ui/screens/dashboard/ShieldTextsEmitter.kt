/*
 * Holds one prepared shield state and passes it to the model's shield-texts flow with tryEmit.
 */
package com.dalderex.dalderex.ui.screens.dashboard

internal class ShieldTextsEmitter(
    private val model: DashboardViewModel,
    private val data: ShieldUIState
) 
{
    fun emit() {
        model._uiShieldTexts.tryEmit(data)
    }
}
