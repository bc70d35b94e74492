/*
 * Builds the app's single navigation graph and runs two app-wide effects around it. The composable
 * obtains four view models once, outside the graph, and passes them into many destinations, so
 * those screens share one instance of each. A LiveData flag from the main view model drives a
 * forced return to login, which can raise a local flag that in turn drives a signed-out toast.
 * Every route string registered here must match the strings callers navigate with, including the
 * argument segments.
 */
package com.dalderex.dalderex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.accompanist.systemuicontroller.SystemUiController
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.profile.ProfileViewModel
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansViewModel
import java.lang.ref.WeakReference

/**
 * Takes the activity, controller and system UI controller from its caller and passes them to the
 * screen functions. It holds no navigation logic of its own beyond the route table.
 */
@Composable
fun MainActivityNavHostContent(
    activity: MainActivity,
    navController: NavHostController,
    systemUiController: SystemUiController,
) {
    // hiltViewModel() is called outside NavHost, so these resolve against the enclosing
    // ViewModelStoreOwner rather than a back stack entry. That is why one instance can be shared
    // by every destination that receives it.
    val navigationViewModel: NavigationViewModel = hiltViewModel()
    val mainActivityViewModel: MainActivityViewModel = hiltViewModel()
    val plansViewModel: PlansViewModel = hiltViewModel()
    val profileViewModel: ProfileViewModel = hiltViewModel()
    // This runs on every recomposition of this composable, not once. The WeakReference lets the
    // view model reach the activity without keeping it from being collected.
    activity.dashboardViewModel.setActivity(WeakReference(activity))
    // This reads false until the LiveData emits. A later emission of the same value does not
    // change the effect key below.
    val forceToLoginScreen = mainActivityViewModel.forceToLoginScreenState.observeAsState(false)
    // remember keeps this flag across recompositions but not across the activity being recreated.
    val showSignedOutToast = remember {
        mutableStateOf(false)
    }
    // The effects receive the state holders so they can read and update the current values.
    LaunchedEffect(forceToLoginScreen.value) {
        // When the key changes, the previous coroutine is cancelled before this one starts. The
        // first composition also runs it once with the initial false value.
        forceToLoginEffect(mainActivityViewModel, activity, navigationViewModel, showSignedOutToast, forceToLoginScreen)
    }

    // Restarts whenever the toast flag flips, including when the login effect sets it.
    LaunchedEffect(showSignedOutToast.value) {
        signedOutToastEffect(showSignedOutToast, activity)
    }

    // The start destination must be one of the routes registered below, or the graph cannot be
    // built.
    NavHost(
        navController = navController,
        startDestination = "ROUTE_SPLASH",
    ) {
        // Each composable call maps an exact route string to a screen. The lambdas ignore the back
        // stack entry they receive.
        composable(
            route = "ROUTE_SPLASH",
        ) { splashScreen(activity) }

        composable(
            route = "SignIn",
        ) { signInScreen(systemUiController, navigationViewModel, activity) }

        composable(
            route = "SignInPassword",
        ) { signInPasswordScreen(systemUiController, navigationViewModel, activity) }

        composable(
            route = "SignInOneTime",
        ) { signInOneTimeScreen(systemUiController, navigationViewModel, activity) }

        composable(
            route = "Restore",
        ) { restoreScreen(navigationViewModel, activity) }

        composable(
            route = "ChangePassword",
        ) { changePasswordScreen(navigationViewModel, activity) }

        composable(
            route = "DataRequest",
        ) { dataRequestScreen(systemUiController, navigationViewModel) }

        composable(
            route = "PrivacyPolicy",
        ) { privacyPolicyScreen(activity, navigationViewModel) }

        composable(
            route = "TermsOfService",
        ) { termsOfServiceScreen(activity, navigationViewModel) }

        composable(
            route = "RegisterDoneWithoutVerification",
        ) { registerDoneWithoutVerificationScreen(navigationViewModel, activity) }

        composable(
            route = "PurchaseSuccessScreen",
        ) { purchaseSuccessScreen(navigationViewModel, profileViewModel, activity) }

        composable(
            route = "PurchasesRestoreSuccess",
        ) { purchasesRestoreSuccessScreen(navigationViewModel, profileViewModel, activity) }

        // The {errorStr} placeholder matches one path segment. For example, navigating to
        // "PurchasesRestoreFailed/timeout" selects this entry with errorStr = "timeout". The bare
        // route below only matches when no segment follows.
        composable(
            route = "PurchasesRestoreFailed/{errorStr}",
            arguments = listOf(
                navArgument("errorStr") { type = NavType.StringType },
            ),
        ) {
            purchasesRestoreFailedWithErrorScreen(
                navigationViewModel,
                profileViewModel,
                plansViewModel,
                activity,
            )
        }

        composable(
            route = "PurchasesRestoreFailed",
        ) {
            purchasesRestoreFailedScreen(navigationViewModel, profileViewModel, plansViewModel, activity)
        }

        composable(
            route = "PurchaseSuccessScreen",
        ) { purchaseSuccessScreenAlt(navigationViewModel, activity) }

        composable(
            route = "PurchasesRestoreSuccess",
        ) { purchasesRestoreSuccessScreenAlt(navigationViewModel, profileViewModel, activity) }

        composable(
            route = "PurchasesRestoreFailed/{errorStr}",
            arguments = listOf(
                navArgument("errorStr") { type = NavType.StringType },
            ),
        ) {
            purchasesRestoreFailedWithErrorScreenAlt(
                navigationViewModel,
                profileViewModel,
                plansViewModel,
                activity,
            )
        }

        composable(
            route = "PurchasesRestoreFailed",
        ) {
            purchasesRestoreFailedScreenAlt(navigationViewModel, profileViewModel, plansViewModel, activity)
        }

        composable(
            route = "AccountCreated",
        ) { accountCreatedScreen(navigationViewModel, activity) }

        // Callers append the value as a path segment. For example, "PasswordResetComplete/xyz"
        // yields emailStr = "xyz".
        composable(
            route = "PasswordResetComplete/{emailStr}",
            arguments = listOf(
                navArgument("emailStr") { type = NavType.StringType },
            ),
        ) { passwordResetCompleteScreen(activity) }

        composable(
            route = "SignUp",
        ) { signUpScreen(navigationViewModel, activity) }

        composable(
            route = "SignUpPassword",
        ) { signUpPasswordScreen(navigationViewModel, activity) }

        composable(
            route = "Dashboard",
        ) { dashboardScreen(systemUiController, activity, navigationViewModel) }

        composable(
            route = "Social",
        ) { socialScreen(activity, navigationViewModel) }

        composable(
            route = "Profile",
        ) { profileScreen(activity, navigationViewModel) }

        composable(
            route = "Purchases",
        ) { purchasesScreen(activity, plansViewModel, navigationViewModel, profileViewModel) }

        // The next destination travels as a plain string argument. Any slash inside it would have
        // to be encoded, or the route would not match.
        composable(
            route = "PaywallFromAdsScreen/{nextScreen}",
            arguments = listOf(
                navArgument("nextScreen") { type = NavType.StringType },
            ),
        ) { paywallFromAdsScreen(activity) }

        composable(
            route = "TimeGameScreen",
        ) { timeGameScreen(activity) }

        composable(
            route = "PurchasesPlans",
        ) { purchasesPlansScreen(activity, navigationViewModel, plansViewModel) }

        composable(
            route = "Settings",
        ) { settingsScreen(activity, navigationViewModel) }

        composable(
            route = "Faq",
        ) { faqScreen(activity, navigationViewModel) }

        // This is the only destination that receives no shared objects at all.
        composable(
            route = "LoggerScreen",
        ) { loggerScreen() }

        composable(
            route = "ReportProblem",
        ) { reportProblemScreen(activity, navigationViewModel) }

        composable(
            route = "KillSwitchDetail",
        ) { killSwitchDetailScreen(activity, navigationViewModel) }

        composable(
            route = "AppodealSettings",
        ) { appodealSettingsScreen(activity) }

        composable(
            route = "DirectLocationAdd",
        ) { directLocationAddScreen(activity) }

        // The prefix comes from string interpolation of Navigator.NavTarget.DirectLocationEdit, so
        // callers must build the same text. With StringType, "…/42" yields locationId as the
        // string "42", not a number.
        composable(
            route = "${Navigator.NavTarget.DirectLocationEdit}/{locationId}",
            arguments = listOf(
                navArgument("locationId") { type = NavType.StringType },
            ),
        ) { directLocationEditScreen(activity) }

        // Last entry in the graph. Adding a route means adding a composable call here with the
        // exact string callers use.
        composable(
            route = "Onboarding",
        ) { onboardingScreen(activity) }
    }
}
