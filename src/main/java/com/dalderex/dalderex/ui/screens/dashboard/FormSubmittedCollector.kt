/*
 * Starts the VPN once the captcha form reports it was submitted, using the limit and list held in
 * the model's dataStart.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import kotlinx.coroutines.flow.FlowCollector

internal class FormSubmittedCollector(
    private val model: DashboardViewModel
) : FlowCollector<CaptchaState> {
    override suspend fun emit(value: CaptchaState) {
        if (value.formSubmitted) {
            // Nothing happens when dataStart is null. A failed start posts an Error state, and a
            // successful result is ignored.
            model.dataStart?.let { firstData ->
                model.vpnStateInteractor.start(firstData.limit, firstData.list).getOrElse { err ->
                    model._uiState.postValue(DashboardUi.Error(err))
                }
            }
        }
    }

}
