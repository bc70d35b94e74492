/*
 * Drives the dashboard from VpnStateInteractor. Init wires the ads progress callbacks, then
 * launches collectors for the VPN state, for statistics combined with a ticker and the visibility
 * flag, for captcha states, and for a second ticker that calls tick. stateUpdate turns each engine
 * state into a DashboardUi, and tick reads that state to animate connecting or to refresh
 * statistics and count down free time. start checks the ads flag and the free time before
 * startVpnActions. addTimeClick and clearTime change the free time, and each is followed by
 * updateAdsFlag.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.common.ProgressInterface
import com.common.ScreenFlowConfig
import com.dalderex.dalderex.domain.ConfigProvider
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCase
import com.dalderex.dalderex.ui.screens.paywall.UpdateAcknowledgeHelper
import com.dalderex.dalderex.ui.screens.paywall.bonusgame.BonusGameTextFormatter
import com.dorrotra.sdk.repo.AdsStorageRepository
import com.dorrotra.sdk.repo.StorageRepository
import com.dorrotra.sdk.tunnelwraps.lorvenix.LorveNixVPNService
import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnService
import com.privenex.domain.entities.DirectLocation
import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.ExtVpnStats
import com.privenex.domain.exceptions.ExtVpnException
import com.privenex.domain.interactors.VpnStateInteractor
import com.privenex.domain.repo.DirectLocationsRepository
import com.privenex.domain.repo.PreferencesRepository
import com.privenex.domain.repo.UserPrefRepository
import com.zenvitor.GAdsApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The connection's state for every screen: the VPN state and statistics from VpnStateInteractor,
 * the captcha gate and the free time of an ads user. Its work is done by the collectors beside it
 * (InitializeStateCollector, InitializeStatsCollector, FormSubmittedCollector) and startVpnActions.
 */
