/*
 * Hosts the app's Compose UI in a single portrait activity and connects its lifecycle to injected
 * services. Hilt injects the fields. onCreate sets the content, starts navigation from a
 * LaunchedEffect, and launches ads and analytics setup on a background coroutine, which continues
 * only when the sign-in check reports true. onStart and onStop bind and unbind the dashboard view
 * model, so binding follows visibility rather than creation. Back presses, permission requests for
 * the logging service and for notifications, and a full process restart are routed through this
 * activity.
 */
package com.dalderex.dalderex

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.common.ActivityPermissionLoggerLauncherInterface
import com.common.EventTracker
import com.common.LoggingServiceInterface
import com.common.ScreenFlowConfig
import com.common.TypeEvent
import com.zenvitor.GAdsApi
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.analytics.GoogleAnalytics
import com.privenex.domain.repo.PreferencesRepository
import com.dalderex.dalderex.domain.ConfigProvider
import com.dalderex.dalderex.domain.Links
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.bonus.testBonusDistribution
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dalderex.dalderex.trackers.GAReferrerKeeper
import com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel
import com.dalderex.dalderex.ui.screens.auth.signup.SignUpViewModel
import com.dalderex.dalderex.ui.screens.dashboard.DashboardErrorMapper
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel
import com.dalderex.dalderex.ui.screens.dashboard.TimeFormatter
import com.dalderex.dalderex.ui.screens.dashboard.TrafficConverter
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansNameFormatter
import com.dalderex.dalderex.ui.screens.purchasableplans.PurchaseErrorMapper
import com.dalderex.dalderex.ui.theme.DaldeRexTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import kotlin.system.exitProcess

