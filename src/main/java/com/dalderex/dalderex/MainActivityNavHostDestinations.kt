/*
 * Binds each route of the main activity's navigation graph to its screen composable. Each screen
 * gets the activity's long-lived collaborators (shared view models, tracker, formatters, Firebase
 * service) plus view models from hiltViewModel() that belong to the current back stack entry.
 * Route arguments such as errorStr, emailStr, nextScreen and locationId are read from that entry
 * through entry(), and destination objects are called with it. Navigation itself runs outside
 * composition: startNavigation, forceToLoginEffect and signedOutToastEffect each build a handler
 * and run it with the caller's coroutine scope.
 */
package com.dalderex.dalderex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.auth.signin.SignInScreen
import com.dalderex.dalderex.ui.screens.auth.signin.SignInWithOneTimeCode
import com.dalderex.dalderex.ui.screens.auth.signin.SignInWithPassword
import com.dalderex.dalderex.ui.screens.auth.signup.SignUpScreen
import com.dalderex.dalderex.ui.screens.auth.signup.SignUpWithPasswordScreen
import com.dalderex.dalderex.ui.screens.dashboard.DashboardScreen
import com.dalderex.dalderex.ui.screens.dashboard.locations.direct.DirectLocationEditScreen
import com.dalderex.dalderex.ui.screens.datarequest.DataRequestScreen
import com.dalderex.dalderex.ui.screens.faq.FaqScreen
import com.dalderex.dalderex.ui.screens.killswitch.KillSwtichScreen
import com.dalderex.dalderex.ui.screens.onboarding.AnonymousOnboardingFlow
import com.dalderex.dalderex.ui.screens.paywall.PaywallFromAdsScreen
import com.dalderex.dalderex.ui.screens.paywall.PaywallFromAdsViewModel
import com.dalderex.dalderex.ui.screens.paywall.PurchasesView
import com.dalderex.dalderex.ui.screens.paywall.bonusgame.TimeGameView
import com.dalderex.dalderex.ui.screens.problem.ReportProblemScreen
import com.dalderex.dalderex.ui.screens.profile.ProfileScreen
import com.dalderex.dalderex.ui.screens.profile.ProfileViewModel
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansViewModel
import com.dalderex.dalderex.ui.screens.purchasableplans.PurchasablePlans
import com.dalderex.dalderex.ui.screens.purchasableplans.PurchaseRestoreFailedScreen
import com.dalderex.dalderex.ui.screens.purchasableplans.PurchaseSuccessScreen
import com.dalderex.dalderex.ui.screens.registrationcomplite.AccountCreated
import com.dalderex.dalderex.ui.screens.resetconfirmation.PasswordResetConfirmationScreen
import com.dalderex.dalderex.ui.screens.restore.ChangePasswordScreen
import com.dalderex.dalderex.ui.screens.restore.RestoreScreen
import com.dalderex.dalderex.ui.screens.settings.SettingsScreen
import com.dalderex.dalderex.ui.screens.social.SocialScreen
import com.dalderex.dalderex.ui.screens.web.WebScreen
import kotlinx.coroutines.CoroutineScope

/**
 * The activity's content: the navigation graph.
 */
@Composable
fun MainContent(activity: MainActivity, navController: NavHostController, systemUiController: SystemUiController) =
    MainActivityNavHostContent(activity, navController, systemUiController)

/**
 * Follows the Navigator's targets with the NavController for as long as the calling scope lives.
 */
suspend fun CoroutineScope.startNavigation(activity: MainActivity, navController: NavHostController) =
    NavTargetCollector(activity, navController)(this)

/**
 * The destinations of MainActivityNavHostContent, each joining its route to its screen. The NavHost composes each
 * with its NavBackStackEntry as the ViewModelStoreOwner: hiltViewModel() is scoped to it, and its arguments are read
 * from it.
 */
@Composable
private fun entry() = LocalViewModelStoreOwner.current as NavBackStackEntry

/**
 * Builds the handler from the view models, the activity and the two toast and login states, then
 * runs it with the caller's scope as its receiver.
 */
