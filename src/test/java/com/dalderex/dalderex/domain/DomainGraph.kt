/*
 * Builds an SdkRequester by hand for tests and signs a fresh email in through it. sdkRequester
 * starts the test backend and gives the Lorvenix engine an in-memory host. It also hands one wire
 * config, through a single Lazy, to the remote requester and to the local SdkLorveNixRequester. On
 * the remote side, reading preferences or resolving ExtApi throws, so a test that reaches that
 * path fails at once.
 */
package com.dalderex.dalderex.domain

import android.content.Context
import backend.MemoryHost
import backend.TestBackend
import com.dalderex.dalderex.DaldeRexWireConfigProvider
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.repo.ProviderStorageRepository
import com.dorrotra.sdk.repo.StorageRepository
import com.privenex.domain.interactors.ConnectingTimeHelper
import com.privenex.domain.interactors.ExtApi
import com.privenex.domain.interactors.RemoteSdkLorveNixRequester
import com.privenex.domain.interactors.RemoteServiceClient
import com.privenex.domain.interactors.VpnStateInteractor
import com.privenex.domain.repo.DirectLocationsRepository
import com.privenex.domain.repo.PersistentStorage
import com.privenex.domain.repo.PreferencesRepository
import com.privenex.domain.repo.UserPrefRepository
import dagger.Lazy
import lorvenix.Lorvenix

// The SdkRequester as the Hilt component joins it (id 5 over the remote requester, id 6, and the local one, id 13),
// local first as DataModule gives it, with the engine stand-in of this process on the backend stand-in.
object DomainGraph {
    const val CODE_REQUEST_METHOD = "REPLACE_WITH_PROJECT_ID" // SignInViewModel's
    const val CODE_SIGN_IN_METHOD = "<TRIAL_SERVER_PROFILE_TOKEN>" // FirebaseAuthRepositoryImpl's

    fun sdkRequester(context: Context): SdkRequester {
        // Called on every build; TestBackend.start keeps any backend port and folder properties
        // that are already set.
        TestBackend.start()
        // Each call installs a new, empty MemoryHost, so a session kept by the engine does not
        // carry over from an earlier graph.
        Lorvenix.setOSInterface(MemoryHost())
        // The provided config is narrowed to the urls, project and app version that AidlWireConfig
        // takes.
        val config = DaldeRexWireConfigProvider.provide(emptyList()).let { AidlWireConfig(it.urls, it.project, it.appVersion) }
        // One Lazy returning the same object, so VpnStateInteractor and both requesters read
        // identical settings.
        val configLazy = Lazy { config }
        val prefs = PreferencesRepository(RemotePathOnly)
        // The ExtApi Lazy throws UnsupportedOperationException as soon as it is resolved.
        val vpn = VpnStateInteractor(
            Lazy<ExtApi> { throw UnsupportedOperationException("remote path") }, UserPrefRepository(prefs),
            DirectLocationsRepository(prefs), ConnectingTimeHelper(RemotePathOnly), configLazy,
            RemoteServiceClient(context, "com.dalderex.dalderex.REMOTE_SERVICE"),
        )
        val local = SdkLorveNixRequester(configLazy, StorageRepository(context), ProviderStorageRepository(context), context)
        return SdkRequester(RemoteSdkLorveNixRequester(vpn, configLazy), local, isLocalFirst = true)
    }

    suspend fun signInWithCode(sdkRequester: SdkRequester, email: String) {
        // getOrThrow turns a failed Result into an exception, so the code is looked up in the
        // backend's outbox only after the request succeeded.
        sdkRequester.requestCode(email, CODE_REQUEST_METHOD).getOrThrow()
        sdkRequester.signInOneTime(email, TestBackend.lastCodeTo(email), CODE_SIGN_IN_METHOD).getOrThrow()
    }

    // The preferences only the remote path reads; these tests take the local one.
    private object RemotePathOnly : PersistentStorage {
        /**
         * Each accessor throws with the key as its message, naming the preference the remote path
         * tried to read.
         */
        override fun longKey(key: String, defaultValue: Long) = throw UnsupportedOperationException(key)
        override fun boolKey(key: String, defaultValue: Boolean) = throw UnsupportedOperationException(key)
        override fun stringKey(key: String, defaultValue: String) = throw UnsupportedOperationException(key)
        override fun <T : android.os.Parcelable> objectKey(key: String) = throw UnsupportedOperationException(key)
    }
}
