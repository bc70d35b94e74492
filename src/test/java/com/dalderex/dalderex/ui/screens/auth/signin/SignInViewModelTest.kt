package com.dalderex.dalderex.ui.screens.auth.signin

import backend.TestBackend
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator.NavTarget
import com.dalderex.dalderex.ui.screens.auth.AuthGraph
import com.dalderex.dalderex.ui.screens.auth.SignModelMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

// Signing in on SignIn, SignInPassword and SignInOneTime, through SignInViewModel as the screens drive it.
@RunWith(RobolectricTestRunner::class)
class SignInViewModelTest {
    private val graph = AuthGraph()
    private val vm = graph.signIn
    private val email = "signin-${UUID.randomUUID()}@example.com"

    @After
    fun close() = graph.close()

    // The screens hand each signed-in user to nextScreen.
    private fun signInAndGo() {
        vm.signInUser()
        graph.waitUntil("signed in: ${vm.state.value.signInErrorMessage}") { vm.singleEvent.replayCache.firstOrNull() != null }
        vm.nextScreen(vm.singleEvent.replayCache.first())
        graph.waitForTarget(NavTarget.Dashboard)
    }

    @Test
    fun theEmailFieldRefusesEmptyAndMalformedAddresses() {
        assertFalse(vm.validateUserCredentials())
        assertEquals(R.string.email_empty_error, vm.authErrorMessage)
        assertFalse(vm.isSignInWithButtonsEnabled())

        vm.setEmail("user@")
        assertNull("typing clears the error", vm.authErrorMessage)
        assertFalse(vm.validateUserCredentials())
        assertEquals(R.string.email_invalid_error, vm.authErrorMessage)

        vm.setEmail(email)
        assertTrue(vm.validateUserCredentials())
        assertTrue(vm.isSignInWithButtonsEnabled())
    }

    @Test
    fun passwordSignInGoesToTheDashboardAndAWrongPasswordIsExplained() {
        runBlocking { graph.firebaseAppService.mainAuthFirebase.createUserWithEmailAndPassword(email, "secret123").await() }
        graph.firebaseAppService.mainAuthFirebase.signOut()
        vm.mode = SignModelMode.PASSWORD
        vm.setEmail(email)

        vm.setPassword("short")
        vm.signInUser()
        graph.waitUntil("the password rule") { vm.state.value.passwordErrorMessage != null }
        assertFalse(vm.isSignInButtonEnabled())

        vm.setPassword("secret124")
        vm.signInUser()
        graph.waitUntil("a wrong password is refused") { vm.state.value.signInErrorMessage.isNotBlank() }
        assertEquals(graph.app.getString(R.string.invalid_password), vm.state.value.signInErrorMessage)
        assertFalse(vm.isSignInButtonEnabled())

        vm.setPassword("secret123")
        signInAndGo()
        assertEquals(email, graph.preferences.currentUser())
        assertTrue(runBlocking { graph.sdkRequester.isSignInRequest() })
        assertEquals("the form is cleared", "", vm.state.value.email)
    }

    @Test
    fun aOneTimeCodeFromTheMailSignsIn() {
        vm.mode = SignModelMode.ONE_TIME_CODE
        vm.setEmail(email)
        vm.sendOneTimeCode()
        graph.waitUntil("the code is sent and the countdown runs") {
            vm.state.value.remainTime in 1..59 && runCatching { TestBackend.lastCodeTo(email) }.isSuccess
        }
        val code = TestBackend.lastCodeTo(email)

        vm.sendOneTimeCode()
        Thread.sleep(300)
        assertEquals("resend is locked for 60 s", code, TestBackend.lastCodeTo(email))

        vm.setPassword(if (code == "000000") "000001" else "000000")
        vm.signInUser()
        graph.waitUntil("a wrong code is refused") { vm.state.value.signInErrorMessage.isNotBlank() }
        assertEquals(graph.app.getString(R.string.one_off_code_is_wrong), vm.state.value.signInErrorMessage)

        vm.setPassword(code)
        signInAndGo()
        assertEquals(email, graph.preferences.currentUser())
    }
}
