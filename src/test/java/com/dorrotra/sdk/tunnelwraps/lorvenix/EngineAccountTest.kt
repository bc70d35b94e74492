/*
 * Runs the engine's login calls against TestBackend, which is started before each test with an
 * in-memory host: the one-time code path and its refusals, and Firebase ID tokens that idToken
 * builds with a chosen expiry. After a sign-in the test reads account data through the engine;
 * after logout it checks that no login remains and that authorized calls are refused.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import backend.MemoryHost
import backend.TestBackend
import com.privenex.domain.interactors.Entitlements2
import lorvenix.Lorvenix
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64
import java.util.UUID

// Sign-in, as the app's requesters call the engine, answered by the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class EngineAccountTest {
    private val email = "user-${UUID.randomUUID()}@example.com"

    @Before
    fun setUp() {
        TestBackend.start()
        Lorvenix.setOSInterface(MemoryHost())
    }

    @Test
    fun signsInWithOneTimeCodeReadsTheAccountAndSignsOut() {
        Lorvenix.sendOneOffPassword(email, REQUEST_CODE_METHOD)
        Lorvenix.loginOneOffPassword(email, TestBackend.lastCodeTo(email), SIGN_IN_METHOD)

        assertTrue(Lorvenix.checkLogin())
        assertEquals(email, Lorvenix.email())
        // A code-signed account gets all four entitlements as Entitlements2 parses them.
        assertEquals(Entitlements2(ipr = true, proxy = true, wg = true, ads = true), Entitlements2.parseEntitlements(Lorvenix.entitlements()))
        val locations = JSONArray(Lorvenix.locations())
        assertTrue(locations.length() > 0)
        // Each location carries labels with a country, but only the first one is checked.
        assertTrue(locations.getJSONObject(0).getJSONObject("labels").getString("country").isNotEmpty())

        Lorvenix.logout()
        assertFalse(Lorvenix.checkLogin())
        assertEquals("", Lorvenix.accessToken())
        assertEquals("unauthorized: no valid access token", assertThrows(Exception::class.java) { Lorvenix.locations() }.message)
    }

    @Test
    fun oneTimeCodeIsRefusedWhenWrongOrUsed() {
        Lorvenix.sendOneOffPassword(email, REQUEST_CODE_METHOD)
        val code = TestBackend.lastCodeTo(email)
        // The wrong code is the right one plus one, wrapped below 1,000,000 and padded to six
        // digits, so 999999 becomes 000000.
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')

        val refused = assertThrows(Exception::class.java) { Lorvenix.loginOneOffPassword(email, wrong, SIGN_IN_METHOD) }
        assertTrue(refused.message!!.startsWith("Check failed"))
        Lorvenix.loginOneOffPassword(email, code, SIGN_IN_METHOD)
        Lorvenix.logout()
        // The right code works once; after logout the same code is refused, and no login remains.
        assertThrows(Exception::class.java) { Lorvenix.loginOneOffPassword(email, code, SIGN_IN_METHOD) }
        assertFalse(Lorvenix.checkLogin())
    }

    @Test
    fun firebaseIdTokenIsAcceptedUntilItExpires() {
        val now = System.currentTimeMillis() / 1000
        // A token that expires an hour from now is accepted.
        Lorvenix.loginFirebase(FIREBASE_METHOD, idToken(email, now + 3600))
        assertEquals(email, Lorvenix.email())
        Lorvenix.logout()

        // An expiry one second in the past gives a fixed message, and a malformed token or an
        // unknown method id also throws.
        val expired = assertThrows(Exception::class.java) { Lorvenix.loginFirebase(FIREBASE_METHOD, idToken(email, now - 1)) }
        assertEquals("the Firebase ID token has expired", expired.message)
        assertThrows(Exception::class.java) { Lorvenix.loginFirebase(FIREBASE_METHOD, "not-a-token") }
        assertThrows(Exception::class.java) { Lorvenix.loginFirebase("no-such-method", idToken(email, now + 3600)) }
        assertFalse(Lorvenix.checkLogin())
    }

    companion object {
        // the auth method ids that SignInViewModel, FirebaseAuthRepositoryImpl sign in with
        const val REQUEST_CODE_METHOD = "REPLACE_WITH_PROJECT_ID"
        const val SIGN_IN_METHOD = "<TRIAL_SERVER_PROFILE_TOKEN>"
        const val FIREBASE_METHOD = "<SERVER_PROFILE_TOKEN>"

        // a Firebase ID token as the Firebase stand-in issues it
        fun idToken(email: String, exp: Long): String {
            // URL-safe base64 without padding, as JWT parts use.
            val b64 = Base64.getUrlEncoder().withoutPadding()
            // Issued-at is set one hour before the expiry, and the subject is built from the
            // email.
            val claims = """{"iss":"firebase-stand-in","sub":"uid-$email","email":"$email","email_verified":true,"iat":${exp - 3600},"exp":$exp}"""
            // Header, claims and an empty third part are joined by dots; the header's alg is none,
            // so the signature part after the last dot stays empty.
            return b64.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." + b64.encodeToString(claims.toByteArray()) + "."
        }
    }
}