suspend fun CoroutineScope.forceToLoginEffect(
    mainActivityViewModel: MainActivityViewModel,
    activity: MainActivity,
    navigationViewModel: NavigationViewModel,
    showToastMessage: MutableState<Boolean>,
    forceToLoginScreen: State<Boolean>,
) = ForceLoginHandler(mainActivityViewModel, activity, navigationViewModel, showToastMessage, forceToLoginScreen)(this)

/**
 * Builds the toast handler from the flag and the activity, then runs it with the caller's scope as
 * its receiver.
 */
suspend fun CoroutineScope.signedOutToastEffect(showToastMessage: MutableState<Boolean>, activity: MainActivity) =
    SignedOutToastHandler(showToastMessage, activity)(this)

/**
 * The destination object is called with the current back stack entry. This must run inside a
 * NavHost destination, because elsewhere the cast in entry() throws.
 */
@Composable
fun splashScreen(activity: MainActivity) = SplashDestination(activity)(entry())

/**
 * The three sign-in routes share one signInViewModel held by the activity. That instance outlives
 * their back stack entries, unlike a view model from hiltViewModel().
 */
@Composable
fun signInScreen(systemUiController: SystemUiController, navigationViewModel: NavigationViewModel, activity: MainActivity) =
    SignInScreen(navigationViewModel, activity.signInViewModel, activity.tracker, activity.firebaseAppService)

@Composable
fun signInPasswordScreen(systemUiController: SystemUiController, navigationViewModel: NavigationViewModel, activity: MainActivity) =
    SignInWithPassword(navigationViewModel, activity.signInViewModel, activity.tracker, activity.firebaseAppService)

@Composable
fun signInOneTimeScreen(systemUiController: SystemUiController, navigationViewModel: NavigationViewModel, activity: MainActivity) =
    SignInWithOneTimeCode(navigationViewModel, activity.signInViewModel, activity.tracker, activity.firebaseAppService)

/**
 * The view model from hiltViewModel() belongs to this route's back stack entry and is cleared when
 * that entry is popped. Its type comes from RestoreScreen's parameter.
 */
@Composable
fun restoreScreen(navigationViewModel: NavigationViewModel, activity: MainActivity) =
    RestoreScreen(navigationViewModel, hiltViewModel(), activity.tracker)

@Composable
fun changePasswordScreen(navigationViewModel: NavigationViewModel, activity: MainActivity) =
    ChangePasswordScreen(navigationViewModel, hiltViewModel(), activity.tracker)

@Composable
fun dataRequestScreen(systemUiController: SystemUiController, navigationViewModel: NavigationViewModel) =
    DataRequestScreen(hiltViewModel(), navigationViewModel)

/**
 * The address comes from the activity's links. The privacy and terms routes reuse one WebScreen
 * composable with different addresses.
 */
@Composable
fun privacyPolicyScreen(activity: MainActivity, navigationViewModel: NavigationViewModel) =
    WebScreen(activity.links.privacyPolicy, navigationViewModel = navigationViewModel)

@Composable
fun termsOfServiceScreen(activity: MainActivity, navigationViewModel: NavigationViewModel) =
    WebScreen(activity.links.termOfService, navigationViewModel = navigationViewModel)

/**
 * RegisterDoneDestination is built from the view model and the activity, then called with this
 * route's back stack entry.
 */
@Composable
fun registerDoneWithoutVerificationScreen(navigationViewModel: NavigationViewModel, activity: MainActivity) =
    RegisterDoneDestination(navigationViewModel, activity)(entry())

@Composable
fun purchaseSuccessScreen(navigationViewModel: NavigationViewModel, profileViewModel: ProfileViewModel, activity: MainActivity) =
    PurchaseSuccessDestination(navigationViewModel, profileViewModel, activity)(entry())

@Composable
fun purchasesRestoreSuccessScreen(navigationViewModel: NavigationViewModel, profileViewModel: ProfileViewModel, activity: MainActivity) =
    PurchaseRestoreSuccessDestination(navigationViewModel, profileViewModel, activity)(entry())

/**
 * errorStr is null when the entry has no arguments or none under that key. The screen then looks
 * the same as the route below, which passes no error.
 */
@Composable
fun purchasesRestoreFailedWithErrorScreen(
    navigationViewModel: NavigationViewModel,
    profileViewModel: ProfileViewModel,
    plansViewModel: PlansViewModel,
    activity: MainActivity,
) = PurchaseRestoreFailedScreen(
    entry().arguments?.getString("errorStr"), navigationViewModel, profileViewModel, plansViewModel,
    activity.purchasablePlanErrorMapper, activity.tracker,
)

