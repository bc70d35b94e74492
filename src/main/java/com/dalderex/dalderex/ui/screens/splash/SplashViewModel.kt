/*
 * Drives the splash screen: a cold flow reports staged loading progress while it checks sign-in,
 * then passes the result to a one-shot routine that picks the first screen. That routine reads
 * stored preference flags and screen-flow configuration on the IO dispatcher, then calls the
 * navigator on the main thread. A failed sign-in check is logged and treated as signed out, not
 * reported as an error state.
 */
package com.dalderex.dalderex.ui.screens.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.ScreenFlowConfig
import com.privenex.domain.repo.PreferencesRepository
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.SdkRequester
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class SplashViewModel @Inject constructor(
    private val navigator: Navigator,
    private val preferencesRepository: PreferencesRepository,
    private val screenFlowConfig: ScreenFlowConfig,
    private val sdkRequester: SdkRequester
) : ViewModel() {

    companion object {
        private const val TAG = "SplashScreenTag"
    }

    /**
     * This is a cold flow, so every new collector reruns the sign-in check; nextScreen navigates
     * only the first time.
     */
    val uiState: Flow<SplashUi> = flow {

        Timber.tag(TAG).d("1")
        // This body runs on Dispatchers.Default because of the flowOn below, while the earlier
        // 0.01 from onStart is emitted in the collector's context.
        emit(SplashUi.Loading(0.02f))

        // Any exception from the check is caught here: progress repeats 0.02 instead of reaching
        // 0.05, and the user counts as signed out.
        val isUserLoggedIn = try {
            sdkRequester.isSignInRequest().apply {
                emit(SplashUi.Loading(0.05f))
            }
        } catch (throwable: Throwable) {
            Timber.tag(TAG).e("userInfo => $throwable")
            emit(SplashUi.Loading(0.02f))
            false
        }

        Timber.tag(TAG).d("2")
        emit(SplashUi.Loading(0.20f))

        if (!isUserLoggedIn) {
            Timber.tag(TAG).e("user not isLoggedIn => go to next screen")
        }

        emit(SplashUi.Loading(1.0f))
        // Complete is emitted before nextScreen is called, so the collector sees it before
        // navigation is launched.
        emit(SplashUi.Complete)

        nextScreen(isUserLoggedIn)

    }.flowOn(Dispatchers.Default)
        .onStart { emit(SplashUi.Loading(0.01f)) }

    /**
     * The flow body only runs on collection, so this field is always initialised by the time
     * nextScreen reads it.
     */
    private val navigated = AtomicBoolean(false)

    private fun nextScreen(isUserLoggedIn: Boolean) {
        // compareAndSet lets only the first caller through, even if two collectors reach this
        // point at once.
        if (!navigated.compareAndSet(false, true)) return
        // Launching in viewModelScope keeps navigation going after the collector stops, until the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            Timber.tag(TAG).d("ns1")

            if (!isUserLoggedIn) {
                // A signed-out user has the welcome flag reset to false before the flags are read.
                preferencesRepository.welcomeShown().set(false)
            }

            val welcomeShown = preferencesRepository.welcomeSplitShown()
            val dataRequestShown = preferencesRepository.dataRequestShown().get()
            Timber.tag(TAG).d("ns2")

            // The first matching branch wins. For example, if welcome was seen and the data screen
            // is enabled but not yet shown, the result is DataRequest, even for a signed-out user.
            // Once it has been shown, a signed-out user gets SignIn, and a signed-in user gets
            // Purchases when the wall must be shown, else Dashboard.
            val navTarget: Navigator.NavTarget = when {
                !welcomeShown -> {
                    Navigator.NavTarget.Onboarding
                }

                screenFlowConfig.showRequestDataScreen() && !dataRequestShown -> {
                    Navigator.NavTarget.DataRequest
                }

                !isUserLoggedIn -> {
                    Navigator.NavTarget.SignIn
                }

                screenFlowConfig.showRequestDataScreen() && !dataRequestShown -> {
                    Navigator.NavTarget.DataRequest
                }

                screenFlowConfig.isPurchaseWallMustBeShown() -> {
                    Navigator.NavTarget.Purchases
                }

                else -> {
                    Navigator.NavTarget.Dashboard
                }
            }

            Timber.tag(TAG).d("navTo=${navTarget.name}")
            // The navigator is called on the main thread, after the preference reads on IO.
            withContext(Dispatchers.Main) {
                navigator.navigateTo(navTarget)
                Timber.tag(TAG).d("ns3")
            }
        }
    }

    /**
     * Adds nothing to the base class; the framework cancels viewModelScope, and any pending
     * navigation in it, when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
