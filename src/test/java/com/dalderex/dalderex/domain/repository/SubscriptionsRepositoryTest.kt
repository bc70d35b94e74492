package com.dalderex.dalderex.domain.repository

import android.content.Context
import backend.MemoryHost
import com.dalderex.dalderex.domain.DomainGraph
import kotlinx.coroutines.runBlocking
import lorvenix.Lorvenix
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant
import java.util.UUID

// The ads gate: ads are shown to the free tier and whenever the entitlements can't be read.
@RunWith(RobolectricTestRunner::class)
class SubscriptionsRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sdkRequester = DomainGraph.sdkRequester(context)
    private val repository = SubscriptionsRepository(sdkRequester)

    @Test
    fun adsFollowTheEntitlementsAndShowWhenTheyFail() = runBlocking {
        assertTrue("no session: the engine refuses", repository.showAdsByFlag())

        DomainGraph.signInWithCode(sdkRequester, "ads-${UUID.randomUUID()}@example.com")
        assertTrue("free tier", repository.showAdsByFlag())

        // A paid session, set by the test alone: the engine reads the entitlements its session keeps.
        val host = MemoryHost()
        host.store["lorvenix.session"] = """{"access_token":"a","refresh_token":"r","email":"p@example.com",
            "expires_at":"${Instant.now().plusSeconds(3600)}","entitlements":{"lorvenix":true,"ads":false}}""".toByteArray()
        Lorvenix.setOSInterface(host)
        assertFalse("paid", repository.showAdsByFlag())
    }
}
