/*
 * Runs the dashboard's user-facing jobs against a fresh DashboardGraph for each test. The jobs
 * covered are connecting through the captcha and the VPN consent, stopping, ads time that limits a
 * session, engine errors mapped to dialog text, the service notification's action, and the captcha
 * widget itself. A windowless Activity is passed wherever the dashboard needs a host. A user is
 * set up either with signIn, an ads user who sees the captcha, or with session(ads = false), who
 * sees none. The test then calls start and polls with until or awaitUi, which keep pumping the
 * looper and the service.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.BackendTextErrorMapper
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.screens.AutoSliderCaptcha
import com.dalderex.dalderex.ui.theme.DaldeRexTheme
import com.dorrotra.sdk.tunnelwraps.lorvenix.EventToLorveNix
import com.dorrotra.sdk.tunnelwraps.lorvenix.RoseSdkException
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.ExtVpnStats
import device.ShadowVpnServiceBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Screen
import java.nio.ByteBuffer

// The dashboard's jobs from its view model down to the VPN service and the engine stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardJobsTest {
    private val g = DashboardGraph()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).create().get() // no window: no frames
    private val captcha = g.captcha
    /**
     * Keeps the last navigation emission, so tests can check where the dashboard sent the user.
     */
    private val navigation = g.latest(g.navigator.sharedFlow)

    @Test
    fun connectPassesTheCaptchaAndConsentThenShowsTheConnectionAndDisconnects() {
        g.signIn()
        g.dashboard.adsRep.incrementFullTime(600_000)
        g.dashboard.dashboardVisible.value = true

        g.dashboard.start(activity)
        // Waits for the captcha only. At that point the UI must still be Idle: nothing connects
        // before the form is submitted.
        g.until { captcha.value?.takeIf { it.showCaptcha } }
        assertEquals(DashboardUi.Idle, g.dashboard.uiState.value)
        g.dashboard.formSubmitted()
        g.awaitUi { it == DashboardUi.Connected }
        // Exactly one consent activity was started and answered by pump.
        assertEquals(1, g.consentsAsked)
        val stats = g.until { g.dashboard.uiStats.value.stats as? ExtVpnStats.AVAIL }
        assertTrue(stats.connectionStartTs > 0)
        ShadowVpnServiceBuilder.established!!.deviceSide.write(ByteBuffer.wrap(ByteArray(100))) // a packet, which the node echoes
        // The node echoes the 100 bytes, so both tx and rx must reach 100.
        g.until { (g.dashboard.uiStats.value.stats as? ExtVpnStats.AVAIL)?.takeIf { it.tx == 100L && it.rx == 100L } }

        g.dashboard.stop(activity, userInitiated = true)
        g.awaitUi { it == DashboardUi.Idle }
    }

    @Test
    fun stopWhileConnectingLeavesTheTunnelDown() {
        g.session(ads = false)
        g.dashboard.start(activity)
        // Either state is accepted: with no captcha, the connection may already be up by the first
        // poll.
        g.awaitUi { it == DashboardUi.Connecting || it == DashboardUi.Connected }
        g.dashboard.forceStop()
        g.awaitUi { it == DashboardUi.Idle }
        // Thirty more pumps, each covering at least 100 ms of looper time, give late service
        // commands their chance. The tunnel must stay down both in the UI and in the interactor.
        repeat(30) { g.pump() }
        assertEquals(DashboardUi.Idle, g.dashboard.uiState.value)
        assertEquals(ExtVpnState.IDLE, g.vpn.currentCommonState())
    }

    @Test
    fun anAdsUserEarnsFreeTimeWhichLimitsTheConnection() {
        g.signIn()
        g.dashboard.dashboardVisible.value = true
        // no time left: Connect first shows an ad, then the guaranteed time is there and the bonus game follows
        g.dashboard.start(activity)
        // Polls the full time until it equals 900_000, the value expected once the ad has been
        // shown.
        g.until { g.dashboard.adsRep.getFullTime("test").takeIf { it == 900_000L } }
        // Either target counts as the next screen after the ad.
        g.until { navigation.value?.target?.takeIf { it == Navigator.NavTarget.TimeGameScreen || it == Navigator.NavTarget.PaywallFromAdsScreen } }
        assertEquals(null, captcha.value)

        // clearTime empties the earned time, then 5_000 is added, so the connection's limit must
        // be exactly 5_000.
        g.dashboard.clearTime()
        g.dashboard.adsRep.incrementFullTime(5_000)
        g.dashboard.start(activity)
        g.until { captcha.value?.takeIf { it.showCaptcha } }
        g.dashboard.formSubmitted()
        g.awaitUi { it == DashboardUi.Connected }
        assertEquals(5_000L, g.dashboard.dataStart!!.limit)
        // Waits until the time left counts down, strictly between 0 and 5_000, and checks that the
        // reward text beside it is filled.
        val shield = g.until { g.dashboard.uiConnectedTimeLeft.value.takeIf { it.vpnTimeLeft in 1 until 5_000 } }
        assertTrue(shield.maxRewardText.isNotEmpty())
        g.awaitUi { it == DashboardUi.Idle } // the service stops when the time is used up
    }

    @Test
    fun anAuthFailureOfTheEngineAsksToSignInAgain() {
        g.session(ads = false)
        connect()
        // Asks the engine to raise its forced auth error, using the event's code.
        g.dashboard.requestErrorCrash(EventToLorveNix.GET_FORCE_ERROR_AUTH.code)
        val auth = g.awaitUi { it is DashboardUi.Error } as DashboardUi.Error
        assertTrue(auth.throwable.cause is RoseSdkException.AuthException) // the dialog with Sign in and Support
        assertEquals(g.app.getString(R.string.rose_error_auth), mapper().mapError(auth.throwable))

        // With isPersist = false, followed by resetState, the error state is cleared; five pumps
        // let the service settle before Idle is checked.
        g.dashboard.stop(activity, isPersist = false)
        g.dashboard.resetState()
        repeat(5) { g.pump() }
        assertEquals(DashboardUi.Idle, g.dashboard.uiState.value)
    }

    @Test
    fun aSessionWithoutTheVpnLicenceIsRefused() {
        // The session has no ads and no VPN entitlement.
        g.session(ads = false, vpn = false)
        g.dashboard.start(activity)
        val error = g.awaitUi { it is DashboardUi.Error } as DashboardUi.Error
        assertEquals(g.app.getString(R.string.error_license_no_lorvenix), mapper().mapError(error.throwable))
        assertTrue(captcha.value?.showCaptcha != true) // no ads, no captcha
    }

    @Test
    fun theServicesNotificationStopsTheConnection() {
        g.session(ads = false)
        g.dashboard.start(activity)
        g.awaitUi { it == DashboardUi.Connected }
        // The foreground notification's first action is sent, as if the user tapped it.
        val notification = shadowOf(g.vpnService).lastForegroundNotification
        assertNotEquals(null, notification)
        notification.actions[0].actionIntent.send()
        g.awaitUi { it == DashboardUi.Idle }
    }

    @Test
    fun aMissedCaptchaSaysSo() {
        // Renders the captcha on its own in a ComponentActivity; the graph only supplies the
        // string it checks.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { DaldeRexTheme { AutoSliderCaptcha(onSuccess = {}, onFail = {}) } }
        shadowOf(Looper.getMainLooper()).idle()
        Screen.slide(0.1f) // the gap lies in the right half
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(Screen.text(), Screen.text().contains(g.app.getString(R.string.captcha_wrong_try_again)))
    }

    private fun mapper() = DashboardErrorMapper(g.app.resources, BackendTextErrorMapper(g.app.resources))

    /**
     * Used only after session(ads = false), where no captcha stands between start and Connected.
     */
    private fun connect() {
        g.dashboard.start(activity)
        g.awaitUi { it == DashboardUi.Connected }
    }
}