/**
 * Extends the generated Hilt base class and implements ActivityPermissionLoggerLauncherInterface,
 * so other code holding that interface can ask this activity to run a multi-permission request.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),
    ActivityPermissionLoggerLauncherInterface {

    @Inject
    lateinit var tracker: EventTracker

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var sdkRequester: SdkRequester

    @Inject
    lateinit var firebaseAppService: FirebaseAppService

    @Inject
    lateinit var plansNameFormatter: PlansNameFormatter

    @Inject
    lateinit var preferences: PreferencesRepository

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var subscriptionsRepository: SubscriptionsRepository

    @Inject
    lateinit var dashboardErrorMapper: DashboardErrorMapper

    /**
     * Lazy, so tracker and lifecycleScope are read on first use, after injection, not while the
     * activity object is being constructed.
     */
    private val gaReferrerKeeper: GAReferrerKeeper by lazy {
        GAReferrerKeeper(
            this,
            tracker,
            lifecycleScope,
        )
    }

    @Inject
    lateinit var gAdsApi: GAdsApi

    @Inject
    lateinit var purchasablePlanErrorMapper: PurchaseErrorMapper

    @Inject
    lateinit var trafficConverter: TrafficConverter

    @Inject
    lateinit var timeFormatter: TimeFormatter


    @Inject
    lateinit var screenFlowConfig: ScreenFlowConfig
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity reaches STARTED, which the Activity Result API requires. The callback only logs
     * whether the permission was granted.
     */
    private val pushNotificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            Timber.tag("LOG").i("notification permissions granted = $it")
        }

    /**
     * Starts the logging service on the application object only when every requested permission
     * comes back granted, so a partial grant starts nothing. The cast requires the Application
     * class to implement LoggingServiceInterface.
     */
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grantResults ->
        Log.d("LogManager", "requestPermissionLauncher result")
        // An empty result map (cancelled or interrupted request) does not count as granted.
        val allGranted = grantResults.isNotEmpty() && grantResults.all { it.value }
        (applicationContext as LoggingServiceInterface).apply {
            if (allGranted) {
                startLoggingService()
            }
        }
    }

    /**
     * The outcome is not returned here; it arrives later in the requestPermissionLauncher
     * callback.
     */
    override fun launchPermRequest(permissions: Array<String>) {
        Log.d("LogManager", "requestPermissionLauncher")
        requestPermissionLauncher.launch(permissions)
    }

    /**
     * Starts true and becomes true again after each onPause, so it also reads true between
     * creation and the first onResume.
     */
    var isInBackground = true
    override fun onResume() {
        isInBackground = false
        super.onResume()
    }

    override fun onPause() {
        isInBackground = true
        super.onPause()
    }

    /**
     * Created on first access and retained across configuration changes for this activity.
     */
    val dashboardViewModel: DashboardViewModel by viewModels()
    val locationsViewModel: LocationsViewModel by viewModels()
    val signInViewModel: SignInViewModel by viewModels()
    val signUpViewModel: SignUpViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        Timber.tag("remote").i("LorveNixVPNService bind service")
        // Binding on every start and unbinding on every stop keeps the pair balanced while the
        // activity moves between foreground and background without being destroyed.
        dashboardViewModel.bind()
    }

    override fun onStop() {
        super.onStop()
        Timber.tag("remote").i("LorveNixVPNService unbind")
        dashboardViewModel.unbind()
    }

    override fun onDestroy() {
        // Ad resources are released before the superclass tears the activity down.
        gAdsApi.releaseResourcesOnDestroy()
        super.onDestroy()

    }

    /**
     * The back click is tracked in both cases. While the navigator reports an open bottom sheet,
     * the default back handling runs. Otherwise, back becomes a navigation event, so the app's own
     * navigation decides where to go.
     */
    override fun onBackPressed() {
        Timber.tag("navi").i("onBackPressed")

        tracker.trackEvent(TypeEvent.ClickBackOnDevice)
        if (navigator.isBottomSheetOpen()) {
            Timber.tag("navi").i("isBottomSheetOpen")
            super.onBackPressed()
        } else {
            Timber.tag("navi").i("isBottomSheetOpen.false")
            navigator.navigateTo(Navigator.NavTarget.Back)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fixes the activity to portrait whatever the device rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Lets the content draw behind the system bars. The Compose UI then has to handle the
        // insets itself, and the system UI controller is passed down to MainContent.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        Timber.tag("LOG").i("point 4")
        setContent {
            val navController = rememberNavController()
            val systemUiController = rememberSystemUiController()
            // A constant key means the effect starts once when it enters the composition and does
            // not restart on recomposition.
            LaunchedEffect(key1 = "navigation") {
                startNavigation(this@MainActivity, navController,
                )
            }
            DaldeRexTheme {
                MainContent(
                    this@MainActivity,
                    navController,
                    systemUiController,
                )
            }
            Timber.tag("LOG").i("point 5")
        }
        Timber.tag("LOG").i("point 6")
        Timber.tag("LOG")
            .i("onCreate : intent:$intent \n data=${intent?.data} \n action=${intent.action} \n path=${intent?.data?.path}")

        // Runs off the main thread in lifecycleScope, so the work is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch(Dispatchers.Default) { handleDeeplink(intent) }

        initAdsAndAnalytics()
    }

    /**
     * Setup happens on IO. A signed-out user stops it before ads or analytics. A signed-in user
     * with ads shown gets ad initialization, and initGoogleAnalytics is passed as its completion
     * callback. A signed-in user without ads gets initGoogleAnalytics directly. For example,
     * signed in with showAdsByFlag false goes straight to analytics.
     */
    fun initAdsAndAnalytics() {
        lifecycleScope.launch(Dispatchers.IO) {

            Timber.tag("AdsLogic").d(" =>> initAdsAndAnalytics")
            // A throwing sign-in check counts as signed out, so an error skips ads and analytics
            // for this launch.
            val isLoggedIn = try {
                val signedIn = sdkRequester.isSignInRequest()

                Timber.tag("auth").e("loggedIn => $signedIn")
                signedIn
            } catch (ex: Throwable) {
                Timber.tag("auth").e("userInfo => $ex")
                false
            }
            Timber.tag("auth").e("isLoggedIn => $isLoggedIn")

            if (!isLoggedIn) {
                Timber.tag("AdsLogic").d(" =>> not isLoggedIn , stop init ads")
                return@launch
            }

            if (subscriptionsRepository.showAdsByFlag()) {
                val configAds = configProvider.getConfigAds()
                gAdsApi.initOnApplicationStart(this@MainActivity, configAds, testAdMode = false) {
                    initGoogleAnalytics()
                }


                testBonusDistribution(
                    iterations = 100_000,
                    bonusConfigs = configAds.listProbabilities
                )


                // Hands lifecycleScope to the ads API, so any work it launches in that scope ends
                // with this activity.
                gAdsApi.preCacheAds(
                    lifecycleScope,
                    this@MainActivity,
                    3,
                    3,
                )
            } else {
                initGoogleAnalytics()
            }

        }
    }

    /**
     * Waits three seconds on IO, then creates a tracker and reads referral info through
     * gaReferrerKeeper. Any throwable is logged, not rethrown.
     */
    private fun initGoogleAnalytics() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                delay(3000)
                val gAnalytics = GoogleAnalytics.getInstance(this@MainActivity)
                val gTracker = gAnalytics.newTracker("GA_TRACKING_ID")


                gaReferrerKeeper.getReferralInfo()
            } catch (exc: Throwable) {
                Timber.e(exc)
            }
        }
    }

    /**
     * Only logs the new intent. getIntent() keeps returning the original intent because setIntent
     * is not called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.tag("LOG").i("onNewIntent : intent:$intent  data=${intent.data}")
    }

    private suspend fun handleDeeplink(intent: Intent) {
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
     * versions do nothing. If the permission is granted, it is only logged. If it was never asked,
     * it is requested and the asked flag is stored. If it was asked before, it is requested again
     * only when the system says a rationale should be shown.
     */
    fun requestNotificationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Timber.tag("LOG").i("POST_NOTIFICATIONS = PERMISSION_GRANTED")
            } else {
                // Comparing with true treats a null stored value as not yet asked.
                if (preferences.notificationPermissionsAsked().get() == true) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        Timber.tag("LOG").i("shouldShowRequestPermissionRationale = true")
                    } else {

                        Timber.tag("LOG").i("shouldShowRequestPermissionRationale = false")
                    }
                } else {
                    Timber.tag("LOG").i("POST_NOTIFICATIONS = not granted will request")
                    pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    preferences.notificationPermissionsAsked().set(true)
                }

            }

        }
    }

    /**
     * Read from the config provider once, on first access, and then kept for this activity's
     * lifetime.
     */
    internal val links: Links by lazy {
        configProvider.getLinks()
    }

    /**
     * Starts the package's launch activity with CLEAR_TOP, finishes this activity and ends the
     * process with status 0. The next start therefore rebuilds all in-process state from scratch.
     */
    internal fun restartApplication() {
        // Генерируем Intent для старта первичной Activity
        val restartIntent: Intent? = getPackageManager()
            .getLaunchIntentForPackage(getPackageName())
        restartIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Стартуем Activity.
        startActivity(restartIntent)

        // Завершаем текущее приложение.
        finish()

        // Завершаем процесс.
        exitProcess(0)
    }
}
