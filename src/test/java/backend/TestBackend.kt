package backend

import com.google.gson.JsonParser
import lorvenix.Callbacks
import java.nio.file.Files
import java.nio.file.Path

// Starts the backend stand-in for a test (unless set: on any free port, with its own state folder) and reads the
// mails it sent.
object TestBackend {
    fun start(): String {
        if (System.getProperty("dalderex.backend.port") == null) System.setProperty("dalderex.backend.port", "0")
        if (System.getProperty("dalderex.backend.dir") == null) System.setProperty("dalderex.backend.dir", "target/backend-stand-in-tests")
        return BackendStandIn.start()
    }

    fun dir(): Path = Path.of(System.getProperty("dalderex.backend.dir"))

    fun lastMailTo(email: String): String =
        Files.readAllLines(dir().resolve("outbox.jsonl")).map { JsonParser.parseString(it).asJsonObject }
            .last { it["to"].asString == email }["body"].asString

    fun lastCodeTo(email: String): String = Regex("\\b\\d{6}\\b").find(lastMailTo(email))!!.value
}

// The host side of the engine as the app's Callbacks give it: a key-value store that throws for absent keys.
class MemoryHost : Callbacks {
    val store = HashMap<String, ByteArray>()
    override fun log(level: Long, msg: String?) {}
    override fun protect(fd: Long) = true
    override fun stateChanged(state: Long, msg: String?) {}
    override fun storageGet(key: String): ByteArray = store[key] ?: throw Exception("Null array")
    override fun storageSet(key: String, data: ByteArray?) { if (data == null) store.remove(key) else store[key] = data }
    override fun storageUnset(key: String) { store.remove(key) }
}
