package com.dalderex.dalderex.ui.screens.auth.signin

import com.dalderex.dalderex.domain.Navigator.NavTarget
import com.dalderex.dalderex.ui.screens.auth.AuthGraph
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screen

// The sign-in hub (SignIn) as the user sees it.
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    private val graph = AuthGraph()

    @After
    fun close() = graph.close()

    private fun shows(text: String) = graph.waitUntil("shows \"$text\":\n${Screen.text()}") { text in Screen.text() }

    @Test
    fun theHubChecksTheEmailExplainsTheCodeAndLeadsOn() {
        graph.show { SignInScreen(graph.navigation, graph.signIn, graph.tracker, graph.firebaseAppService) }
        Screen.click("Sign in with password")
        shows("Enter your email")
        Screen.type("Email", "user@")
        Screen.click("Sign in with a one-time code")
        shows("This email is not valid")
        assertFalse(graph.navigated.isNotEmpty())

        Screen.type("Email", "hub@example.com")
        Screen.click("Sign in with password")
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
}
