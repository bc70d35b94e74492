/*
 * Signs an account in with a code through DomainGraph, builds ReportProblemViewModel on the same
 * requester and waits for the form's e-mail to be filled from that session. It then picks the
 * Crash issue, adds two images written under the app's external Pictures folder, removes one of
 * them and posts the report. Finally it finds the single new folder under TestBackend's support
 * directory and checks its ticket.json field by field and the stored attachment byte by byte.
 */
package com.dalderex.dalderex.ui.screens.problem

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import backend.TestBackend
import androidx.core.content.FileProvider
import com.dalderex.dalderex.api.FileReader
import com.dalderex.dalderex.domain.DomainGraph
import com.dalderex.dalderex.trackers.DaldeRexTracker
import com.dalderex.dalderex.ui.screens.purchasableplans.awaitMain
import com.dalderex.dalderex.ui.screens.purchasableplans.unused
import com.dorrotra.sdk.repo.LogBillingRepository
import com.google.gson.JsonParser
import com.privenex.domain.interactors.ExtApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.UUID

// A problem report from the signed-in account: the issue type, the e-mail the form is filled with, the description
// and the images left attached reach the backend stand-in as one multipart ticket.
@RunWith(RobolectricTestRunner::class)
class ReportProblemTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One requester is shared by the sign-in and the view model, so the model sees the signed-in
     * session.
     */
    private val sdkRequester = DomainGraph.sdkRequester(context)

    // A picked image as a gallery hands it over: a content Uri that names the file
    private fun image(name: String, bytes: ByteArray): Uri {
        val file = File(context.getExternalFilesDir("Pictures"), name).apply { writeBytes(bytes) }
        // getUriForFile needs a FileProvider registered for this authority whose configured paths
        // cover the Pictures folder.
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }

    @Test
    fun theReportIsSentWithItsImages() {
        // Looks the provider up in the merged manifest and creates it with that ProviderInfo, so
        // FileProvider loads its path configuration and the content Uris resolve.
        val provider = context.packageManager.resolveContentProvider("${context.packageName}.provider", PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(FileProvider::class.java).create(provider)
        // A random address keeps accounts apart across runs and across tests.
        val email = "report-${UUID.randomUUID()}@example.com"
        runBlocking { DomainGraph.signInWithCode(sdkRequester, email) }
        val model = ReportProblemViewModel(
            LogBillingRepository(), unused<ExtApi>(), FileReader(context), context.resources, DaldeRexTracker(context), sdkRequester
        )
        awaitMain { model.uiState.value?.emailText != null }
        assertEquals(email, model.uiState.value!!.emailText)

        val crash = model.uiState.value!!.issues.first { it.title == "Crash" }
        model.selectType(crash)
        val kept = image("screen.png", byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2))
        val dropped = image("other.jpg", byteArrayOf(3, 4))
        // The dropped image is added first and then removed, so the list must end up holding only
        // the kept one.
        model.addImage(dropped)
        model.addImage(kept)
        model.removeImage(dropped)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(kept), model.uiState.value!!.images)

        // Ticket folders that already exist; the new ticket is whatever the set difference leaves.
        val before = tickets()
        model.post(email, "The app closes on connect", context)
        // Waits until ticket.json has been written, not just until the folder appears.
        awaitMain { (tickets() - before).any { Files.exists(it.resolve("ticket.json")) } }
        // single() also fails if the post created more than one folder.
        val ticketDir = (tickets() - before).single()
        val ticket = JsonParser.parseString(Files.readString(ticketDir.resolve("ticket.json"))).asJsonObject
        assertEquals("Crash", ticket["caption"].asString)
        assertEquals(email, ticket["email"].asString)
        assertEquals("The app closes on connect", ticket["message"].asString)
        assertEquals("android", ticket["platform"].asString)
        val attachment = ticket["attachments"].asJsonArray.single().asString
        assertEquals("png", attachment.substringAfterLast('.'))
        // The bytes read back through the content Uri must equal the stored attachment exactly.
        assertEquals(context.contentResolver.openInputStream(kept)!!.readBytes().toList(), Files.readAllBytes(ticketDir.resolve(attachment)).toList())
    }

    private fun tickets() = TestBackend.dir().resolve("support").toFile().listFiles().orEmpty().map { it.toPath() }.toSet()
}
