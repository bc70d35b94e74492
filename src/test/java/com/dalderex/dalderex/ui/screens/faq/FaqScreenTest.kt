/*
 * Renders FaqScreen in a Robolectric ComponentActivity on a tall screen, wired to a
 * NavigationViewModel and a FaqViewModel that share one DaldeRexTracker, and then reads the
 * screen's text through Screen. Each of the five question titles must be followed, on the very
 * next text line, by its own answer, so the test checks the order of the text and not just that it
 * is present. Tapping the back label must leave NavigationViewModel's state at NavTarget.Back.
 */
package com.dalderex.dalderex.ui.screens.faq

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dalderex.dalderex.R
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
import org.robolectric.annotation.Config
import start.Screen
import java.time.Duration

// The FAQ: its five questions, each with its answer, and the way back.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class FaqScreenTest {

    @Test
    fun showsTheQuestionsAndAnswersAndGoesBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val tracker = DaldeRexTracker(activity)
        val navigation = NavigationViewModel(Navigator(), tracker)
        val faq = FaqViewModel(activity.resources, tracker)
        activity.setContent { DaldeRexTheme { FaqScreen(navigation, faq, tracker) } }
        // Lets the first composition and the work it posts run before the strings are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val pairs = listOf(
            R.string.faq_question_1_title to R.string.faq_question_1_text, R.string.faq_question_2_title to R.string.faq_question_2_text,
            R.string.faq_question_3_title to R.string.faq_question_3_text, R.string.faq_question_4_title to R.string.faq_question_4_text,
            R.string.faq_question_5_title to R.string.faq_question_5_text,
        ).map { (q, a) -> activity.getString(q) to activity.getString(a) }
        // About two seconds of real time, with each step also advancing the looper by 100 ms, so
        // work that finishes off the main thread has time to post its result back.
        repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // Pushes pending Compose snapshot changes to the recomposer and then drains the looper, so
        // the text read below reflects the latest state.
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idle()
        val lines = Screen.text().lines()
        for ((question, answer) in pairs) assertEquals(answer, lines[lines.lastIndexOf(question) + 1])

        Screen.click(activity.getString(R.string.back))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(Navigator.NavTarget.Back, navigation.uiState.value)
    }
}
