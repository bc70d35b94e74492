/*
 * Each test builds a new AuthGraph and shows one or more sign-in screens backed by the same
 * SignInViewModel. It drives them through start.Screen and checks the screen text, the targets the
 * navigator recorded and the stored preferences. A random email per instance keeps accounts and
 * mailed codes from earlier runs out of the way. The After hook closes the graph so that
 * activities, the Firebase sign-in and the navigation collector do not leak into the next test.
 */
package com.dalderex.dalderex.ui.screens.auth.signin

import backend.TestBackend
import com.dalderex.dalderex.domain.Navigator.NavTarget
import com.dalderex.dalderex.ui.screens.auth.AuthGraph
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screen
import java.util.UUID

// Signing in on SignIn, SignInPassword and SignInOneTime as the user does, the screens sharing SignInViewModel.
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    private val graph = AuthGraph()
    private val email = "signin-${UUID.randomUUID()}@example.com"

    @After
    fun close() = graph.close()

    /**
     * The failure message carries the whole screen text, so a missing line shows what was
     * displayed instead.
     */
    private fun shows(text: String) = graph.waitUntil("shows \"$text\":\n${Screen.text()}") { text in Screen.text() }

    @Test
    fun theHubChecksTheEmailExplainsTheCodeAndLeadsOn() {
        graph.show { SignInScreen(graph.navigation, graph.signIn, graph.tracker, graph.firebaseAppService) }
        Screen.click("Sign in with password")
        shows("Enter your email")
        // user@ fails email validation, so the one-time code button shows the error and records no
        // navigation.
        Screen.type("Email", "user@")
        Screen.click("Sign in with a one-time code")
        shows("This email is not valid")
        assertFalse(graph.navigated.isNotEmpty())

        Screen.type("Email", "hub@example.com")
        Screen.click("Sign in with password")
        // With a valid email both buttons navigate, and the test waits for each target in turn.
        graph.waitForTarget(NavTarget.SignInPassword)
        Screen.click("Sign in with a one-time code")
        graph.waitForTarget(NavTarget.SignInOneTime)

        Screen.click("What is a one-time code?")
        shows("A one-time code is sent to your email")
        Screen.click("OK")
        graph.waitUntil("the dialog closes") { "A one-time code is sent" !in Screen.text() }

        Screen.click("Sign up")
        graph.waitForTarget(NavTarget.SignUp)
    }

    // The hub hands the e-mail on to the next screen.
    private fun fromTheHub(button: String) {
        graph.show { SignInScreen(graph.navigation, graph.signIn, graph.tracker, graph.firebaseAppService) }
        Screen.type("Email", email)
        Screen.click(button)
    }

    @Test
    fun aPasswordSignsInAWrongOneIsExplainedAndForgotLeadsToRestore() {
        // The account is created in Firebase with the right password and then signed out, so the
        // screen has to sign in by itself.
        runBlocking { graph.firebaseAppService.mainAuthFirebase.createUserWithEmailAndPassword(email, "secret123").await() }
        graph.firebaseAppService.mainAuthFirebase.signOut()
        fromTheHub("Sign in with password")
        // A second activity shows the password screen; sharing graph.signIn, it already holds the
        // email typed on the hub.
        graph.show { SignInWithPassword(graph.navigation, graph.signIn, graph.tracker, graph.firebaseAppService) }

        Screen.type("Password", "secret124")
        Screen.click("Sign in")
        shows("Wrong password.")
        // Restore navigates while the typed password stays in place, so the correct password can
        // be entered on the same screen afterwards.
        Screen.click("Restore")
        graph.waitForTarget(NavTarget.Restore)

        Screen.type("Password", "secret123")
        Screen.click("Sign in")
        graph.waitForTarget(NavTarget.Dashboard)
        assertEquals(email, graph.preferences.currentUser())
        // A successful password sign-in must also leave the requester reporting a sign-in request.
        assertTrue(runBlocking { graph.sdkRequester.isSignInRequest() })
    }

    @Test
    fun aMailedOneTimeCodeSignsInAfterAWrongOne() {
        fromTheHub("Sign in with a one-time code")
        graph.show { SignInWithOneTimeCode(graph.navigation, graph.signIn, graph.tracker, graph.firebaseAppService) }
        // Polls the backend's outbox until a six-digit code for this email appears, because the
        // screen requests it asynchronously.
        graph.waitUntil("the code is mailed") { runCatching { TestBackend.lastCodeTo(email) }.isSuccess }
        val code = TestBackend.lastCodeTo(email)

        // Resend is locked only once the countdown is running, so the test waits for remainTime to
        // exceed zero before tapping it.
        graph.waitUntil("the countdown runs") { graph.signIn.state.value.remainTime > 0 }
        Screen.click("Resend")
        shows("You can resend in ") // the dialog counts down the 60 s
        Screen.click("OK")
        // The last mailed code is still the first one, so the locked resend sent no new mail.
        assertEquals("resend is locked", code, TestBackend.lastCodeTo(email))

        // Picks six digits certain to differ from the real code: 000001 when the code is 000000,
        // otherwise 000000.
        Screen.type("One-time code", if (code == "000000") "000001" else "000000")
        Screen.click("Sign in")
        shows("The code is wrong.")
        Screen.type("One-time code", code)
        Screen.click("Sign in")
        graph.waitForTarget(NavTarget.Dashboard)
        assertEquals(email, graph.preferences.currentUser())
    }
}
