/*
 * Resolves a drawable id into a Compose Painter. Id 0 gives a light gray painter. An XML resource
 * whose first tag is vector goes to painterResource. Anything else is decoded as a bitmap, with
 * light gray as the fallback when decoding throws. The bitmap is remembered per path, id and
 * theme, and resources are read through a helper that also reads the configuration.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import timber.log.Timber

/**
 * Like painterResource, but loads non-vector drawables as bitmaps and
 * falls back to a light gray painter when the id is 0 or loading fails.
 */
@Composable
fun fallbackPainterResource(@DrawableRes id: Int): Painter {
    return if (id == 0) {
        ColorPainter(Color.LightGray)
    } else {
        val context = LocalContext.current
        val res = resources()
        // The TypedValue is kept across recompositions; getValue with resolveRefs true fills it
        // with the resolved file path, which the branch below inspects.
        val value = remember { TypedValue() }
        res.getValue(id, value, true)
        val path = value.string
        // Only .xml paths are parsed, and use closes the parser afterwards; an XML root other than
        // vector falls through to the bitmap branch, and an XML file with no start tag makes
        // seekToStartTagFix throw here.
        return if (path?.endsWith(".xml") == true && res.getXml(id).use { it.seekToStartTagFix().name == "vector" }) {
            androidx.compose.ui.res.painterResource(id)
        } else {
            val theme = context.theme
            // Keying on theme reloads the bitmap after a theme change; a failed decode is
            // remembered as null, so the gray painter is shown.
            val imageBitmap = remember(path, id, theme) { res.loadImageBitmapResource(id) }
            if (imageBitmap != null) {
                BitmapPainter(imageBitmap)
            } else {
                ColorPainter(Color.LightGray)
            }
        }
    }
}

// Skips to the first start tag, failing if the document has none
fun XmlPullParser.seekToStartTagFix(): XmlPullParser {
    var type = next()
    // Checking END_DOCUMENT as well keeps the loop from reading past the end of the document.
    while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        type = next()
    }
    if (type != XmlPullParser.START_TAG) {
        throw XmlPullParserException("No start tag found")
    }
    return this
}

private fun Resources.loadImageBitmapResource(@DrawableRes id: Int): ImageBitmap? {
    return try {
        ImageBitmap.imageResource(this, id)
    } catch (t: Throwable) {
        Timber.e(t, "Failed to load resource $id")
        null
    }
}

// Reading LocalConfiguration makes callers recompose on configuration changes
@Composable
private fun resources(): Resources {
    LocalConfiguration.current
    return LocalContext.current.resources
}
