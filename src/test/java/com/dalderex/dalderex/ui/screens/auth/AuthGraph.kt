/*
 * Wires the sign-in view models by hand for Robolectric tests and offers helpers to render
 * screens, wait for results and clean up. The shared objects, such as sdkRequester,
 * firebaseAppService, preferences, navigator and tracker, are created once per instance. Each view
 * model is built lazily on first use, so a test builds only the screens it touches. A coroutine
 * started at construction copies every Navigator emission into navigated, which waitForTarget
 * polls. close must run after each test to tear down the shown activities, sign out and cancel
 * that collector.
 */
package com.dalderex.dalderex.ui.screens.auth

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.dalderex.dalderex.DaldeRexScreenFlowConfig
import com.dalderex.dalderex.R
import com.dalderex.dalderex.data.repository.FirebaseAuthRepositoryImpl
import com.dalderex.dalderex.data.repository.GoogleAuthRepositoryImpl
import com.dalderex.dalderex.data.service.FirebaseAppServiceImpl
import com.dalderex.dalderex.di.DataStorePersistentStorage
import com.dalderex.dalderex.domain.BackendTextErrorMapper
import com.dalderex.dalderex.domain.DomainGraph
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCaseImpl
import com.dalderex.dalderex.domain.usecase.GoogleSignInUseCaseImpl
import com.dalderex.dalderex.domain.usecase.ResetUserUseCaseImpl
import com.dalderex.dalderex.domain.usecase.SignInOneTimeUseCaseImpl
import com.dalderex.dalderex.domain.usecase.SignInUseCaseImpl
import com.dalderex.dalderex.domain.usecase.SignUpUseCaseImpl
import com.dalderex.dalderex.domain.usecase.validator.email.ValidateEmailImpl
import com.dalderex.dalderex.domain.usecase.validator.password.ValidatePasswordImpl
import com.dalderex.dalderex.domain.usecase.validator.password.match.ValidateMatchPasswordsImpl
import com.dalderex.dalderex.trackers.DaldeRexTracker
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.auth.base.FriendlyErrorMapper
import com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel
import com.dalderex.dalderex.ui.screens.auth.signup.SignUpViewModel
import com.dalderex.dalderex.ui.screens.onboarding.OnboardingViewModel
import com.dalderex.dalderex.ui.screens.resetconfirmation.ResetConfirmationViewModel
import com.dalderex.dalderex.ui.screens.restore.RestoreViewModel
import com.dalderex.dalderex.ui.theme.DaldeRexTheme
import com.privenex.domain.repo.PreferencesRepository
import com.privenex.domain.repo.UserPrefRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import org.robolectric.Shadows.shadowOf

// The sign-in screens' view models joined as the Hilt component joins them (DaggerDaldeRexApp_HiltComponents_SingletonC:
// DataModule's Firebase repositories, ViewModelModule's use cases and validators), on the Firebase stand-in, the engine
// stand-in of this process and the backend stand-in. navigated lists the Navigator's targets; show() puts a screen on
// show, for start.Screen to read and drive.
class AuthGraph {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Building this also starts the backend and installs a fresh engine host, because
     * DomainGraph.sdkRequester does both on every call.
     */
    val sdkRequester = DomainGraph.sdkRequester(app)
    val firebaseAppService = FirebaseAppServiceImpl(app)
    private val authRepository = FirebaseAuthRepositoryImpl(firebaseAppService, sdkRequester)
    /**
     * Lazy because it reads preferences, which is declared below it; an eager initialiser would
     * run while preferences was still null.
     */
    private val googleUseCase by lazy { GoogleSignInUseCaseImpl(GoogleAuthRepositoryImpl(firebaseAppService, sdkRequester), preferences) }
    val preferences = PreferencesRepository(DataStorePersistentStorage(app))
    val navigator = Navigator()
    val tracker = DaldeRexTracker(app)
    /**
     * Read once from resources and passed to the sign-in and sign-up view models as their fallback
     * message.
     */
    private val defaultError = app.getString(R.string.general_error)
    /**
     * A function rather than a field, so each view model gets a mapper instance of its own.
     */
    private fun errors() = FriendlyErrorMapper(app, BackendTextErrorMapper(app.resources))

    val signIn by lazy {
        SignInViewModel(
            defaultError, ValidateEmailImpl(), ValidatePasswordImpl(),
            SignInUseCaseImpl(authRepository, GetUserInfoUseCaseImpl(firebaseAppService, sdkRequester), preferences, UserPrefRepository(preferences)),
            SignInOneTimeUseCaseImpl(authRepository, preferences), googleUseCase, sdkRequester, navigator,
            DaldeRexScreenFlowConfig(GetUserInfoUseCaseImpl(firebaseAppService, sdkRequester)), errors(),
        )
    }
    val signUp by lazy {
        SignUpViewModel(
            defaultError, ValidateEmailImpl(), ValidatePasswordImpl(), ValidateMatchPasswordsImpl(),
            SignUpUseCaseImpl(authRepository), googleUseCase, sdkRequester, errors(), tracker,
        )
    }
    val restore by lazy { RestoreViewModel(ValidateEmailImpl(), ResetUserUseCaseImpl(authRepository), errors(), tracker) }
    val resetConfirmation by lazy { ResetConfirmationViewModel(navigator, sdkRequester) }
    val onboarding by lazy { OnboardingViewModel(preferences) }
    val navigation by lazy { NavigationViewModel(navigator, tracker) }

    /**
     * Appended to by the collector coroutine and read by test code, so both sides lock on the list
     * itself.
     */
    val navigated = mutableListOf<Navigator.NavTargetExt>()
    /**
     * Unconfined starts the collector on the constructing thread up to its first suspension, so it
     * is already collecting before the constructor returns. SupervisorJob keeps a failing child
     * from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined).also { s ->
        s.launch { navigator.sharedFlow.collect { synchronized(navigated) { navigated += it } } }
    }

    /** Runs the main thread, frame by frame, until [done] holds (the view models work on it and on IO threads). */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Gives up after 20 s of wall-clock time, after which the final assertion fails with what
        // as its message.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass advances the main looper by 16 ms, then sleeps 5 ms so that work on IO
            // threads can post its results back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) // a frame
            Thread.sleep(5)
        }
        // Checked once more after the loop, so a condition that became true during the last pass
        // still passes.
        assertTrue(what, done())
    }

    fun waitForTarget(target: Navigator.NavTarget) = waitUntil("navigates to $target") {
        synchronized(navigated) { navigated.any { it.target == target } }
    }

    /**
     * Every controller made by show is kept so close can take each activity through pause, stop
     * and destroy.
     */
    private val shown = mutableListOf<ActivityController<ComponentActivity>>()

    /** Shows [content] in an activity, in the app's theme, as MainActivity shows a destination of the NavHost. */
    fun show(content: @Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().also { shown += it }.get().also {
            // The content is wrapped in DaldeRexTheme so colours and typography match the app.
            it.setContent { DaldeRexTheme(content = content) }
            // One frame is advanced so the first composition has run before the caller queries the
            // screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }

    fun close() {
        // Activities are torn down in the order they were shown.
        shown.forEach { it.pause().stop().destroy() }
        // Compose's frame clock outlives the test: let the frames it asked for run before the looper is reset
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        firebaseAppService.mainAuthFirebase.signOut() // the Firebase stand-in's accounts outlive the test too
        // Cancelled last, after the teardown frames have run, which stops the navigation
        // collector.
        scope.cancel()
    }
}
