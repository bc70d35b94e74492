/*
 * Sends the model's current connecting counter to its LiveData with postValue, so it can be called
 * from any thread.
 */
package com.dalderex.dalderex.ui.screens.dashboard

internal class ConnectingCounterUpdater(
    private val model: DashboardViewModel
) {
    suspend operator fun invoke() {
        model._uiConnectingCounter.postValue(model.connectingCounter)
    }
}
