/*
 * Assembles the profile's dependencies by hand: TestBackend, an in-memory Lorvenix host, a
 * SharedVpnService that Robolectric creates and binds through the shadow context, a
 * VpnStateInteractor over that service, and an SdkRequester that tries the local requester before
 * the remote one. After a code sign-in, fetchUserInfo must fill the user info and go through a
 * licence-loading phase that ends with no licences. logOut must then clear the user info, the
 * SDK's sign-in and the welcome flag, and navigateToLoginScreen must leave the navigation at
 * SignIn.
 */
package com.dalderex.dalderex.ui.screens.profile

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import backend.MemoryHost
import backend.TestBackend
import com.dalderex.dalderex.DaldeRexScreenFlowConfig
import com.dalderex.dalderex.DaldeRexWireConfigProvider
import com.dalderex.dalderex.data.service.FirebaseAppServiceImpl
import com.dalderex.dalderex.di.DataStorePersistentStorage
import com.dalderex.dalderex.domain.DomainGraph
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.SdkLorveNixRequester
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.repository.LicencesRepository
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCaseImpl
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCaseImpl
import com.dalderex.dalderex.trackers.DaldeRexTracker
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansNameFormatter
import com.dalderex.dalderex.ui.screens.purchasableplans.awaitMain
import com.dalderex.dalderex.ui.screens.purchasableplans.unused
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingRepository
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.repo.ProviderStorageRepository
import com.dorrotra.sdk.repo.StorageRepository
import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnService
import com.privenex.domain.interactors.ConnectingTimeHelper
import com.privenex.domain.interactors.ExtApi
import com.privenex.domain.interactors.RemoteSdkLorveNixRequester
import com.privenex.domain.interactors.RemoteServiceClient
import com.privenex.domain.interactors.VpnStateInteractor
import com.privenex.domain.repo.DirectLocationsRepository
import com.privenex.domain.repo.PreferencesRepository
import com.privenex.domain.repo.UserPrefRepository
import kotlinx.coroutines.runBlocking
import lorvenix.Lorvenix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.UUID

// The profile of an account signed in with a code: its e-mail, no subscription lines (it has paid for nothing), no
// password to change; log out signs the app, the engine and the VPN service out and goes to SignIn.
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Builds the wire config from an empty list and copies its urls, project and app version into
     * the AIDL form that the SDK classes take.
     */
    private val config = DaldeRexWireConfigProvider.provide(emptyList()).let { AidlWireConfig(it.urls, it.project, it.appVersion) }
    /**
     * DataStore-backed storage, shared by the preferences and ConnectingTimeHelper.
     */
    private val storage = DataStorePersistentStorage(context)
    private val preferences = PreferencesRepository(storage)
    private val navigator = Navigator()
    private val tracker = DaldeRexTracker(context)

    // ExtApiImpl, whose logOut clears the SDK's auth and ads, is out of the build until WireSdkApi compiles: its
    // answer when that is done.
    private val extApi = Proxy.newProxyInstance(ExtApi::class.java.classLoader, arrayOf(ExtApi::class.java)) { _, m, _ ->
        if (m.name.startsWith("logOut")) Result.success(true) else throw UnsupportedOperationException(m.name)
    } as ExtApi

    // The VPN service's binder as bindService hands it over; the backend stand-in and the engine's host
    private val vpn = run {
        // The backend is started and the engine given its in-memory host before the VPN service is
        // created and bound.
        TestBackend.start()
        Lorvenix.setOSInterface(MemoryHost())
        val bind = Intent(SharedVpnService.VPN_SERVICE_ACTON).setPackage(context.packageName)
        val service = Robolectric.buildService(SharedVpnService::class.java, bind).create()
        // Robolectric hands this binder to the connection of any bindService call for this
        // component, so RemoteServiceClient talks to the service created here.
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, SharedVpnService::class.java), service.get().onBind(bind))
        // The ExtApi and config lambdas return the objects above each time they are called.
        VpnStateInteractor(
            { extApi }, UserPrefRepository(preferences), DirectLocationsRepository(preferences), ConnectingTimeHelper(storage),
            { config }, RemoteServiceClient(context, SharedVpnService.VPN_SERVICE_ACTON),
        )
    }

    // DataModule's: local first, the remote requester on the VPN service
    private val sdkRequester = SdkRequester(
        RemoteSdkLorveNixRequester(vpn) { config },
        SdkLorveNixRequester({ config }, StorageRepository(context), ProviderStorageRepository(context), context), isLocalFirst = true,
    )
    /**
     * Serves both reading the user and logging out; the signOut in the test leaves it with no
     * user.
     */
    private val firebase = FirebaseAppServiceImpl(context)
    /**
     * DaldeRexScreenFlowConfig gets a proxy that throws on every call, so any use of its
     * GetUserInfoUseCase during the test fails it.
     */
    private val model = ProfileViewModel(
        GetUserInfoUseCaseImpl(firebase, sdkRequester),
        LogOutUserUseCaseImpl(firebase, preferences, extApi, vpn, SplitTunnelingRepository(context), sdkRequester),
        vpn, LicencesRepository(sdkRequester), LicenseUIFactoryDaldeRex(context.resources, PlansNameFormatter(context.resources)),
        LicenseProcessor.DEFAULT, DaldeRexScreenFlowConfig(unused()), navigator, tracker,
    )

    @Test
    fun showsTheAccountAndLogsOut() {
        firebase.mainAuthFirebase.signOut() // a code account: no Firebase user
        val email = "profile-${UUID.randomUUID()}@example.com"
        runBlocking { DomainGraph.signInWithCode(sdkRequester, email) }
        val navigation = NavigationViewModel(navigator, tracker)

        model.fetchUserInfo()
        var loading = false
        // The loading flag must have been seen true at least once and then false again, so a state
        // read before licence loading started cannot pass; once set, loading stays true.
        awaitMain { model.state.value.also { loading = loading || it.loadingLicences }.let { it.userInfo != null && loading && !it.loadingLicences } }
        val state = model.state.value
        assertEquals(email, state.userInfo!!.email)
        assertFalse(state.userInfo!!.isPasswordChangeAllowed)
        // An account that has paid for nothing gets an empty licence list.
        assertEquals(emptyList<Any>(), state.licences)

        // Set to true first, so the check below shows that logOut cleared it.
        preferences.welcomeShown().set(true)
        model.logOut()
        awaitMain { model.state.value.navigateToLoginScreen }
        assertEquals(null, model.state.value.userInfo)
        // After logOut the requester must no longer report a sign-in.
        assertFalse(runBlocking { sdkRequester.isSignInRequest() })
        assertFalse(preferences.welcomeShown().get())
        model.navigateToLoginScreen()
        // Idling lets the navigator's emission reach NavigationViewModel before its state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Navigator.NavTarget.SignIn, navigation.uiState.value)
    }
}
