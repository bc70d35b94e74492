package com.dalderex.dalderex

import lorvenix.Lorvenix
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DaldeRexAppStartTest {

    @Test
    fun startInjectsTheAppAndStartsTheLocalEngineOnTheProviderStorage() {
        val app = RuntimeEnvironment.getApplication() as DaldeRexApp
        // every field comes from the component: the requester is the local-first one of DataModule
        assertTrue(app.sdkRequester.isLocalFirst())
        app.configProvider; app.subscriptionsRepository; app.vpnProtocolChecker

        // the engine got the app's callbacks, is marked secondary and was initialised with its config
        val deadline = System.currentTimeMillis() + 10_000
        while (Lorvenix.getClientVersion() != DaldeRexWireConfigProvider.provideAppVersion() &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(DaldeRexWireConfigProvider.provideAppVersion(), Lorvenix.getClientVersion())
        assertTrue(Lorvenix.getIsSecondary())

        // what the engine keeps goes to the provider storage that the VPN process shares
        val os = Lorvenix.getOSInterface()
        val data = byteArrayOf(1, 2, 3)
        os.storageSet("start-test", data)
        assertArrayEquals(data, app.providerStorageRepository.getArray("binary_data", "start-test"))
        os.storageUnset("start-test")
        assertNull(app.providerStorageRepository.getArray("binary_data", "start-test"))
    }
}