/**
 * Shows the same screen as the route above, always with a null error.
 */
@Composable
fun purchasesRestoreFailedScreen(
    navigationViewModel: NavigationViewModel,
    profileViewModel: ProfileViewModel,
    plansViewModel: PlansViewModel,
    activity: MainActivity,
) = PurchaseRestoreFailedScreen(
    null, navigationViewModel, profileViewModel, plansViewModel, activity.purchasablePlanErrorMapper, activity.tracker,
)

// The second registrations of the purchase routes: the NavHost keeps the later one of a route.
@Composable
fun purchaseSuccessScreenAlt(navigationViewModel: NavigationViewModel, activity: MainActivity) =
    PurchaseSuccessScreen(navigationViewModel, hiltViewModel(), activity.tracker)

/**
 * purchaseSuccessScreenAlt builds its screen directly with a fresh hiltViewModel(). This Alt and
 * the next two instead call the first registrations, so both registrations of each of these routes
 * show the same content.
 */
@Composable
fun purchasesRestoreSuccessScreenAlt(navigationViewModel: NavigationViewModel, profileViewModel: ProfileViewModel, activity: MainActivity) =
    purchasesRestoreSuccessScreen(navigationViewModel, profileViewModel, activity)

@Composable
fun purchasesRestoreFailedWithErrorScreenAlt(
    navigationViewModel: NavigationViewModel,
    profileViewModel: ProfileViewModel,
    plansViewModel: PlansViewModel,
    activity: MainActivity,
) = purchasesRestoreFailedWithErrorScreen(navigationViewModel, profileViewModel, plansViewModel, activity)

@Composable
fun purchasesRestoreFailedScreenAlt(
    navigationViewModel: NavigationViewModel,
    profileViewModel: ProfileViewModel,
    plansViewModel: PlansViewModel,
    activity: MainActivity,
) = purchasesRestoreFailedScreen(navigationViewModel, profileViewModel, plansViewModel, activity)

// Reached after sign-up with a verified e-mail: its button leads on to the Dashboard while signed in.
@Composable
fun accountCreatedScreen(navigationViewModel: NavigationViewModel, activity: MainActivity) = AccountCreated(
    navigationViewModel, activity.screenFlowConfig, activity.tracker,
    activity.firebaseAppService.mainAuthFirebase.currentUser?.isEmailVerified ?: false,
)

/**
 * emailStr is null when the route has no argument by that name. The screen gets it unchanged.
 */
@Composable
fun passwordResetCompleteScreen(activity: MainActivity) =
    PasswordResetConfirmationScreen(entry().arguments?.getString("emailStr"), hiltViewModel(), activity.tracker)

/**
 * Sign-up takes the activity's signUpViewModel and also its signInViewModel, the same instance the
 * sign-in routes use.
 */
@Composable
fun signUpScreen(navigationViewModel: NavigationViewModel, activity: MainActivity) = SignUpScreen(
    navigationViewModel, activity.signUpViewModel, activity.signInViewModel, activity.tracker, activity.firebaseAppService,
)

@Composable
fun signUpPasswordScreen(navigationViewModel: NavigationViewModel, activity: MainActivity) =
    SignUpWithPasswordScreen(navigationViewModel, activity.signUpViewModel, activity.tracker, activity.firebaseAppService)

/**
 * Both hiltViewModel() calls get their types from the parameters they fill, and both belong to the
 * dashboard's entry. dashboardViewModel and locationsViewModel are the activity's instances, also
 * given to the social, profile, plans, settings, report and kill-switch routes and to the location
 * editors.
 */
@Composable
fun dashboardScreen(systemUiController: SystemUiController, activity: MainActivity, navigationViewModel: NavigationViewModel) =
    DashboardScreen(
        activity.timeFormatter, activity.trafficConverter, activity.tracker, activity.dashboardViewModel, hiltViewModel(),
        navigationViewModel, activity.locationsViewModel, activity.dashboardErrorMapper, hiltViewModel(),
    )

