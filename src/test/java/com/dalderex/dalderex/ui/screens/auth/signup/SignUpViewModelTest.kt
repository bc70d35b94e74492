/*
 * Walks one sign-up from e-mail entry to account creation, then tries a second sign-up with the
 * same e-mail. The e-mail step runs through emailSubmitAction and passwordSignUpAction, as
 * SignUpScreen wires them. The password form is then refused twice, once for being too short and
 * once for a mismatch, before it is submitted. Its single event is emitted into
 * SingleEventCollector by hand to reach the navigation target. A random e-mail per run gives the
 * first sign-up an address not yet taken, while the final submit reuses it to get the
 * already-in-use error.
 */
package com.dalderex.dalderex.ui.screens.auth.signup

import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator.NavTarget
import com.dalderex.dalderex.ui.screens.auth.AuthGraph
import com.dalderex.dalderex.ui.screens.auth.SignModelMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

// Signing up on SignUp and SignUpPassword, through SignUpViewModel and the actions SignUpScreen hands its blocks.
@RunWith(RobolectricTestRunner::class)
class SignUpViewModelTest {
    private val graph = AuthGraph()
    private val vm = graph.signUp

    @After
    fun close() = graph.close()

    /**
     * Submits and waits until the given error field is set and loading has ended, so the checks
     * see the settled state. It then asserts that the button is disabled and returns
     * vm.authErrorMessage, which callers compare with a string resource id.
     */
    private fun submitRefused(what: String, error: () -> Int?): Int? {
        vm.submit()
        graph.waitUntil(what) { error() != null && !vm.state.value.isLoading }
        assertFalse(vm.isSignUpButtonEnabled())
        return vm.authErrorMessage
    }

    @Test
    fun aValidFormCreatesTheAccountAndGoesOnToRegisterDone() {
        val email = "signup-${UUID.randomUUID()}@example.com"
        emailSubmitAction(vm, graph.signIn)(email)
        // A fresh mutableStateOf(false) is passed as the screen's state holder. The trailing ()
        // invokes the returned action, which moves the flow on to SignUpPassword.
        passwordSignUpAction(androidx.compose.runtime.mutableStateOf(false), graph.tracker, vm, graph.navigation)()
        graph.waitForTarget(NavTarget.SignUpPassword)
        assertEquals(SignModelMode.PASSWORD, vm.state.value.mode)
        assertEquals("a code sign-up goes on with the same e-mail", email, graph.signIn.state.value.email)

        // "short" has 5 characters, under the 8 that the wait's label names.
        vm.setPassword("short")
        assertEquals(R.string.password_too_short_error, submitRefused("at least 8") { vm.state.value.passwordErrorMessage })
        vm.setPassword("secret123")
        // Differs from the password only in its last digit, so only the match check can fail;
        // "secret123" itself passes the length rule with 9 characters.
        vm.setRepeatPassword("secret124")
        assertEquals(R.string.password_confirmation_error, submitRefused("both equal") { vm.state.value.matchPasswordsErrorMessage })

        vm.setRepeatPassword("secret123")
        vm.submit()
        // The wait ends once singleEvent's replay cache holds an event. The label carries
        // signUpErrorMessage, so a timeout shows why the sign-up failed.
        graph.waitUntil("signed up: ${vm.state.value.signUpErrorMessage}") { vm.singleEvent.replayCache.isNotEmpty() }
        // The event is emitted into the collector here, as the screen's collector would do, and
        // the test then waits for the target that follows from it.
        runBlocking { SingleEventCollector(graph.firebaseAppService, graph.navigation).emit(Unit) }
        graph.waitForTarget(NavTarget.RegisterDoneWithoutVerification)
        assertTrue(runBlocking { graph.sdkRequester.isSignInRequest() })
        assertEquals(email, runBlocking { graph.sdkRequester.getUserInfo() }.email)

        // The repeat field is set again before the second submit. The e-mail is now registered, so
        // this submit must end with an error message rather than an event.
        vm.setRepeatPassword("secret123")
        vm.submit()
        graph.waitUntil("the e-mail is taken") { vm.state.value.signUpErrorMessage.isNotBlank() }
        // Firebase's own message: FriendlyErrorMapper passes other Firebase errors on as they are
        assertTrue(vm.state.value.signUpErrorMessage, vm.state.value.signUpErrorMessage.contains("already in use"))
    }
}
