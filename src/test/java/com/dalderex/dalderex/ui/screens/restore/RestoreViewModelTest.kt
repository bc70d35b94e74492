package com.dalderex.dalderex.ui.screens.restore

import backend.TestBackend
import com.dalderex.dalderex.R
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
import java.util.UUID

// Restore (and ChangePassword, on the same view model): the backend mails a restore link, the app goes on to
// PasswordResetComplete and from there to SignIn or, signed in, Dashboard.
@RunWith(RobolectricTestRunner::class)
class RestoreViewModelTest {
    private val graph = AuthGraph()
    private val vm = graph.restore

    @After
    fun close() = graph.close()

    @Test
    fun theRestoreLinkIsMailedAndTheConfirmationLeadsToSignIn() {
        val email = "restore-${UUID.randomUUID()}@example.com"
        vm.email = "restore@"
        vm.resetUser()
        graph.waitUntil("a malformed e-mail is refused") { vm.state.value.emailErrorMessage != null }
        assertEquals(R.string.email_invalid_error, vm.state.value.emailErrorMessage)
        assertFalse(vm.isRestoreButtonEnabled)

        // a password account, known to the backend once it has signed in
        runBlocking { graph.firebaseAppService.mainAuthFirebase.createUserWithEmailAndPassword(email, "secret123").await() }
        graph.signIn.mode = com.dalderex.dalderex.ui.screens.auth.SignModelMode.PASSWORD
        graph.signIn.setEmail(email)
        graph.signIn.setPassword("secret123")
        graph.signIn.signInUser()
        graph.waitUntil("signed in") { graph.signIn.singleEvent.replayCache.firstOrNull() != null }
        lorvenix.Lorvenix.logout() // signed out again, as when the password is forgotten

        vm.email = email
        assertTrue(vm.isRestoreButtonEnabled)
        vm.resetUser()
        graph.waitUntil("sent: ${vm.state.value.resetErrorMessage}") { vm.singleEvent.replayCache.isNotEmpty() }
        assertTrue(TestBackend.lastMailTo(email), TestBackend.lastMailTo(email).contains("/restore?email="))

        graph.resetConfirmation.nextScreen()
        graph.waitForTarget(NavTarget.SignIn)
    }
}