class DashboardViewModel @Inject constructor(
    val vpnStateInteractor: VpnStateInteractor,
    private val preferencesRepository: PreferencesRepository,
    val userPreferencesRepository: UserPrefRepository,
    val directLocationsRepository: DirectLocationsRepository,
    val tracker: EventTracker,
    private val logOutUserUseCase: LogOutUserUseCase,
    private val updateAckHelper: UpdateAcknowledgeHelper,
    private val navigator: Navigator,
    private val screenFlowConfig: ScreenFlowConfig,
    private val sdkRequester: SdkRequester,
    private val gAdsApi: GAdsApi,
    val configProvider: ConfigProvider,
    val bonusGameTextFormatter: BonusGameTextFormatter,
    val subscriptionsRepository: SubscriptionsRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Free time of an ads user, read by start and updateAdsFlag and changed by tick, addTimeClick
     * and clearTime; built on first access.
     */
    val adsRep by lazy { AdsStorageRepository(StorageRepository(context)) }

    /**
     * Every launch in this class, and updateAckHelper, gets this handler, so an uncaught failure
     * in those coroutines reaches DashboardExceptionHandler.
     */
    private val exceptionHandler = DashboardExceptionHandler(this)

    /**
     * Written by stateUpdate with postValue, so from any thread, but by resetState with setValue,
     * which LiveData allows only on the main thread; tick reads it.
     */
    val _uiState = MutableLiveData<DashboardUi>()
    val uiState: LiveData<DashboardUi> = _uiState

    val _uiStats = MutableStateFlow(DashboardStats(ExtVpnStats.NONE, 0L))
    val uiStats: StateFlow<DashboardStats> = _uiStats

    /**
     * Cycles 0, 1, 2, 3 while connecting, so 3 wraps to 0; any other state or a logout sets it to
     * 0.
     */
    var connectingCounter = 0
    val _uiConnectingCounter = MutableLiveData<Int>()
    val uiConnectingCounter: LiveData<Int> = _uiConnectingCounter

    val _uiShieldTexts = MutableStateFlow(ShieldUIState.empty)
    val uiConnectedTimeLeft: StateFlow<ShieldUIState> = _uiShieldTexts

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails or waits: a newer state replaces an
     * unread one, and a collector gets the latest state on subscribing.
     */
    private val _uiStateNotARobot = MutableSharedFlow<CaptchaState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val uiStateNotARobot: Flow<CaptchaState> = _uiStateNotARobot

    /**
     * Written only by updateAdsFlag, whose payload puts the negated ads flag first.
     */
    private val _uiAdsFlag = MutableLiveData<UiAdsPayload>()
    val uiAdsFlag: LiveData<UiAdsPayload> = _uiAdsFlag

    private val _uiAdsLoading = MutableStateFlow(false)
    val uiAdsLoading: StateFlow<Boolean> = _uiAdsLoading

    /** The apps and the time limit of the start waiting for the captcha. */
    var dataStart: DataStart? = null

    /** Statistics reach the UI only while the dashboard is shown. */
    val dashboardVisible = MutableStateFlow(false)

    /**
     * Weak so that holding it does not keep a finished Activity from being collected; get() may
     * then return null.
     */
    private var activityRef: WeakReference<Activity>? = null
    val activity: WeakReference<Activity>? get() = activityRef

    init {
        gAdsApi.progressInterface = object : ProgressInterface {
            override fun showProgress() { _uiAdsLoading.value = true }
            override fun hideProgress() { _uiAdsLoading.value = false }
        }
        viewModelScope.launch(exceptionHandler) { _uiAdsLoading.collect(AdsLoadingLogger) }
        viewModelScope.launch(exceptionHandler) {
            vpnStateInteractor.state().collect(InitializeStateCollector(this@DashboardViewModel))
        }
        viewModelScope.launch(exceptionHandler) {
            // combine emits only after the ticker, the stats and dashboardVisible have each given
            // a value, then again on every new value from any of them, with a fresh
            // InitializeStatsCombiner each time.
            combine(flow { emitEvents() }, vpnStateInteractor.stats(), dashboardVisible) { tick, stats, isVisible ->
                InitializeStatsCombiner()(tick, stats, isVisible)
            }.collect(InitializeStatsCollector(this@DashboardViewModel))
        }
        // Captcha states from showCaptcha and formSubmitted go to FormSubmittedCollector.
        viewModelScope.launch(exceptionHandler) { _uiStateNotARobot.collect(FormSubmittedCollector(this@DashboardViewModel)) }
        // flow is cold, so this runs its own emitEvents apart from the one in the combine above;
        // each value calls tick.
        viewModelScope.launch(exceptionHandler) { flow { emitEvents() }.collect { tick() } }
        updateAckHelper.update(viewModelScope, exceptionHandler)
    }

    /**
     * Once a second: the dots of "Connecting", or, while connected, fresh statistics and the free
     * time of a start with a limit counted down.
     */
    private suspend fun tick() {
        // Reads the last applied value: a state just posted by stateUpdate is seen only once the
        // main thread has set it.
        when (_uiState.value) {
            DashboardUi.Connecting -> {
                // Example: 3 becomes (3 + 1) % 4 = 0, so the dots restart.
                connectingCounter = (connectingCounter + 1) % 4
                ConnectingCounterUpdater(this)()
            }
            DashboardUi.Connected -> {
                vpnStateInteractor.requestStats()
                // Only a start with a positive limit counts down, by 1000 per tick; a null
                // dataStart or a limit of 0 leaves the time alone.
                if ((dataStart?.limit ?: 0L) > 0L) adsRep.decrementFullTime(1000L)
                StatsRefresher(this)()
            }
            else -> connectingCounter = 0
        }
    }

    fun stateUpdate(value: ExtVpnState) {
        tracker.trackVpnStateEvents(value)
        // postValue lets this be called off the main thread; ERROR carries its cause into
        // ExtVpnException.
        _uiState.postValue(
            when (value) {
                ExtVpnState.CONNECTING -> DashboardUi.Connecting
                ExtVpnState.CONNECTED -> DashboardUi.Connected
                ExtVpnState.IDLE -> DashboardUi.Idle
                is ExtVpnState.ERROR -> DashboardUi.Error(ExtVpnException(value.ex))
            }
        )
    }

    fun setActivity(activity: WeakReference<Activity>) {
        activityRef = activity
    }

    fun bind() = vpnStateInteractor.bind()

    fun unbind() = vpnStateInteractor.unbind()

    /** The ads flag and the free time left, read anew when the dashboard is shown. */
    fun updateAdsFlag() {
        viewModelScope.launch(exceptionHandler) {
            val ads = subscriptionsRepository.showAdsByFlag()
            // Ads on gives (false, full time), ads off gives (true, 0L).
            _uiAdsFlag.postValue(UiAdsPayload(!ads, if (ads) adsRep.getFullTime("ads flag") else 0L))
        }
    }

    fun isDeveloperMode(): Boolean = preferencesRepository.isDeveloperMode()

    /**
     * Connects with the given location (or the saved one): an ads user takes his free time as the
     * limit, and with none left is sent to earn some first.
     */
    fun start(
        activity: Activity,
        location: ExtVirtualLocation? = null,
        locationDirect: DirectLocation? = directLocationsRepository.getSelectedDirectLocation(),
    ) {
        // The default locationDirect is read at the call, not inside this coroutine.
        viewModelScope.launch(exceptionHandler) {
            val ads = subscriptionsRepository.showAdsByFlag()
            val limit = if (ads) adsRep.getFullTime("start") else 0L
            // An ads user with 0 or less left goes to addTimeClick and nothing starts; a user
            // without ads starts with limit 0, and an ads user with 5000 left starts with limit
            // 5000.
            if (ads && limit <= 0L) {
                addTimeClick(activity)
                return@launch
            }
            startVpnActions(true, location, locationDirect, limit)
        }
    }

    fun stop(activity: Activity, isPersist: Boolean = true, userInitiated: Boolean = false) {
        viewModelScope.launch(exceptionHandler) { stopVpn() }
    }

    fun forceStop() {
        viewModelScope.launch(exceptionHandler) { vpnStateInteractor.forceStopConnecting() }
    }

    fun resetState() {
        _uiState.value = DashboardUi.Idle
    }

    fun showCaptcha() {
        // Both calls replace the replayed state; tryEmit cannot lose them, because overflow drops
        // the oldest value instead.
        _uiStateNotARobot.tryEmit(CaptchaState(showCaptcha = true, formSubmitted = false))
    }

    fun formSubmitted() {
        _uiStateNotARobot.tryEmit(CaptchaState(showCaptcha = false, formSubmitted = true))
    }

    fun logOut() {
        viewModelScope.launch(exceptionHandler) { logOutUserUseCase() }
    }

    fun clearStateOnLogout() {
        // Returns the fields to their initial values; the ads time in adsRep is kept.
        dataStart = null
        connectingCounter = 0
        _uiState.postValue(DashboardUi.Idle)
        _uiStats.value = DashboardStats(ExtVpnStats.NONE, 0L)
        _uiShieldTexts.value = ShieldUIState.empty
    }

    fun navigateSignIn() = navigator.navigateTo(Navigator.NavTarget.SignIn)

    fun goPurchasesPlans() = navigator.navigateTo(Navigator.NavTarget.PurchasesPlans)

    /**
     * "Add time": an ad, and after it the guaranteed time; then the bonus game, or every other
     * time the ads paywall before it.
     */
    fun addTimeClick(ctx: Context) {
        // Throws ClassCastException unless ctx is an Activity; start passes its Activity through.
        val activity = ctx as Activity
        gAdsApi.setGameAction { navigator.navigateTo(Navigator.NavTarget.TimeGameScreen) }
        gAdsApi.setBanners {
            navigator.navigateTo(Navigator.NavTargetExt(Navigator.NavTarget.PaywallFromAdsScreen, Navigator.NavTarget.TimeGameScreen.name))
        }
        gAdsApi.progressInterface?.showProgress()
        viewModelScope.launch(exceptionHandler) {
            // On success the guaranteed time from the ads config is added; success or not,
            // updateAdsFlag then reposts the payload.
            gAdsApi.startActionWithAds(true, true, false, activity, tracker) { success ->
                if (success) adsRep.incrementFullTime(configProvider.getConfigAds().guaranteedTime)
                updateAdsFlag()
            }
        }
    }

    fun game() = navigator.navigateTo(Navigator.NavTarget.TimeGameScreen)

    fun clearTime() {
        adsRep.dropFullTime()
        updateAdsFlag()
    }

    /** Developer events for the engine (LorveNixVPNService.SEND_EVENT), e.g. a forced error state. */
    fun requestErrorCrash(code: Int) {
        // Sends the code to SharedVpnService as a startService intent with action SEND_EVENT.
        context.startService(
            Intent(context, SharedVpnService::class.java)
                .setAction(LorveNixVPNService.SEND_EVENT)
                .putExtra(LorveNixVPNService.EXTRAS_EVENT_CODE, code)
        )
    }
}
