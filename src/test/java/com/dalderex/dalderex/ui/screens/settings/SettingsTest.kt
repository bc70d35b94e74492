/*
 * Drives SettingsViewModel directly, with a PreferencesRepository over the application's DataStore
 * storage, and reads its state only after the main looper has run its queued work. The click
 * counter and the developer flag travel together in SettingsStateUi, while the flag is also read
 * back from the preferences, so that each step shows both what the screen holds and what was
 * stored.
 */
package com.dalderex.dalderex.ui.screens.settings

import android.os.Looper
import com.dalderex.dalderex.di.DataStorePersistentStorage
import com.dalderex.dalderex.trackers.DaldeRexTracker
import com.dorrotra.sdk.SdksVersionsKeeper
import com.privenex.domain.repo.PreferencesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Settings' version text and its hidden counter: the 20th long press turns developer mode on and keeps it in the
// preferences, and it can be switched off again.
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesRepository(DataStorePersistentStorage(context))
    private val model = SettingsViewModel(context.resources, preferences, DaldeRexTracker(context))

    /**
     * Runs every task queued on the main looper before reading uiState; the value is asserted
     * non-null, so reading before any state has been set would throw.
     */
    private fun state(): SettingsStateUi { shadowOf(Looper.getMainLooper()).idle(); return model.uiState.value!! }

    @Test
    fun versionTextAndDeveloperModeUnlockedAndDropped() {
        val text = model.getVersionsText()
        // The text must hold the app's version name and code, 3.0.3 and 329 here, and end with the
        // engine version that SdksVersionsKeeper reports.
        assertTrue(text, text.contains("3.0.3") && text.contains("329") && text.endsWith(SdksVersionsKeeper.lorveNixVersion()))

        model.loadDeveloperMode()
        assertEquals(SettingsStateUi(0, false), state())
        // Nineteen presses leave the flag off in both the state and the preferences, and the
        // twentieth turns it on in both, so the threshold is exactly 20.
        repeat(19) { model.incClickCounter() }
        assertEquals(SettingsStateUi(19, false), state())
        assertFalse(preferences.isDeveloperMode())
        model.incClickCounter()
        assertEquals(SettingsStateUi(20, true), state())
        assertTrue(preferences.isDeveloperMode())

        // Dropping switches the flag off in the state and in the preferences; the counter's value
        // is not checked after this.
        model.dropDeveloperMode()
        assertFalse(state().developerMode)
        assertFalse(preferences.isDeveloperMode())
    }
}