@Composable
fun socialScreen(activity: MainActivity, navigationViewModel: NavigationViewModel) =
    SocialScreen(activity.dashboardViewModel, activity.screenFlowConfig, navigationViewModel, activity.tracker)

@Composable
fun profileScreen(activity: MainActivity, navigationViewModel: NavigationViewModel) =
    ProfileScreen(activity.dashboardViewModel, navigationViewModel, hiltViewModel(), activity.tracker)

/**
 * PlansViewModel and ProfileViewModel come from the caller, not from hiltViewModel(). So the
 * caller decides whether the purchases, plans and restore routes share one instance.
 */
@Composable
fun purchasesScreen(activity: MainActivity, plansViewModel: PlansViewModel, navigationViewModel: NavigationViewModel, profileViewModel: ProfileViewModel) =
    PurchasesView(
        hiltViewModel(), plansViewModel, navigationViewModel, hiltViewModel(), profileViewModel,
        activity.purchasablePlanErrorMapper, activity.tracker, activity.screenFlowConfig,
    )

/**
 * The view model belongs to this entry, so the same instance survives recomposition. nextScreen is
 * written on every composition from the route argument, null when that argument is absent, before
 * the screen reads the model.
 */
@Composable
fun paywallFromAdsScreen(activity: MainActivity) {
    val model: PaywallFromAdsViewModel = hiltViewModel()
    model.nextScreen = entry().arguments?.getString("nextScreen")
    PaywallFromAdsScreen(model, activity.tracker)
}

@Composable
fun timeGameScreen(activity: MainActivity) = TimeGameView(hiltViewModel(), activity.tracker)

@Composable
fun purchasesPlansScreen(activity: MainActivity, navigationViewModel: NavigationViewModel, plansViewModel: PlansViewModel) =
    PurchasablePlans(
        activity.dashboardViewModel, navigationViewModel, plansViewModel, activity.plansNameFormatter, hiltViewModel(),
        activity.purchasablePlanErrorMapper, activity.configProvider, activity.tracker, activity.screenFlowConfig, activity.resources,
    )

@Composable
fun settingsScreen(activity: MainActivity, navigationViewModel: NavigationViewModel) =
    SettingsScreen(activity.dashboardViewModel, navigationViewModel, hiltViewModel(), activity.tracker)

@Composable
fun faqScreen(activity: MainActivity, navigationViewModel: NavigationViewModel) =
    FaqScreen(navigationViewModel, hiltViewModel(), activity.tracker)

@Composable
fun loggerScreen() = loggerDestination(entry())

@Composable
fun reportProblemScreen(activity: MainActivity, navigationViewModel: NavigationViewModel) =
    ReportProblemScreen(activity.dashboardViewModel, navigationViewModel, hiltViewModel(), activity.tracker)

/**
 * The kill-switch details get no view model of their own, only the activity's shared
 * dashboardViewModel.
 */
@Composable
fun killSwitchDetailScreen(activity: MainActivity, navigationViewModel: NavigationViewModel) =
    KillSwtichScreen(activity.dashboardViewModel, navigationViewModel, activity.tracker)

/**
 * The settings screen's restart action calls activity.restartApplication().
 */
@Composable
fun appodealSettingsScreen(activity: MainActivity) = activity.gAdsApi.AdsSettingsScreen { activity.restartApplication() }

/**
 * A null id opens the editor for a new location. Finishing pops back through the activity's
 * navigator.
 */
@Composable
fun directLocationAddScreen(activity: MainActivity) =
    DirectLocationEditScreen(null, { activity.navigator.navigateTo(Navigator.NavTarget.Back) }, locationsViewModel = activity.locationsViewModel)

/**
 * locationId is read from the route. If it is missing the editor receives null, the same as the
 * add route.
 */
@Composable
fun directLocationEditScreen(activity: MainActivity) = DirectLocationEditScreen(
    entry().arguments?.getString("locationId"), { activity.navigator.navigateTo(Navigator.NavTarget.Back) },
    locationsViewModel = activity.locationsViewModel,
)

// Once shown, the splash decides again where to go (sign-in or dashboard).
@Composable
fun onboardingScreen(activity: MainActivity) = AnonymousOnboardingFlow(
    onFinished = { activity.navigator.navigateTo(Navigator.NavTarget.ROUTE_SPLASH) },
    onboardingViewModel = hiltViewModel(),
)
