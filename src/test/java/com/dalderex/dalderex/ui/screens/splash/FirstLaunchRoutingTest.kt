package com.dalderex.dalderex.ui.screens.splash

import android.os.Looper
import com.dalderex.dalderex.DaldeRexScreenFlowConfig
import com.dalderex.dalderex.domain.DomainGraph
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.Navigator.NavTarget
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase
import com.dalderex.dalderex.ui.screens.onboarding.OnboardingViewModel
import com.dalderex.dalderex.ui.screens.purchasableplans.MemoryStorage
import com.privenex.domain.repo.PreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Where the splash sends the user on start: the onboarding first, then sign-in until someone signs in.
@RunWith(RobolectricTestRunner::class)
class FirstLaunchRoutingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sdkRequester = DomainGraph.sdkRequester(app)
    private val preferences = PreferencesRepository(MemoryStorage())

    @Test
    fun aFreshInstallGoesToOnboardingThenToSignInThenSignedInToTheDashboard() {
        assertEquals(NavTarget.Onboarding, route())
        OnboardingViewModel(preferences).setShown()
        assertEquals(NavTarget.SignIn, route())
        runBlocking { DomainGraph.signInWithCode(sdkRequester, "first-launch@example.com") }
        assertEquals(NavTarget.Dashboard, route())
    }

    @Test
    fun theSplashCollectedAgainNavigatesOnce() {
        assertEquals(NavTarget.Onboarding, route(collectors = 2))
    }

    // A start: the splash's screen collects its state (a recreated screen collects it again), and its view model navigates.
    private fun route(collectors: Int = 1): NavTarget {
        val navigator = Navigator()
        val targets = mutableListOf<NavTarget>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { navigator.sharedFlow.collect { targets += it.target } }
        // The flavour's screen flow (ScreenFlowModule's for DaldeRex); the routing reads none of the account's info.
        val screenFlow = DaldeRexScreenFlowConfig(object : GetUserInfoUseCase {
            override suspend fun invoke() = sdkRequester.getUserInfo()
        })
        val splash = SplashViewModel(navigator, preferences, screenFlow, sdkRequester)
        repeat(collectors) { runBlocking { splash.uiState.collect() } }
        val end = System.currentTimeMillis() + 20_000
        while (targets.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        Thread.sleep(500) // a second navigation would be here by now
        shadowOf(Looper.getMainLooper()).idle()
        watch.cancel()
        return targets.single()
    }
}
