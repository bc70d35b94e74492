/*
 * Decides where the user goes after the welcome screen. nextScreen runs in viewModelScope and
 * records in preferences that welcome was shown. It then takes the first matching destination: the
 * data-request screen if the config enables it and it was never shown, sign-in if no email is
 * known, and otherwise the purchase wall or the dashboard, as the config decides.
 */
package com.dalderex.dalderex.ui.screens.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.ScreenFlowConfig
import com.privenex.domain.repo.PreferencesRepository
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.repository.CommonAuthRepository
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

class WelcomeViewModel @Inject constructor(
    private val navigator: Navigator,
    private val preferencesRepository: PreferencesRepository,
    private val commonAuthRepository: CommonAuthRepository,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val screenFlowConfig: ScreenFlowConfig
) : ViewModel() {

    private fun markWelcomeShown() {
        preferencesRepository.welcomeShown().set(true)
    }

    /**
     * A user counts as logged in only when the use case returns one with a non-null email, so a
     * null user also means sign-in.
     */
    private suspend fun isLoggedIn() = getUserInfoUseCase()?.email != null

    private fun isDataRequestMustBeShown() =
        screenFlowConfig.showRequestDataScreen() && !preferencesRepository.dataRequestShown().get()

    private suspend fun isPaywallMustBeShown(): Boolean =
        false

    fun nextScreen() {
        viewModelScope.launch {
            // The flag is saved before any check, so every branch leaves the welcome screen marked
            // as seen.
            markWelcomeShown()
            when {
                isDataRequestMustBeShown() ->
                    navigator.navigateTo(Navigator.NavTarget.DataRequest)

                !isLoggedIn() -> navigator.navigateTo(Navigator.NavTarget.SignIn)

                else -> {
                    val target = if (screenFlowConfig.isPurchaseWallMustBeShown()) {
                        Navigator.NavTarget.Purchases
                    } else {
                        Navigator.NavTarget.Dashboard
                    }
                    navigator.navigateTo(target)
                }
            }
        }
    }
}
