package start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.core.content.FileProvider
import backend.BackendStandIn
import com.dorrotra.sdk.tunnelwraps.lorvenix.LorveNixVPNService
import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnService
import device.ShadowVpnServiceBuilder
import google.ShadowIdentity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import kotlinx.coroutines.awaitCancellation

// What Android does for the app under Robolectric: the backend stand-in on loopback, a validated network, the
// manifest's content providers, two other installed apps, the VPN service's binder for bindService, its
// startService commands delivered, the VPN consent given, the activities the app starts, Google's account picker
// answered with its one account, a picker's answer, the launcher's start of MainActivity, and a main thread that runs until the
// screen settles.
object Host {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var vpn: ServiceController<SharedVpnService>
    private var main: ActivityController<out Activity>? = null
    private val others = mutableListOf<ActivityController<out Activity>>()
    private var toasts = 0
    private var asked: Intent? = null

    val activity: Activity? get() = main?.get()

    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    fun start() {
        main = null
        others.clear()
        toasts = 0
        BackendStandIn.start()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().apply { shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        for (p in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers.orEmpty())
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider::class.java)).create(p)
        val bind = Intent(SharedVpnService.VPN_SERVICE_ACTON).setPackage(app.packageName)
        vpn = Robolectric.buildService(SharedVpnService::class.java, bind).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SharedVpnService::class.java), vpn.get().onBind(bind))
        ShadowVpnService.setPrepareResult(null)
        for ((pkg, label) in listOf("org.example.browser" to "Browser", "org.example.mail" to "Mail")) // other apps on the device
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; name = pkg; nonLocalizedLabel = label }
            })
        // A popup asks for a frame in every frame while it shows; Robolectric's clock then never lets the main thread
        // idle. Such endless frame loops wait instead, as under Compose's test rule.
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(EndlessFramesWait) }
    }

    private object EndlessFramesWait : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    /** Starts the manifest's launcher activity, as a tap on the app's icon does, and draws its first frame. */
    fun launch() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        main = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(32))
    }

    fun close() {
        main?.takeUnless { it.get().isDestroyed }?.pause()?.stop()?.destroy()
        main = null
    }

    /** The device's back key. */
    fun back() {
        activity?.onBackPressed() ?: println("(no activity on show)")
    }

    /** Runs the main thread, serving the app, until the screen has not changed for a second and a half. */
    fun settle(timeout: Duration = Duration.ofSeconds(30)) {
        var last = ""
        var since = System.currentTimeMillis()
        val end = since + timeout.toMillis()
        while (System.currentTimeMillis() < end) {
            serve()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
            val now = Screen.text()
            if (now != last) { last = now; since = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - since > 1500) return
        }
    }

    /** An event of the engine's (EventToLorveNix) sent to the VPN service, as the app's own developer events are. */
    fun engineEvent(code: Int) {
        vpn.withIntent(Intent(LorveNixVPNService.SEND_EVENT).putExtra(LorveNixVPNService.EXTRAS_EVENT_CODE, code)).startCommand(0, 0)
    }

    /** The device hands [bytes] bytes into the VPN interface, as packets of at most 1500 bytes, and reads back what returns. */
    fun traffic(bytes: Int) {
        val tun = ShadowVpnServiceBuilder.established?.deviceSide ?: return println("(no VPN interface)")
        tun.configureBlocking(false)
        var sent = 0
        var returned = 0
        while (sent < bytes && returned == sent) {
            val packet = ByteBuffer.wrap(ByteArray(minOf(bytes - sent, 1500)) { it.toByte() })
            while (packet.hasRemaining()) tun.write(packet)
            sent += packet.limit()
            val back = ByteBuffer.allocate(packet.limit())
            val end = System.currentTimeMillis() + 2000
            while (back.hasRemaining() && System.currentTimeMillis() < end) if (tun.read(back) <= 0) Thread.sleep(5)
            returned += back.position()
        }
        println("(the device sent $sent bytes into the VPN interface; $returned came back)")
    }

    /** The device's picker answers the app's last request to the device with [file], as a gallery's content Uri. */
    fun pick(file: File) {
        val intent = asked ?: return println("(nothing asked of the device)")
        val copy = file.copyTo(File(app.getExternalFilesDir("Pictures"), file.name), overwrite = true)
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.provider", copy)
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** Advances the main thread's clock, as time passing on the device. */
    fun advance(time: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
        settle()
    }

    // The services and activities that the app started, and the toasts it showed since the last call.
    private fun serve() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            // Robolectric lists a bindService's intent with the started ones; Android doesn't start a bound service.
            if (intent.action == SharedVpnService.VPN_SERVICE_ACTON) continue
            if (intent.component?.className == SharedVpnService::class.java.name) vpn.withIntent(intent).startCommand(0, 0)
            else println("(a service no one serves was started: $intent)")
        }
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val name = intent.component?.className
            when {
                activity?.let { ShadowIdentity.answer(it, intent) } == true -> println("(Google's account picker: ${ShadowIdentity.EMAIL} picked)")
                name == null || intent.component?.packageName != app.packageName -> {
                    asked = intent
                    val inner = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) // a chooser's
                    println("(the app asks the device to open $intent${inner?.let { " for $it ${it.extras?.apply { keySet() }}" }.orEmpty()})")
                }
                name == main?.get()?.javaClass?.name -> { close(); launch(); settle() }
                else -> others += Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
            }
        }
        others.removeAll { c -> c.get().isFinishing.also { if (it) c.pause().stop().destroy() } }
        main?.takeIf { it.get().isFinishing && !it.get().isDestroyed }?.let { println("(${it.get().javaClass.simpleName} finished)"); close() }
        val shown = ShadowToast.shownToastCount()
        if (shown > toasts) { println("(toast: ${ShadowToast.getTextOfLatestToast()})"); toasts = shown }
    }
}
