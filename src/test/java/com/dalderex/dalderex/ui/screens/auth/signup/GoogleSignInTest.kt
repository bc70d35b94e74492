/*
 * Drives Google sign-up and then Google sign-in through the real screens on Robolectric. Each leg
 * clicks a Google button and waits for the screen to start an activity, the account picker. It
 * then hands that started intent to ShadowIdentity, which answers the screen's activity with its
 * account. The sign-up leg checks the navigation target and the e-mail the engine reports. The
 * sign-in leg signs Firebase out first, then checks Firebase's current user and the stored
 * preferences. The AuthGraph is closed after each test.
 */
package com.dalderex.dalderex.ui.screens.auth.signup

import com.dalderex.dalderex.domain.Navigator.NavTarget
import com.dalderex.dalderex.ui.screens.auth.AuthGraph
import com.dalderex.dalderex.ui.screens.auth.signin.SignInScreen
import google.ShadowIdentity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Screen

// Google sign-in from SignUp and SignIn: One Tap's IntentSender launched by the screen and answered by the host's
// account picker, the Firebase credential sign-in and the engine login.
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    private val graph = AuthGraph()

    @After
    fun close() = graph.close()

    /**
     * Clicks the button and polls until the app has a started activity queued. It peeks rather
     * than takes, so the wait leaves the intent in the queue. Only then is the intent taken off
     * the queue and handed to ShadowIdentity, which answers it on the given activity.
     */
    private fun pickTheAccount(button: String, on: android.app.Activity) {
        Screen.click(button)
        graph.waitUntil("One Tap's account picker opens") { shadowOf(graph.app).peekNextStartedActivity() != null }
        ShadowIdentity.answer(on, shadowOf(graph.app).nextStartedActivity)
    }

    @Test
    fun googleSignsUpThenSignsIn() {
        val signUp = graph.show { SignUpScreen(graph.navigation, graph.signUp, graph.signIn, graph.tracker, graph.firebaseAppService) }
        pickTheAccount("Sign up with Google", signUp)
        graph.waitForTarget(NavTarget.AccountCreated) // a Google e-mail is verified
        assertEquals(ShadowIdentity.EMAIL, runBlocking { graph.sdkRequester.getUserInfo() }.email)

        // Signing out of Firebase first leaves no current user. The final checks can then only
        // pass if the Google sign-in on SignInScreen sets that user again.
        graph.firebaseAppService.mainAuthFirebase.signOut()
        val signIn = graph.show { SignInScreen(graph.navigation, graph.signIn, graph.tracker, graph.firebaseAppService) }
        pickTheAccount("Sign in with Google", signIn)
        graph.waitForTarget(NavTarget.Dashboard)
        assertEquals(ShadowIdentity.EMAIL, graph.firebaseAppService.mainAuthFirebase.currentUser?.email)
        // The preferences must hold the same e-mail as the signed-in Firebase user.
        assertEquals(ShadowIdentity.EMAIL, graph.preferences.currentUser())
    }
}
