/*
 * Builds the dashboard's object graph by hand for each test and drives Android's side of the VPN
 * in Robolectric. Construction order matters: the backend starts, the protocol checker is set and
 * the content provider is registered before SharedVpnService is created. The service's own binder
 * is then registered for bindService, so RemoteServiceClient reaches that same instance. The view
 * models share one DataStore-backed storage, one Navigator and one SdkRequester. Tests prepare a
 * user with signIn or session, act on the view models, and poll with until or awaitUi. Each poll
 * calls pump, which idles the main looper, delivers start commands to the service and answers the
 * consent activity.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import backend.TestBackend
import com.appodeal.AppodealAds
import com.appodeal.AppodealManager
import com.common.ScreenFlowConfig
import com.dalderex.dalderex.DaldeRexWireConfigProvider
import com.dalderex.dalderex.data.repository.VpnProtocolCheckerImpl
import com.dalderex.dalderex.data.service.FirebaseAppServiceImpl
import com.dalderex.dalderex.di.DataStorePersistentStorage
import com.dalderex.dalderex.domain.ConfigProvider
import com.dalderex.dalderex.domain.DaldeRexCountryDetector
import com.dalderex.dalderex.domain.DomainGraph
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.SdkLorveNixRequester
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.repository.BackendBillingRepository
import com.dalderex.dalderex.domain.repository.BillingRepository
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCase
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCaseImpl
import com.dalderex.dalderex.trackers.DaldeRexTracker
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsFactoryImpl
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsHolder
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel
import com.dalderex.dalderex.ui.screens.dashboard.locations.direct.DirectLocationEditViewModel
import com.dalderex.dalderex.ui.screens.paywall.BillingStorage
import com.dalderex.dalderex.ui.screens.paywall.UpdateAcknowledgeHelper
import com.dalderex.dalderex.ui.screens.paywall.bonusgame.BonusGameTextFormatter
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingRepository
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel
import com.dorrotra.sdk.contentprovider.WireSdkProvider
import com.dorrotra.sdk.repo.LogBillingRepository
import com.dorrotra.sdk.repo.ProviderStorageRepository
import com.dorrotra.sdk.repo.StorageRepository
import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnService
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnServiceInfoProvider
import com.dorrotra.sdk.ui.ShadowActivity
import com.privenex.domain.interactors.ConnectingTimeHelper
import com.privenex.domain.interactors.RemoteSdkLorveNixRequester
import com.privenex.domain.interactors.RemoteServiceClient
import com.privenex.domain.interactors.VpnStateInteractor
import com.privenex.domain.repo.DirectLocationsRepository
import com.privenex.domain.repo.PreferencesRepository
import com.privenex.domain.repo.UserPrefRepository
import com.privenex.ext.countries.CountryInfoInteractorImpl
import com.privenex.ext.vpn.ExtApiImpl
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.zenvitor.GAdsApi
import com.zenvitor.GAdsPersistentStorage
import dagger.Lazy
import com.privenex.domain.entities.ExtVirtualLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration
import java.time.Instant
import java.util.UUID

// The dashboard's view models joined as the Hilt component joins them (local first, the VPN service over AIDL),
// with Android's part as the host gives it: the VPN service bound and its startService commands delivered,
// the consent screen (ShadowActivity) run with the user's yes; engine and backend are the stand-ins.
class DashboardGraph {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * TestBackend, the protocol checker and the content provider must all be in place before the
     * service is created. run returns the ServiceController, which is kept so pump can later
     * deliver start commands through it.
     */
    private val service = run {
        TestBackend.start()
        VpnServiceInfoProvider.setVpnProtocolChecker(VpnProtocolCheckerImpl()) // as DaldeRexApp does
        Robolectric.setupContentProvider(WireSdkProvider::class.java)
        Robolectric.buildService(SharedVpnService::class.java).create()
    }.also {
        // Registers the binder from the service's own onBind under SharedVpnService's component. A
        // bindService for that component then connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SharedVpnService::class.java), it.get().onBind(Intent(SharedVpnService.VPN_SERVICE_ACTON))
        )
    }
    /**
     * The instance whose binder is registered above and which receives pump's commands.
     */
    val vpnService: SharedVpnService get() = service.get()
    /**
     * Raised by pump each time the consent activity is started; a plain connect is expected to
     * raise it once.
     */
    var consentsAsked = 0

    val storage = DataStorePersistentStorage(app)
    val prefs = PreferencesRepository(storage)
    val userPrefs = UserPrefRepository(prefs)
    val directRepository = DirectLocationsRepository(prefs)
    /**
     * The provider's config for an empty list, in the AIDL form. The interactor and both
     * requesters receive it through Lazy.
     */
    private val aidlConfig = DaldeRexWireConfigProvider.provide(emptyList()).let { AidlWireConfig(it.urls, it.project, it.appVersion) }
    private val extApi = ExtApiImpl(DaldeRexWireConfigProvider, app)
    /**
     * RemoteServiceClient uses the same action as the intent passed to onBind above.
     */
    val vpn = VpnStateInteractor(
        Lazy { extApi }, userPrefs, directRepository, ConnectingTimeHelper(storage), Lazy { aidlConfig },
        RemoteServiceClient(app, SharedVpnService.VPN_SERVICE_ACTON),
    )
    /**
     * Holds two requesters: RemoteSdkLorveNixRequester goes through vpn to the bound service,
     * while SdkLorveNixRequester works in-process on the app's storage. isLocalFirst sets which of
     * the two comes first.
     */
    val sdk = SdkRequester(
        RemoteSdkLorveNixRequester(vpn, Lazy { aidlConfig }),
        SdkLorveNixRequester(Lazy { aidlConfig }, StorageRepository(app), ProviderStorageRepository(app), app),
        isLocalFirst = true,
    )
    val tracker = DaldeRexTracker(app)
    val navigator = Navigator()
    val subscriptions = SubscriptionsRepository(sdk)
    val splitRepository = SplitTunnelingRepository(app)
    val configProvider = ConfigProvider(app)
    private val locationsFactory = LocationsFactoryImpl(app.resources, CountryInfoInteractorImpl(app))

    // Firebase is set up (google_app_id) only when used: the auth area's resources bring it.
    private val logOut = object : LogOutUserUseCase {
        // The by lazy delegate defers FirebaseAppServiceImpl, and everything built with it, until
        // the first invoke.
        val impl by lazy { LogOutUserUseCaseImpl(FirebaseAppServiceImpl(app), prefs, extApi, vpn, splitRepository, sdk) }
        override suspend fun invoke() = impl()
    }
    /**
     * Two separate BillingStorage instances are built over the same prefs. bind() is called here,
     * so every test gets a dashboard that is already bound.
     */
    val dashboard = DashboardViewModel(
        vpn, prefs, userPrefs, directRepository, tracker,
        logOut,
        UpdateAcknowledgeHelper(
            BillingRepository(app, BackendBillingRepository(extApi, sdk), BillingStorage(prefs), LogBillingRepository()),
            BillingStorage(prefs),
        ),
        navigator, ScreenFlowConfig.EMPTY, sdk,
        AppodealManager(app).let { GAdsApi(tracker, GAdsPersistentStorage(storage), "YOUR_CAS_ID", GAdsApi.PLATFORM_APPODEAL,
            AppodealAds(storage, it, DaldeRexCountryDetector(), tracker), it) },
        configProvider, BonusGameTextFormatter(app.resources), subscriptions, app,
    ).also { it.bind() }

    /** The captcha's state as the dashboard shows it. */
    val captcha = latest(dashboard.uiStateNotARobot)

    /** Connect, through the captcha when it shows, with free time for an ads user. */
    fun connect(activity: Activity, location: ExtVirtualLocation? = null) {
        // Adds 600_000 of full time before starting. With none, an ads user's Connect shows an ad
        // instead of connecting.
        dashboard.adsRep.incrementFullTime(600_000)
        dashboard.start(activity, location)
        // Stops waiting at whichever comes first: the captcha showing, or the UI already
        // Connected. A user without ads never sees the captcha.
        until { captcha.value?.takeIf { it.showCaptcha } ?: dashboard.uiState.value.takeIf { it == DashboardUi.Connected } }
        // The form is submitted only when the captcha is up; after that, the wait for Connected
        // runs either way.
        if (captcha.value?.showCaptcha == true) dashboard.formSubmitted()
        awaitUi { it == DashboardUi.Connected }
    }

    /**
     * A mutable box that a collector writes into; value stays null until the first emission.
     */
    class Latest<T> { var value: T? = null }

    /**
     * Collects on Dispatchers.Unconfined, so the collector runs on the emitting thread up to its
     * first suspension. box.value therefore follows emissions without a looper being pumped.
     */
    fun <T> latest(flow: Flow<T>) = Latest<T>().also { box ->
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { box.value = it } }
    }

    /**
     * Each call builds a new LocationsViewModel over the shared repositories, navigator and
     * tracker.
     */
    fun locations() = LocationsViewModel(locationsFactory, userPrefs, directRepository, LocationsHolder(sdk, locationsFactory), navigator, tracker)
    fun splitTunneling() = SplitTunnelingViewModel(app, tracker, splitRepository, userPrefs, subscriptions)
    fun directLocationEdit() = DirectLocationEditViewModel(directRepository)

    /**
     * Defaults to a random e-mail, so each call signs in a new user. It blocks until DomainGraph
     * has signed in through sdk.
     */
    fun signIn(email: String = "dash-${UUID.randomUUID()}@example.com") = runBlocking { DomainGraph.signInWithCode(sdk, email) }

    /** A session of the engine written by the test alone: paid (no ads) or without the VPN entitlement. */
    fun session(ads: Boolean, vpn: Boolean = true) = ProviderStorageRepository(app).setArray("lorvenix.session", "binary_data",
        """{"access_token":"a","refresh_token":"r","email":"t@example.com","expires_at":"${Instant.now().plusSeconds(3600)}",
        "entitlements":{"lorvenix":$vpn,"ads":$ads}}""".toByteArray())

    /** The host's turn: the main thread runs, started services get their command, the consent screen is answered. */
    fun pump() {
        // Runs main-thread work that falls due within 100 ms of looper time before the queues are
        // handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        while (true) {
            // Drains every queued startService intent. Only intents for SharedVpnService that lack
            // the bind action are delivered, as onStartCommand with flags 0 and startId 0.
            val intent = shadowOf(app).nextStartedService ?: break
            // Robolectric lists bindService's intent too; the system binds it, it is no start command
            if (intent.component?.className == SharedVpnService::class.java.name && intent.action != SharedVpnService.VPN_SERVICE_ACTON)
                service.withIntent(intent).startCommand(0, 0)
        }
        while (true) {
            // Drains started activities. Any activity that is not ShadowActivity is taken off the
            // queue and ignored.
            val intent = shadowOf(app).nextStartedActivity ?: break
            if (intent.component?.className == ShadowActivity::class.java.name) {
                consentsAsked++
                ShadowVpnService.setPrepareResult(null) // the user says yes
                Robolectric.buildActivity(ShadowActivity::class.java, intent).create()
            }
        }
    }

    /**
     * Polls for up to 20 000 ms of wall-clock time. Each round pumps, returns the first non-null
     * value, or else sleeps 10 ms; past the deadline it throws AssertionError. For example, a
     * value that turns non-null on the third round returns after about 20 ms plus three pumps.
     */
    fun <T : Any> until(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            pump()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    fun awaitUi(match: (DashboardUi?) -> Boolean): DashboardUi? {
        // The match is mapped to true so that until gets a non-null value. uiState is then read
        // again and may have moved on since the match.
        until { dashboard.uiState.value.takeIf(match)?.let { true } }
        return dashboard.uiState.value
    }
}
