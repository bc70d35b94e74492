package com.dalderex.dalderex.ui.screens.restore

import backend.TestBackend
import com.dalderex.dalderex.domain.Navigator.NavTarget
import com.dalderex.dalderex.ui.screens.auth.AuthGraph
import com.dalderex.dalderex.ui.screens.resetconfirmation.PasswordResetConfirmationScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screen
import java.util.UUID

// Restore (from SignInPassword) and ChangePassword (from Profile): the backend mails a restore link and
// PasswordResetComplete leads on to SignIn or, signed in, to the Dashboard.
@RunWith(RobolectricTestRunner::class)
class RestoreScreenTest {
    private val graph = AuthGraph()
    private val email = "restore-${UUID.randomUUID()}@example.com"

    @After
    fun close() = graph.close()

    private fun shows(text: String) = graph.waitUntil("shows \"$text\":\n${Screen.text()}") { text in Screen.text() }

    // Next on the form, then the confirmation's Next.
    private fun restore(then: NavTarget) {
        graph.navigated.clear()
        Screen.type("Email", email)
        Screen.click("Next")
        graph.waitForTarget(NavTarget.PasswordResetComplete)
        assertEquals(email, graph.navigated.last().arg)
        assertTrue(TestBackend.lastMailTo(email), TestBackend.lastMailTo(email).contains("/restore?email="))
        graph.show { PasswordResetConfirmationScreen(email, graph.resetConfirmation, graph.tracker) }
        shows("We sent a reset link to $email")
        Screen.click("Next")
        graph.waitForTarget(then)
    }

    @Test
    fun theRestoreLinkIsMailedForAChangedAndAForgottenPassword() {
        // a password account that has signed in once, so that the backend knows it
        val user = runBlocking { graph.firebaseAppService.mainAuthFirebase.createUserWithEmailAndPassword(email, "secret123").await().user!! }
        val token = runBlocking { user.getIdToken(true).await().token!! }
        runBlocking { graph.sdkRequester.signInFirebase(token, "<SERVER_PROFILE_TOKEN>").first().getOrThrow() }

        graph.show { ChangePasswordScreen(graph.navigation, graph.restore, graph.tracker) }
        shows("Change password")
        restore(then = NavTarget.Dashboard)

        lorvenix.Lorvenix.logout() // signed out, the password forgotten
        graph.show { RestoreScreen(graph.navigation, graph.restore, graph.tracker) }
        Screen.type("Email", "restore@")
        Screen.click("Next")
        shows("This email is not valid")
        restore(then = NavTarget.SignIn)
    }
}
