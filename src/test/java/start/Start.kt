package start

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import kotlin.system.exitProcess

// The start: runs the app as its Android host would, with Robolectric as the host (no test; nothing is asserted).
// It launches MainActivity, lets the screen settle and prints its text, then runs the steps given as arguments,
// each followed by the screen's text:
//   click:<text or #N>  longclick:<text or #N>  type:<label, placeholder or text of a field>=<value>  back  scroll  wait:<ms>
//   pick:<file> (the device's picker answers)  relaunch (MainActivity closed and started again)
//   outbox (the backend stand-in's last mails)  print  shot:<name>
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

    private fun outbox() {
        val file = Path.of(System.getProperty("dalderex.backend.dir") ?: System.getenv("DALDEREX_BACKEND_DIR") ?: "target/backend-stand-in", "outbox.jsonl")
        val mails = if (Files.exists(file)) Files.readAllLines(file).takeLast(3) else emptyList()
        println("--- outbox (last ${mails.size}) ---\n${mails.joinToString("\n")}\n")
    }
}
