/*
 * Keeps the profile screen's state in one StateFlow. fetchUserInfo loads the user on the IO
 * dispatcher, publishes it on the main dispatcher, then calls fetchLicences in the same coroutine
 * to load, filter and map licences into LicenceUI items. Each update copies the current
 * ProfileState, so fields that are not changed keep their values. logOut stops the VPN, logs out
 * and raises navigateToLoginScreen.
 */
package com.dalderex.dalderex.ui.screens.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.common.ScreenFlowConfig
import com.common.TypeEvent
import com.privenex.domain.entities.UserInfo
import com.privenex.domain.interactors.VpnStateInteractor
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.repository.LicencesRepository
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCase
import com.dalderex.dalderex.ui.screens.purchasableplans.LicenceUI
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class ProfileViewModel @Inject constructor(
    private val getUserInfo: GetUserInfoUseCase,
    private val logOutUser: LogOutUserUseCase,
    private val vpnStateInteractor: VpnStateInteractor,
    private val licencesRepository: LicencesRepository,
    private val licenseUIFactory: LicenseUIFactory,
    private val licenseProcessor: LicenseProcessor,
    private val screenFlowConfig: ScreenFlowConfig,
    private val navigator: Navigator,
    internal val tracker: EventTracker,
) : ViewModel() {

    private val _state: MutableStateFlow<ProfileState> = MutableStateFlow(ProfileState())
    val state: StateFlow<ProfileState> = _state

    /**
     * Attached to both launches below, so uncaught exceptions from those coroutines are printed
     * and reported as GeneralException.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            // A blank message is replaced by the exception itself, a missing one by an empty string
            tracker.trackEvent(
                TypeEvent.GeneralException,
                exception.message?.let { if (it.isBlank()) exception.toString() else it } ?: ""
            )
        }

    fun fetchUserInfo() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val userInfo = getUserInfo()
            val currentState = _state.value ?: ProfileState()
            Timber.tag("auth").d("fetchUserInfo _ before userInfo=$userInfo")
            val updatedInfo = currentState.copy(userInfo = userInfo)
            withContext(Dispatchers.Main) {
                Timber.tag("auth").d("fetchUserInfo _ _before")
                _state.value = updatedInfo
                Timber.tag("auth").d("fetchUserInfo _ _after")
            }
            Timber.tag("auth").d("fetchUserInfo _ after")

            // Runs only after the user info has been published, still on the IO dispatcher, so if
            // getUserInfo throws, licences are not requested.
            fetchLicences()
        }
    }

    private suspend fun fetchLicences() {
        // Only the loading flag changes here; the other fields keep their values through
        // updateState's defaults.
        updateState(loading = true)

        Timber.tag("licences").d("request licences")
        // A failed request yields null instead of throwing, and that null is passed on to every
        // processor filter below.
        val licences = licencesRepository.getCurrentLicences(true).getOrNull()
        Timber.tag("licences").d("got licences [${licences?.size}] => $licences")

        val currentHybridLicense = licenseProcessor.filterCurrentLicence(licences)
        val activeLicenses = licenseProcessor.filterIsActive(licences)
        val expiringLicenses = licenseProcessor.hasLorveNix(activeLicenses)
        val licenseInUpdatePeriod = licenseProcessor.hasDate(activeLicenses)
        // Licences in the update period (hasDate) take priority; the hasLorveNix result is shown
        // only when that list is empty.
        val validLicenses = licenseInUpdatePeriod.takeIf { it.isNotEmpty() } ?: expiringLicenses

        // If two licences pass the filters, the licences list holds two LicenceUI items in the
        // same order.
        val availableLicences = validLicenses.map { licenseUIFactory.generateLicenceUI(it) }

        // Loading is cleared before the current licence is set, so the current licence arrives in
        // a later emission than the list.
        updateState(licences = availableLicences, loading = false)

        // When there is no current licence, currentLicence is not cleared and keeps whatever value
        // it already held.
        currentHybridLicense?.let { license ->
            Timber.tag("licences").d("currentHybridLicense => $currentHybridLicense")
            _state.tryEmit(
                _state.value.copy(currentLicence = licenseUIFactory.generateLicenceUI(license))
            )
        }
    }

    /**
     * The defaults read _state.value at call time, so callers pass only the fields they change; a
     * null licences argument is stored as an empty list.
     */
    private fun updateState(
        userInfo: UserInfo? = _state.value.userInfo,
        navigateToLoginScreen: Boolean = _state.value.navigateToLoginScreen,
        currentLicence: LicenceUI? = _state.value.currentLicence,
        licences: List<LicenceUI>? = _state.value.licences,
        loading: Boolean = _state.value.loadingLicences,
    ) {
        val value = _state.value
        _state.tryEmit(
            value.copy(
                userInfo = userInfo,
                navigateToLoginScreen = navigateToLoginScreen,
                currentLicence = currentLicence,
                licences = licences.orEmpty(),
                loadingLicences = loading,
            )
        )
    }

    /**
     * The VPN is stopped before the logout. If either call throws, the handler reports it and the
     * state below is left unchanged.
     */
    fun logOut() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            vpnStateInteractor.stop(true)
            logOutUser()
            _state.tryEmit(
                _state.value.copy(
                    userInfo = null,
                    navigateToLoginScreen = true,
                )
            )
        }
    }

    /**
     * Only navigates; the navigateToLoginScreen flag in the state is not reset here.
     */
    fun navigateToLoginScreen() {
        Timber.tag("licences").d("navigateToLoginScreen => SignIn")
        navigator.navigateTo(Navigator.NavTarget.SignIn)
    }
}
