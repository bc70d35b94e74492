/*
 * Exercises SharedVpnService only through the IRemoteService interface taken from its onBind, with
 * TestBackend started before each test. Every remote call answers through a callback, which answer
 * turns into a blocking result. Service starts that the service requests are handed back to its
 * own controller by deliverStartedService. The listener's state changes are gathered in states and
 * matched by awaitState. All waiting goes through until, which keeps the main looper running so
 * that posted work and callbacks can happen.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import backend.TestBackend
import com.dorrotra.sdk.aidl.CommonStateListener
import com.dorrotra.sdk.aidl.IRemoteBooleanCallback
import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback
import com.dorrotra.sdk.aidl.IRemoteLoginCallback
import com.dorrotra.sdk.aidl.IRemoteService
import com.dorrotra.sdk.aidl.base.AidlCustomRequest
import com.dorrotra.sdk.aidl.base.AidlLoginResult
import com.dorrotra.sdk.aidl.base.AidlStatistics
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.CodeOfState
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.repo.LicensesException
import com.dorrotra.sdk.tunnelwraps.lorvenix.EngineAccountTest.Companion.FIREBASE_METHOD
import com.dorrotra.sdk.tunnelwraps.lorvenix.EngineAccountTest.Companion.idToken
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList

// The VPN service alone, through its binder as the UI's process gets it; the engine and the backend are stand-ins.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedVpnServiceTest {
    /**
     * A fresh address for each test instance, so no account made by another test can match it.
     */
    private val email = "user-${UUID.randomUUID()}@example.com"
    private val config = AidlWireConfig(emptyList(), "project", "3.0.3")
    /**
     * The listener may add to this list from another thread while the test thread reads it.
     */
    private val states = CopyOnWriteArrayList<CodeOfState>()
    private lateinit var controller: ServiceController<SharedVpnService>
    private lateinit var remote: IRemoteService

    @Before
    fun bind() {
        TestBackend.start()
        controller = Robolectric.buildService(SharedVpnService::class.java).create()
        // The intent carries the action that the service answers with this binder.
        remote = IRemoteService.Stub.asInterface(controller.get().onBind(Intent(SharedVpnService.VPN_SERVICE_ACTON)))
        remote.setStateListener(object : CommonStateListener.Stub() {
            override fun onChangeState(state: CodeOfState) { states += state }
            override fun onChangeStatistics(statistics: AidlStatistics) {}
        })
    }

    @Test
    fun answersWhetherSignedInAndSignsInAndOut() {
        assertFalse(isLoggedIn())
        assertEquals(email, signIn()!!.email)
        assertTrue(isLoggedIn())

        remote.logOut()
        assertFalse(isLoggedIn())
    }

    @Test
    fun startIsRefusedWithoutSignInAndRunsTheTunnelAfterIt() {
        remote.startIPR(config, Bundle())
        awaitState { it.exc is LicensesException.NoLorveNixLicenses }
        // A refused start must not ask Android to start any service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)

        signIn()
        remote.startIPR(config, Bundle().apply { putString("virtual_location", "de") })
        // The service's startService intent is only recorded by Robolectric until this call
        // delivers it.
        deliverStartedService(LorveNixVPNService.START_VPN_ACTION)
        awaitState { it.state == 2 }

        remote.stop(true)
        deliverStartedService(LorveNixVPNService.STOP_VPN_ACTION)
        awaitState { it.state == 3 }
    }

    @Test
    fun aStartWithATimeLimitStopsWhenTheLimitIsReached() {
        signIn()
        // The limit is 60 000 ms.
        remote.startIPR(config, Bundle().apply { putLong("Connection_Time_limit_key", 60_000) })
        deliverStartedService(LorveNixVPNService.START_VPN_ACTION)
        awaitState { it.state == 2 }

        // The main looper's clock moves 61 s, one second past the limit, so that any timer posted
        // there for the limit fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        awaitState { it.state == 3 }
    }

    @Test
    fun destroyingTheServiceEndsTheTunnel() {
        // Tunnel threads are found by name; the threads alive before this test are subtracted so
        // leftovers from other tests are not counted.
        fun tunnels() = Thread.getAllStackTraces().keys.filter { it.name == "lorvenix-tunnel" && it.isAlive }.toSet()
        val before = tunnels()
        signIn()
        remote.startIPR(config, Bundle())
        deliverStartedService(LorveNixVPNService.START_VPN_ACTION)
        awaitState { it.state == 2 }
        // singleOrNull keeps the poll going until exactly one new tunnel thread exists.
        val tunnel = until { (tunnels() - before).singleOrNull() }
        controller.destroy()
        // This is checked at once, with no waiting, so destroy must have ended the thread before
        // it returns.
        assertFalse(tunnel.isAlive)
    }

    @Test
    fun productsComeFromTheBackendAsItsJson() {
        signIn()
        val products = answer<AidlCustomRequest?> { f ->
            remote.getProducts(config, object : IRemoteCustomRequestCallback.Stub() {
                override fun onSuccess(result: AidlCustomRequest?) { f.complete(result) }
                override fun onError(throwable: RemoteThrowable?) { f.completeExceptionally(throwable!!.toThrowable()) }
            })
        }!!
        assertEquals(200L, products.status)
        assertEquals("application/json", products.headers)
        assertTrue(JSONArray(String(products.body)).length() > 0)
    }

    private fun signIn() = answer<AidlLoginResult?> {
        // The token expires an hour from now, counted in epoch seconds.
        remote.loginFirebase(config, FIREBASE_METHOD, idToken(email, now() + 3600), loginCallback(it))
    }

    private fun isLoggedIn() = answer<Boolean> { f ->
        remote.isLoggedIn(config, object : IRemoteBooleanCallback.Stub() {
            override fun onSuccess(result: Boolean) { f.complete(result) }
            override fun onError(throwable: RemoteThrowable?) { f.completeExceptionally(throwable!!.toThrowable()) }
        })
    }

    private fun loginCallback(f: CompletableFuture<AidlLoginResult?>) = object : IRemoteLoginCallback.Stub() {
        override fun onSuccess(result: AidlLoginResult?) { f.complete(result) }
        override fun onError(throwable: RemoteThrowable?) { f.completeExceptionally(throwable!!.toThrowable()) }
    }

    // Android's part: a service's startService reaches its onStartCommand.
    private fun deliverStartedService(action: String) {
        // The poll consumes the next started service, so each delivery takes one request in order.
        val intent = until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
        assertEquals(action, intent.action)
        controller.withIntent(intent).startCommand(0, 0)
    }

    /**
     * Only the most recent state is tested, so the match must still be the last state when a poll
     * runs.
     */
    private fun awaitState(match: (CodeOfState) -> Boolean) = until { states.lastOrNull()?.takeIf(match) }

    private fun <T> answer(call: (CompletableFuture<T>) -> Unit): T {
        val f = CompletableFuture<T>()
        call(f)
        // Waiting here instead of in a blocking get lets work posted to the main looper run, since
        // it only runs inside idle().
        until { f.takeIf { it.isDone } }
        // If the callback failed, get rethrows its error wrapped in an ExecutionException.
        return f.get()
    }

    // Runs the service's main thread until the value is there.
    private fun <T : Any> until(value: () -> T?): T {
        // A wall-clock limit of 20 s; each round idles the looper, tests the value, then sleeps 20
        // ms for background threads.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun now() = System.currentTimeMillis() / 1000
}
