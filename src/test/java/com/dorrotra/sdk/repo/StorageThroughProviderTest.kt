/*
 * Checks that data written through the SDK's storage repositories is read again by fresh instances
 * once WireSdkProvider has been started by hand. Auth, the installation id, byte arrays kept under
 * a key within a named group, a raw data string and the engine's base data are written through one
 * object and read through another. Logout clears the auth and the arrays but keeps the
 * installation id. It also covers values moved from old KsPrefs keys when the provider starts, and
 * the ads time counter with its threshold.
 */
package com.dorrotra.sdk.repo

import android.app.Application
import android.content.Context
import com.dorrotra.sdk.contentprovider.DataContract
import com.dorrotra.sdk.contentprovider.WireSdkProvider
import com.dorrotra.sdk.tunnelwraps.lorvenix.LorveNixBaseData
import com.fenlato.ksprefs.KsPrefs
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the engine data as it is before DaldeRexApp sets it
class StorageThroughProviderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The whole object is compared for equality later, so every field, the null one included, has
     * to survive the round trip.
     */
    private val auth = AuthData(AuthMode("anon", "anonymous"), "token", "refresh", 2_000L, 1_000L, null, "a@b.c", true)

    /** Robolectric creates no provider by itself: start the one the manifest declares. */
    private fun startProvider() {
        Robolectric.setupContentProvider(WireSdkProvider::class.java)
    }

    @Test
    fun valuesAndBytesOutliveTheirRepositoryUntilLogout() = runBlocking {
        startProvider()
        val storage = StorageRepository(context)
        storage.auth = auth
        storage.iid = "iid-1"
        storage.setArray("engine", "binary_data", byteArrayOf(1, 2, 3))
        // Writes go through both repository kinds, and each array is later read back through the
        // other kind.
        ProviderStorageRepository(context).setArray("session", "binary_data", byteArrayOf(-1, 0))
        DataContract.writeData(context, "{\"step\":1}")

        val again = StorageRepository(context)
        val providerAgain = ProviderStorageRepository(context)
        assertEquals(auth, again.auth)
        assertEquals("iid-1", again.iid)
        // setArray takes the key first and the group second, while getArray takes the group first,
        // as these paired calls show.
        assertArrayEquals(byteArrayOf(1, 2, 3), providerAgain.getArray("binary_data", "engine"))
        assertArrayEquals(byteArrayOf(-1, 0), again.getArray("binary_data", "session"))
        // The string written by DataContract.writeData is read back from KsPrefs under the
        // process_data key.
        assertEquals("{\"step\":1}", KsPrefs(context) {}.dispatcher.pull<String>("process_data"))

        // Logout is called through the second repository, yet the first one sees the auth cleared;
        // the arrays need their own clearAllArrays call, and the installation id survives both.
        AuthRepository(again).logout().getOrThrow()
        providerAgain.clearAllArrays("binary_data")
        assertNull(storage.auth)
        assertEquals(emptyList<String>(), storage.getAllArrayKeys("binary_data"))
        assertEquals("iid-1", storage.iid)
    }

    @Test
    fun startMigratesValuesKeptUnderOldKeys() {
        val prefs = KsPrefs(context) {}
        prefs.push("key:auth", Gson().toJson(auth))
        prefs.push("key:iid", "old-iid")
        // The old keys are pushed before the provider starts, and after the start key:auth no
        // longer exists.
        startProvider()

        val storage = StorageRepository(context)
        assertEquals(auth, storage.auth)
        assertEquals("old-iid", storage.iid)
        // InstallationIdRepo hands back the moved id rather than a new one.
        assertEquals("old-iid", InstallationIdRepo(storage).provide())
        assertEquals(false, prefs.exists("key:auth"))
    }

    @Test
    fun engineBaseDataIsReadBackFromPrefsAndEmptyUntilSet() {
        val storage = StorageRepository(context)
        // Base data reads as EMPTY until roseInit holds the serialized bytes; this test never
        // starts the provider.
        assertEquals(LorveNixBaseData.EMPTY, storage.getLorveNixBaseData())
        val data = LorveNixBaseData("iid", "1.0", "device", "project", listOf("https://a", "https://b"))
        storage.setPref("roseInit", LorveNixBaseData.toByteArray(data))
        storage.setPref("startWithLimit", false)
        val again = StorageRepository(context)
        assertEquals(data, again.getLorveNixBaseData())
        // The default of true is not used once false has been stored.
        assertEquals(false, again.getPref("startWithLimit", true))
    }

    @Test
    fun adsTimeAddsUpAndDropsAfterTheThreshold() {
        startProvider()
        val ads = AdsStorageRepository(StorageRepository(context))
        ads.setThreshold(60_000L)
        ads.incrementFullTime(1_000L)
        ads.incrementFullTime(500L)
        // 1,000 + 500 gives 1,500; a decrement larger than the total floors at 0 instead of going
        // negative.
        assertEquals(1_500L, ads.getFullTime("test"))
        ads.decrementFullTime(5_000L)
        assertEquals(0L, ads.getFullTime("test"))

        ads.incrementFullTime(700L)
        val longAgo = System.currentTimeMillis() - 61_000L
        // Setting incrementMoment 61 s back, past the 60 s threshold, drops the 700 ms to 0; the
        // moment is stored as an 8-byte long in ByteBuffer's default big-endian order.
        StorageRepository(context).setArray("incrementMoment", "binary_data_ads", java.nio.ByteBuffer.allocate(8).putLong(longAgo).array())
        assertEquals(0L, ads.getFullTime("test"))
    }
}
