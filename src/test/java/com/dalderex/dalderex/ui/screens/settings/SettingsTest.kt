package com.dalderex.dalderex.ui.screens.settings

import android.os.Looper
import com.common.EventTracker
import com.dorrotra.sdk.SdksVersionsKeeper
import com.privenex.domain.repo.PersistentStorage
import com.privenex.domain.repo.PreferencesRepository
import com.privenex.domain.repo.Preference
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

// Settings' version text and its hidden counter: the 20th long press turns developer mode on and keeps it in the
// preferences, and it can be switched off again.
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    // The preferences kept in memory (PreferencesRepository asks for each key once)
    private class Stored<T>(default: T) : Preference<T> {
        private val flow = MutableStateFlow(default)
        override fun get() = flow.value
        override fun set(data: T) { flow.value = data }
        override fun observe() = flow
    }

    private object MemoryStorage : PersistentStorage {
        override fun longKey(key: String, defaultValue: Long) = Stored(defaultValue)
        override fun boolKey(key: String, defaultValue: Boolean) = Stored(defaultValue)
        override fun stringKey(key: String, defaultValue: String) = Stored(defaultValue)
        override fun <T : android.os.Parcelable> objectKey(key: String) = throw UnsupportedOperationException(key)
    }

    private val tracker = Proxy.newProxyInstance(EventTracker::class.java.classLoader, arrayOf(EventTracker::class.java)) { _, _, _ -> null } as EventTracker
    private val preferences = PreferencesRepository(MemoryStorage)
    private val model = SettingsViewModel(RuntimeEnvironment.getApplication().resources, preferences, tracker)

    private fun state(): SettingsStateUi { shadowOf(Looper.getMainLooper()).idle(); return model.uiState.value!! }

    @Test
    fun versionTextAndDeveloperModeUnlockedAndDropped() {
        val text = model.getVersionsText()
        assertTrue(text, text.contains("3.0.3") && text.contains("329") && text.endsWith(SdksVersionsKeeper.lorveNixVersion()))

        model.loadDeveloperMode()
        assertEquals(SettingsStateUi(0, false), state())
        repeat(19) { model.incClickCounter() }
        assertEquals(SettingsStateUi(19, false), state())
        assertFalse(preferences.isDeveloperMode())
        model.incClickCounter()
        assertEquals(SettingsStateUi(20, true), state())
        assertTrue(preferences.isDeveloperMode())

        model.dropDeveloperMode()
        assertFalse(state().developerMode)
        assertFalse(preferences.isDeveloperMode())
    }
}
