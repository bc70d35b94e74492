/*
 * Listens to the ads-loading flag and writes each value it receives to the debug log under the
 * AdsLogic tag.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal object AdsLoadingLogger : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.tag("AdsLogic").d("_uiAdsLoading progress state [$value]")
    }
}
