/*
 * Shows the purchasable-plans screen in a forced light theme, starts plan loading once on entry,
 * and hands every other injected dependency to PurchasablePlansContent for rendering.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.common.ScreenFlowConfig
import com.dalderex.dalderex.domain.ConfigProvider
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.screens.paywall.AnnotatedTextViewModel
import com.dalderex.dalderex.ui.theme.DaldeRexTheme

/**
 * navigationViewModel defaults to viewModel(), which resolves it from the nearest
 * ViewModelStoreOwner; every other dependency must be passed in by the caller.
 */
@Composable
fun PurchasablePlans(
    dashboardViewModel: DashboardViewModel,
    navigationViewModel: NavigationViewModel = viewModel(),
    plansViewModel: PlansViewModel,
    plansNameFormatter: PlansNameFormatter,
    textsViewModel: AnnotatedTextViewModel,
    purchaseErrorMapper: PurchaseErrorMapper,
    configProvider: ConfigProvider,
    tracker: EventTracker,
    screenFlowConfig: ScreenFlowConfig,
    resources: Resources
) {
    // darkTheme = false keeps this screen light whatever the system setting is.
    DaldeRexTheme(darkTheme = false) {
        // Load the available plans once when the screen enters composition
        LaunchedEffect(Unit) {
            // The Unit key never changes, so recomposition won't restart this, but leaving and
            // re-entering composition calls loadPlans again.
            plansViewModel.loadPlans()
        }
        // The effect runs only after this composition is applied, so the content first renders
        // before loadPlans has run.
        PurchasablePlansContent(
            viewModel = plansViewModel,
            configProvider = configProvider,
            dashboardViewModel = dashboardViewModel,
            navigationViewModel = navigationViewModel,
            plansViewModel = plansViewModel,
            tracker = tracker,
            purchaseErrorMapper = purchaseErrorMapper,
            textsViewModel = textsViewModel,
            plansNameFormatter = plansNameFormatter
        )
    }
}
