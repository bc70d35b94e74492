/*
 * Sends raw requests through the engine's Request object to TestBackend, which is started before
 * each test with an in-memory host set as the engine's OS interface. The call helper builds an
 * authorized request, sets its content type, writes an optional body and runs it, so that status,
 * headers and body can be read right after. Accounts are signed in with a one-time code read back
 * from TestBackend. The tests cover product and licence listing, purchase contexts and refused
 * purchases, a multipart support ticket saved to disk, and which accounts may receive a restore
 * link.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import backend.MemoryHost
import backend.TestBackend
import com.dorrotra.sdk.api.billing_and_licences.ProductDto
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import lorvenix.Lorvenix
import lorvenix.Request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files
import java.util.UUID

// The app's generic backend requests (licences, products, purchases, support, restore), made through the engine's
// Request as generateRequestAndCall makes them, answered by the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class BackendRequestsTest {
    /**
     * A new random address for each test instance, so that accounts and mail from other tests do
     * not match it.
     */
    private val email = "user-${UUID.randomUUID()}@example.com"

    @Before
    fun setUp() {
        TestBackend.start()
        Lorvenix.setOSInterface(MemoryHost())
    }

    /**
     * The content type defaults to JSON, a body is written only when one is given, and do_() has
     * run by the time the Request is returned.
     */
    private fun call(method: String, path: String, body: String? = null, contentType: String = "application/json"): Request =
        Lorvenix.backendNewRequestWithAuth(path, method).apply {
            setRequestHeader("Content-Type", contentType)
            body?.let { writeRequestBody(it.toByteArray()) }
            do_()
        }

    private fun signInWithCode() {
        Lorvenix.sendOneOffPassword(email, EngineAccountTest.REQUEST_CODE_METHOD)
        Lorvenix.loginOneOffPassword(email, TestBackend.lastCodeTo(email), EngineAccountTest.SIGN_IN_METHOD)
    }

    @Test
    fun productsAreListedAndNoPurchaseOrLicenceIsGranted() {
        signInWithCode()
        // Products are listed for one project and payment type, and each parsed ProductDto must
        // report itself valid.
        val products = call("GET", "/api/client/product?limit=100&offset=0&payment_type=google_play&project_id=p")
        assertEquals(200L, products.status())
        assertEquals("application/json", products.getResponseHeader("Content-Type"))
        val list: List<ProductDto> = Gson().fromJson(String(products.responseBody), object : TypeToken<List<ProductDto>>() {}.type)
        assertTrue(list.isNotEmpty() && list.all { it.isValid })
        // A new account holds no licence, so the list is an empty JSON array.
        assertEquals("[]", String(call("GET", "/api/client/license-by-user").responseBody))

        val context = call("POST", "/api/client/create-purchase-context", """{"product_id":"${list[0].productId}","project_id":"p","email":"$email"}""")
        assertTrue(JsonParser.parseString(String(context.responseBody)).asJsonObject["purchase_context_id"].asString.isNotEmpty())
        // A purchase the backend does not accept is refused with 403.
        assertEquals(403L, call("POST", "/api/client/process-android-purchase", """{"purchase":"e30=","signature":"c2ln"}""").status())
        // A request made with an unknown token instead of the signed-in one is rejected with 401.
        assertEquals(401L, Lorvenix.backendNewRequest("/api/client/license-by-user", "forged-token").apply { do_() }.status())
    }

    @Test
    fun supportTicketIsSavedWithItsAttachment() {
        // The attachment is compared byte for byte with the saved file at the end.
        val attachment = byteArrayOf(0, 1, 2, 13, 10, 45, 45, -1)
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("caption", "Name").addFormDataPart("email", email).addFormDataPart("installation_id", "inst")
            .addFormDataPart("message", "It fails").addFormDataPart("platform", "android").addFormDataPart("version", "3.0.3")
            .addFormDataPart("attachment", "log.txt", RequestBody.create("application/octet-stream".toMediaTypeOrNull(), attachment))
            .build()
        // The form is serialized to bytes first because the engine's request takes a byte body;
        // the form's content type carries the boundary that separates the parts.
        val bytes = Buffer().also { form.writeTo(it) }.readByteArray()

        val r = Lorvenix.backendNewRequestWithAuth("/api/client/support/request?project_id=p", "POST").apply {
            setRequestHeader("Content-Type", form.contentType().toString())
            writeRequestBody(bytes)
            do_()
        }
        assertEquals(200L, r.status())
        // The id in the response names a folder under the backend's support directory, which holds
        // ticket.json and the attachment under its own file name.
        val ticket = TestBackend.dir().resolve("support").resolve(JsonParser.parseString(String(r.responseBody)).asJsonObject["id"].asString)
        val saved = JsonParser.parseString(Files.readString(ticket.resolve("ticket.json"))).asJsonObject
        assertEquals("It fails", saved["message"].asString)
        assertEquals(email, saved["email"].asString)
        assertArrayEquals(attachment, Files.readAllBytes(ticket.resolve("log.txt")))
    }

    @Test
    fun restoreLinkIsMailedOnlyToFirebaseAccounts() {
        val restore = """{"project_id":"p","email":"$email"}"""
        // Before any Firebase login the backend does not know the address and answers 404.
        assertEquals(404L, call("POST", "/api/client/send-restore-link", restore).status())
        // A Firebase login registers the account with that provider; after logout the account
        // stays known, so the link is then sent with 200.
        Lorvenix.loginFirebase(EngineAccountTest.FIREBASE_METHOD, EngineAccountTest.idToken(email, System.currentTimeMillis() / 1000 + 3600))
        Lorvenix.logout()

        assertEquals(200L, call("POST", "/api/client/send-restore-link", restore).status())
        assertTrue(TestBackend.lastMailTo(email).contains("/restore?email="))
        Lorvenix.loginOneOffPassword(email, TestBackend.lastCodeTo(email), EngineAccountTest.SIGN_IN_METHOD)
        assertEquals(email, Lorvenix.email())

        val other = "user-${UUID.randomUUID()}@example.com"
        Lorvenix.sendOneOffPassword(other, EngineAccountTest.REQUEST_CODE_METHOD)
        Lorvenix.loginOneOffPassword(other, TestBackend.lastCodeTo(other), EngineAccountTest.SIGN_IN_METHOD)
        // An account made only by one-time code has no Firebase provider, so the link is refused
        // with 400 and the reason is in the body.
        val refused = call("POST", "/api/client/send-restore-link", """{"project_id":"p","email":"$other"}""")
        assertEquals(400L, refused.status())
        assertTrue(String(refused.responseBody).contains("no such auth provider"))
    }
}
