/*
 * Shows AnonymousOnboardingFlow through AuthGraph and steps through it with two Continue taps.
 * First comes the mission page, where welcomeSplitShown is still false, then Smart connection,
 * which must appear with that preference already true, and finally the onFinished callback.
 */
package com.dalderex.dalderex.ui.screens.onboarding

import com.dalderex.dalderex.ui.screens.auth.AuthGraph
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.Screen

// The onboarding: Mission, then Smart connection, which marks the onboarding as shown.
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val graph = AuthGraph()

    /**
     * Runs after each test, passing or failing, to release the graph.
     */
    @After
    fun close() = graph.close()

    @Test
    fun missionThenSmartConnectionThenDone() {
        var finished = false
        graph.show { AnonymousOnboardingFlow(onFinished = { finished = true }, onboardingViewModel = graph.onboarding) }
        graph.waitUntil("the mission") { "Internet without" in Screen.text() }
        assertFalse(graph.preferences.welcomeSplitShown())

        Screen.click("Continue")
        // Both conditions must hold in the same poll before the second tap.
        graph.waitUntil("smart connection, shown once") { "Smart connection" in Screen.text() && graph.preferences.welcomeSplitShown() }
        Screen.click("Continue")
        graph.waitUntil("done") { finished }
    }
}
