/*
 * A closed set of dashboard states, where only Error carries data: the throwable that caused it.
 */
package com.dalderex.dalderex.ui.screens.dashboard

sealed interface DashboardUi {
    object Idle : DashboardUi
    object Connecting : DashboardUi
    object Connected : DashboardUi
    object Disconnecting : DashboardUi
    class Error(val throwable: Throwable) : DashboardUi
}
