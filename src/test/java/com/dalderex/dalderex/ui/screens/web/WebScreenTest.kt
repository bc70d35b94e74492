/*
 * Builds a fresh activity for each legal link, composes WebScreen inside the app theme and reads
 * the loaded page through Robolectric's WebView shadow. The back control is found by its string
 * resource, and its effect is checked through the NavigationViewModel's state rather than through
 * a real back stack.
 */
package com.dalderex.dalderex.ui.screens.web

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.ConfigProvider
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.trackers.DaldeRexTracker
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.theme.DaldeRexTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Screen

// The privacy policy and the terms of service: each link's page in a web view, and the way back.
@RunWith(RobolectricTestRunner::class)
class WebScreenTest {

    /**
     * Searches the view tree depth first and returns the first WebView it finds, or null when
     * there is none, which the caller turns into a failure with !!.
     */
    private fun webView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun showsEachLegalPageAndGoesBack() {
        // The links are read once, from a ConfigProvider built on an activity that is never set
        // up.
        val links = ConfigProvider(Robolectric.buildActivity(ComponentActivity::class.java).get()).getLinks()
        for (url in listOf(links.privacyPolicy, links.termOfService)) {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val tracker = DaldeRexTracker(activity)
            val navigation = NavigationViewModel(Navigator(), tracker)
            activity.setContent { DaldeRexTheme { WebScreen(url, navigationViewModel = navigation) } }
            shadowOf(Looper.getMainLooper()).idle()

            // The composed web view must have been asked to load exactly this link's URL.
            assertEquals(url, shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl)
            Screen.click(activity.getString(R.string.back))
            shadowOf(Looper.getMainLooper()).idle()
            // The Back click is seen as the target the navigation view model now holds.
            assertEquals(Navigator.NavTarget.Back, navigation.uiState.value)
            activity.finish()
        }
    }
}
