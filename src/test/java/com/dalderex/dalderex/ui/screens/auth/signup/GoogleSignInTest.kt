package com.dalderex.dalderex.ui.screens.auth.signup

import com.dalderex.dalderex.domain.Navigator.NavTarget
import com.dalderex.dalderex.ui.screens.auth.AuthGraph
import com.google.android.gms.auth.api.identity.Identity
import google.ShadowIdentity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Google sign-in from SignUp and SignIn: One Tap through GoogleAuthUiClient (the host's account picker answers the
// IntentSender the screens launch), the Firebase credential sign-in and the engine login.
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    private val graph = AuthGraph()
    private val client = GoogleAuthUiClient(graph.app, Identity.getSignInClient(graph.app), graph.firebaseAppService)

    @After
    fun close() = graph.close()

    // What the screens' launcher and its result do: launch One Tap's IntentSender, read the picker's answer.
    private fun oneTap() = runBlocking {
        client.signIn().getOrThrow().sendIntent(graph.app, 0, null, null, null)
        client.signInWithIntent(ShadowIdentity.pick(shadowOf(graph.app).nextStartedActivity))
    }

    @Test
    fun googleSignsUpThenSignsIn() {
        graph.signUp.onGoogleSignInResult(oneTap())
        graph.waitUntil("signed up: ${graph.signUp.state.value.signUpErrorMessage}") { graph.signUp.singleEvent.replayCache.isNotEmpty() }
        runBlocking { SingleEventCollector(graph.firebaseAppService, graph.navigation).emit(Unit) }
        graph.waitForTarget(NavTarget.AccountCreated) // a Google e-mail is verified
        assertEquals(ShadowIdentity.EMAIL, runBlocking { graph.sdkRequester.getUserInfo() }.email)

        graph.firebaseAppService.mainAuthFirebase.signOut()
        graph.signIn.onGoogleSignInResult(oneTap())
        graph.waitUntil("signed in: ${graph.signIn.state.value.signInErrorMessage}") { graph.signIn.singleEvent.replayCache.firstOrNull() != null }
        graph.signIn.nextScreen(graph.signIn.singleEvent.replayCache.first())
        graph.waitForTarget(NavTarget.Dashboard)
        assertEquals(ShadowIdentity.EMAIL, graph.firebaseAppService.mainAuthFirebase.currentUser?.email)
        assertEquals(ShadowIdentity.EMAIL, graph.preferences.currentUser())
    }
}
