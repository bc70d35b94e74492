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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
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
// text, taps by text, typing into a field found by its label, placeholder or text, and a PNG of the windows.
object Screen {
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    private fun <T> views(v: View, type: Class<T>): List<T> = when {
        type.isInstance(v) -> listOf(type.cast(v))
        v is ViewGroup -> (0 until v.childCount).flatMap { views(v.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Every node of every window, in drawing order (dialogs last). */
    fun nodes(): List<SemanticsNode> =
        windows().flatMap { views(it, ViewRootForTest::class.java) }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)

    /** The words a node shows or is known by: its text, the text in a field, its content description. */
    fun labels(n: SemanticsNode): List<String> = with(n.config) {
        (getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(getOrNull(SemanticsProperties.EditableText)?.text) +
            getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }
    }

    /** One line a node: [taps], {field | text}, plain text, (progress), a switch's on or off; then each web page's address. */
    fun text(): String = nodes().mapNotNull { n ->
        n.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.let { return@mapNotNull "(progress ${(it.current * 100).toInt()} %)" }
        val state = n.config.getOrNull(SemanticsProperties.ToggleableState)?.let { if (it == ToggleableState.On) "on" else "off" }
        val words = (labels(n) + listOfNotNull(state)).takeIf { it.isNotEmpty() }?.joinToString(" | ") ?: return@mapNotNull null
        when {
            SemanticsActions.SetText in n.config -> "{$words}"
            SemanticsActions.OnClick in n.config -> "[$words]"
            else -> words
        }
    }.plus(windows().flatMap { views(it, WebView::class.java) }.map { "(web page ${it.url})" }).joinToString("\n")

    /** The top-most node whose label is [label], else one whose label holds it. */
    fun find(label: String, action: SemanticsPropertyKey<*>? = null): SemanticsNode {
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

    /** The slider on show moved to [value], as a drag of its thumb (through its accessibility action). */
    fun slide(value: Float) {
        nodes().last { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action!!(value)
    }

    /**
     * Where the captcha's gap (its grey outline in the light grey area, the rows mostly of its colour) lies on the slider's track, read from the
     * top window's picture as a user reads it; the track runs from 30 px to the area's width less 40 + 30 px.
     */
    fun gap(): Float {
        val w = windows().last()
        val b = Bitmap.createBitmap(w.width, w.height, Bitmap.Config.ARGB_8888).also { w.draw(Canvas(it)) }
        val rows = (0 until b.height).filter { y -> (0 until b.width).count { x -> b.getPixel(x, y) == 0xFFEFEFEF.toInt() } > b.width / 2 }
        val area = (0 until b.width).filter { x -> rows.any { y -> b.getPixel(x, y) == 0xFFEFEFEF.toInt() } }
        val gap = area.first { x -> rows.any { y -> b.getPixel(x, y) == 0xFF888888.toInt() } }
        return (gap - area.first() - 30f) / (area.last() - area.first() + 1 - 70f)
    }

    // Through the node's (or its nearest ancestor's) action; no label or #<n>: the (n-th) top-most unlabelled node that has it, else a tap on the middle of the node.
    private fun act(label: String, key: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) {
        val node = if (label.isEmpty() || label.startsWith("#"))
            nodes().filter { key in it.config && labels(it).isEmpty() }.reversed()[(label.drop(1).toIntOrNull() ?: 1) - 1]
        else find(label)
        generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(key)?.action }?.let { it(); return }
        val view = node.root as ViewRootForTest
        val at = wordAt(node, label) ?: node.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.view.dispatchTouchEvent(MotionEvent.obtain(t, t, a, at.x, at.y, 0).also { it.source = InputDevice.SOURCE_TOUCHSCREEN })
    }

    // The middle of [label] where it is a part of a node's laid-out text (a link in a sentence).
    private fun wordAt(node: SemanticsNode, label: String): Offset? {
        val text = labels(node).firstOrNull { it != label && label in it } ?: return null
        val layout = mutableListOf<TextLayoutResult>()
        if (node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layout) != true) return null
        return node.boundsInRoot.topLeft + layout[0].getBoundingBox(text.indexOf(label) + label.length / 2).center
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
