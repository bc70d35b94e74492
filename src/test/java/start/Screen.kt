package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File

// The screen on show, read and driven as a user would through its Compose semantics (merged tree): the windows'
// text (and web views' pages), taps by text (or on a link's words inside a text; "#N": the Nth unlabelled node that
// takes the tap), typing into a field found by its label, placeholder or text, and a PNG of the windows.
object Screen {
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    private fun composeRoots(v: View): List<ViewRootForTest> = when (v) {
        is ViewRootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every node of every window, in drawing order (dialogs last). */
    fun nodes(): List<SemanticsNode> = windows().flatMap(::composeRoots).flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)

    /** The words a node shows or is known by: its text, the text in a field, its content description. */
    fun labels(n: SemanticsNode): List<String> = with(n.config) {
        (getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(getOrNull(SemanticsProperties.EditableText)?.text) +
            getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }
    }

    /** One line a node: [taps], {field | text}, plain text, (progress), a switch's on or off; then web views' pages. */
    fun text(): String = nodes().mapNotNull { n ->
        n.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.let { return@mapNotNull "(progress ${(it.current * 100).toInt()} %)" }
        val state = n.config.getOrNull(SemanticsProperties.ToggleableState)?.let { if (it == ToggleableState.On) "on" else "off" }
        val words = (labels(n) + listOfNotNull(state)).takeIf { it.isNotEmpty() }?.joinToString(" | ") ?: return@mapNotNull null
        when {
            SemanticsActions.SetText in n.config -> "{$words}"
            SemanticsActions.OnClick in n.config -> "[$words]"
            else -> words
        }
    }.plus(windows().flatMap(::webViews).map { "(web page ${it.url})" }).joinToString("\n")

    private fun webViews(v: View): List<WebView> =
        (v as? WebView)?.let(::listOf) ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

    /** The top-most node whose label is [label], else one whose label holds it; "#N": the Nth node with [action] and no label. */
    fun find(label: String, action: SemanticsPropertyKey<*>? = null): SemanticsNode {
        if (label.matches(Regex("#\\d+"))) return nodes().filter { n -> action != null && action in n.config && labels(n).isEmpty() }
            .getOrNull(label.drop(1).toInt() - 1) ?: throw IllegalStateException("no unlabelled node $label on screen")
        val candidates = nodes().reversed().filter { n -> action == null || n.config.any { it.key == action } }
        return candidates.firstOrNull { n -> labels(n).any { it == label } }
            ?: candidates.firstOrNull { n -> labels(n).any { it.contains(label, ignoreCase = true) } }
            ?: throw IllegalStateException("nothing on screen reads \"$label\"")
    }

    fun click(label: String) = act(label, SemanticsActions.OnClick)

    fun longClick(label: String) = act(label, SemanticsActions.OnLongClick)

    /** A swipe up on each scrolling list or page: it moves by most of its height. */
    fun scroll() = nodes().filter { SemanticsActions.ScrollBy in it.config }
        .forEach { it.config[SemanticsActions.ScrollBy].action!!(0f, it.size.height * 0.8f) }

    fun type(label: String, value: String) {
        find(label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!(AnnotatedString(value))
    }

    // Through the node's (or its nearest ancestor's) action, else a tap on the middle of the node.
    private fun act(label: String, key: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) {
        val node = find(label, key.takeIf { label.startsWith("#") })
        generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(key)?.action }?.let { it(); return }
        val view = node.root as ViewRootForTest
        val at = linkBox(node, label)?.center ?: node.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.view.dispatchTouchEvent(MotionEvent.obtain(t, t, a, at.x, at.y, 0).also { it.source = InputDevice.SOURCE_TOUCHSCREEN })
    }

    // Where [label] stands inside a longer text of [node] (a link in a sentence), in the root's coordinates.
    private fun linkBox(node: SemanticsNode, label: String): Rect? {
        val text = labels(node).firstOrNull { label in it && it != label } ?: return null
        val layouts = mutableListOf<TextLayoutResult>()
        node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
        return layouts.firstOrNull()?.getBoundingBox(text.indexOf(label) + label.length / 2)?.translate(node.positionInRoot)
    }

    /** A PNG of the windows on show, or null where Robolectric draws nothing (its legacy graphics). */
    fun shot(file: File): File? {
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) return null
        val windows = windows()
        val main = windows.firstOrNull() ?: return null
        val bitmap = Bitmap.createBitmap(main.width, main.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (w in windows) { // a dialog's window is centred on the screen
            canvas.save()
            canvas.translate((main.width - w.width) / 2f, (main.height - w.height) / 2f)
            w.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
