/*
 * Checks LoggerScreen end to end under Robolectric, with an Application subclass that only counts
 * start requests. The test grants the permissions, writes one log file into the directory
 * LogManager reports and registers the app's FileProvider. It then renders the screen and drives
 * it through start.Screen. The screen updates asynchronously, so each step polls with awaitMain
 * until the expected text appears rather than idling once.
 */
package com.common

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.FileProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.dalderex.dalderex.ui.screens.purchasableplans.awaitMain
import start.Screen
import java.io.File

// The logs screen: logging started with the storage permissions held, the log files listed, one opened and shared
// through the FileProvider, logging stopped.
@RunWith(RobolectricTestRunner::class)
@Config(application = LoggerScreenTest.LoggingApp::class, qualifiers = "w411dp-h891dp-port-hdpi")
class LoggerScreenTest {
    // The application's part that the screen calls: asked to start logging, as DaldeRexApp is.
    class LoggingApp : Application(), LoggingServiceInterface {
        /**
         * Incremented by every startLoggingService call; the test expects exactly one after Start
         * logging.
         */
        var startRequests = 0
        override fun startLoggingService() { startRequests++ }
    }

    private val app = RuntimeEnvironment.getApplication() as LoggingApp

    /**
     * Retries Screen.find through awaitMain until it stops throwing, so a node that is not there
     * yet means waiting rather than failing.
     */
    private fun waitFor(label: String) = awaitMain { runCatching { Screen.find(label) }.isSuccess }

    @Test
    fun startsListsOpensSharesAndStops() {
        // Granted before the screen is composed, so its first check can already show Permissions
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_LOGS, *PermissionManager.getRequiredSStoragePermissions())
        val dir = runBlocking { LogManager(app).getLogDirectory() }
        // A file with one known line, whose name must be listed and whose text must be shown and
        // shared.
        val log = File(dir, "log_17-12-2026.txt").apply { writeText("12-17 10:00:00.000 I/DaldeRex: connected\n") }
        // Robolectric does not create content providers by itself, so the FileProvider declared
        // under the packageName.provider authority is resolved from the manifest and created here,
        // letting the shared uri be opened below.
        val provider = app.packageManager.resolveContentProvider("${app.packageName}.provider", PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(FileProvider::class.java).create(provider)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LoggerScreen() }
        waitFor("Permissions granted")
        Screen.find(dir.path)

        Screen.click("Start logging")
        waitFor("Logging started")
        assertEquals(1, app.startRequests)

        waitFor(log.name)
        Screen.click(log.name)
        waitFor("I/DaldeRex: connected")
        Screen.click("Share log")
        // The share must arrive as a chooser wrapping an ACTION_SEND, and reading its stream uri
        // through the content resolver must yield the file's exact text.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${app.packageName}.provider", uri.authority)
        assertEquals(log.readText(), app.contentResolver.openInputStream(uri)!!.use { it.reader().readText() })
        Screen.click("Close")

        Screen.click("Stop logging")
        waitFor("Logging stopped")

        // LogManager runs logcat, which this machine lacks: the start fails and nothing is marked as logging.
        assertFalse(runBlocking { LogManager(app).startLogging() })
    }
}
