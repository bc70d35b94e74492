package start

import android.app.Notification
import android.app.NotificationManager
import com.dorrotra.sdk.common.FeatureAnalytics
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import kotlin.system.exitProcess

// The start: runs the app as its Android host would, with Robolectric as the host (no test; nothing is asserted).
// It launches MainActivity, lets the screen settle and prints its text, then runs the steps given as arguments,
// each followed by the screen's text:
//   click:<text>  longclick:<text> (no text or #<n>: the (n-th) top-most unlabelled spot that takes it)
//   type:<label, placeholder or text of a field>=<value>  back  scroll  wait:<ms>
//   pick:<file> (the device's picker answers the app's last request with the file)
//   relaunch (MainActivity closed and started again)  outbox (the backend stand-in's last mails)  print  shot:<name>
//   analytics:<event> (the VPN service's process sends its analytics broadcast, as its SDK does)
//   typecode:<label> (types the code of the outbox's last mail that has one, as a user copies it from the mail)
//   engine:<event code> (the VPN service gets the engine's event, e.g. 4: the node refuses the session, AuthFailed)
//   slide:<value> (the slider on show moved to it; slide:gap puts a captcha's piece on the gap that the picture shows)
//   notifications (the posted notifications: title, text, actions)  notify:<action title> (a notification's action tapped)
//   traffic:<bytes> (the device sends that many bytes into the VPN interface, in packets, and reads back what returns)
// A screenshot (PNG) is written where Robolectric's native graphics runs (x86_64 Linux, macOS, Windows).
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        System.setProperty("start.steps", args.joinToString("\n"))
        File("target/start").mkdirs() // the device's log, which Robolectric writes from the app's start on
        if (System.getProperty("robolectric.logging") == null) System.setProperty("robolectric.logging", "target/start/device.log")
        val os = System.getProperty("os.name").lowercase().let { listOf("linux", "mac", "windows").firstOrNull(it::startsWith) }
        val arch = System.getProperty("os.arch").let { if (it == "amd64") "x86_64" else it }
        val native = Start::class.java.classLoader.getResource("native/$os/$arch/") != null
        if (System.getProperty("robolectric.graphicsMode") == null) System.setProperty("robolectric.graphicsMode", if (native) "NATIVE" else "LEGACY")
        var result = JUnitCore().run(StartRun::class.java)
        val nativeFailed = result.failures.any { "UnsatisfiedLinkError" in it.trace || "nativeruntime" in it.trace }
        if (nativeFailed && System.getProperty("start.began") == null && System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            println("Robolectric's native graphics did not load here; starting again without it")
            System.setProperty("robolectric.graphicsMode", "LEGACY")
            result = JUnitCore().run(StartRun::class.java)
        }
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class StartRun {
    @Test
    fun run() {
        System.setProperty("start.began", "true")
        Host.start()
        Host.launch()
        show("launch")
        shot("launch")
        Host.settle()
        show("start")
        shot("start")
        for (step in System.getProperty("start.steps").split("\n").filter { it.isNotBlank() }) {
            val (verb, arg) = step.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "click" -> Screen.click(arg)
                "longclick" -> Screen.longClick(arg)
                "type" -> arg.split("=", limit = 2).let { Screen.type(it[0], it.getOrElse(1) { "" }) }
                "back" -> Host.back()
                "scroll" -> Screen.scroll()
                "pick" -> Host.pick(File(arg))
                "wait" -> Host.advance(Duration.ofMillis(arg.toLong()))
                "relaunch" -> { Host.close(); Host.launch(); show("relaunch") }
                "outbox" -> outbox()
                "analytics" -> FeatureAnalytics(Host.app).logEvent(arg)
                "engine" -> Host.engineEvent(arg.toInt())
                "traffic" -> Host.traffic(arg.toInt())
                "typecode" -> Screen.type(arg, mails().mapNotNull { Regex("\\b\\d{6}\\b").find(it)?.value }.last())
                "slide" -> Screen.slide(arg.toFloatOrNull() ?: Screen.gap())
                "notifications" -> { notifications(); continue }
                "notify" -> notifications().flatMap { it.actions.orEmpty().toList() }.first { it.title.toString() == arg }.actionIntent.send()
                "print" -> {}
                "shot" -> { shot(arg); continue }
                else -> { println("unknown step: $step"); continue }
            }
            Host.settle()
            show(step)
        }
    }

    private fun show(after: String) = println("--- screen after $after ---\n${Screen.text()}\n")

    private fun shot(name: String) {
        val file = Screen.shot(File("target/start/$name.png"))
        println(if (file != null) "screenshot: ${file.absolutePath}" else "no screenshot taken: Robolectric's native graphics doesn't run here")
    }

    private fun notifications(): List<Notification> = shadowOf(Host.app.getSystemService(NotificationManager::class.java)).allNotifications.also { all ->
        println("--- notifications (${all.size}) ---\n" + all.joinToString("\n") { n ->
            "${n.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${n.extras.getCharSequence(Notification.EXTRA_TEXT)} | " +
                n.actions.orEmpty().joinToString(" ") { "[${it.title}]" }
        } + "\n")
    }

    private fun mails(): List<String> {
        val file = Path.of(System.getProperty("dalderex.backend.dir") ?: System.getenv("DALDEREX_BACKEND_DIR") ?: "target/backend-stand-in", "outbox.jsonl")
        return if (Files.exists(file)) Files.readAllLines(file) else emptyList()
    }

    private fun outbox() {
        val mails = mails().takeLast(3)
        println("--- outbox (last ${mails.size}) ---\n${mails.joinToString("\n")}\n")
    }
}
