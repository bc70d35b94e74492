/*
 * Emits Unit once per second until the collecting coroutine is cancelled. The first emission comes
 * only after one second.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.emitEvents() {
    while (true) {
        delay(1000L)
        this.emit(Unit)
    }
}
