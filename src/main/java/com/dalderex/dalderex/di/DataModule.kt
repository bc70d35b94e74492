/*
 * Connects the app's data layer. SdkRequester is built from the remote and in-process LorveNix
 * requesters, and together with FirebaseAppService and the preference repositories it feeds the
 * auth repositories and the log-out use case. Every binding here is a singleton, so both auth
 * repositories share one FirebaseAppService and one SdkRequester. It also binds LocationsFactory
 * to its implementation, supplies the VPN info checker, and exposes the general error text under
 * the DefaultErrorMessage qualifier.
 */
package com.dalderex.dalderex.di

import android.app.Application
import android.content.Context
import com.privenex.domain.interactors.ExtApi
import com.privenex.domain.interactors.RemoteSdkLorveNixRequester
import com.privenex.domain.interactors.VpnStateInteractor
import com.privenex.domain.repo.PreferencesRepository
import com.privenex.domain.repo.UserPrefRepository
import com.dalderex.dalderex.R
import com.dalderex.dalderex.data.repository.FirebaseAuthRepositoryImpl
import com.dalderex.dalderex.data.repository.GoogleAuthRepositoryImpl
import com.dalderex.dalderex.data.repository.VpnProtocolCheckerImpl
import com.dalderex.dalderex.data.service.FirebaseAppServiceImpl
import com.dalderex.dalderex.domain.SdkLorveNixRequester
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.error.DefaultErrorMessage
import com.dalderex.dalderex.domain.repository.CommonAuthRepository
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dalderex.dalderex.domain.usecase.GetDataRequestInfoUseCase
import com.dalderex.dalderex.domain.usecase.GetDataRequestInfoUseCaseImpl
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCase
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCaseImpl
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsFactory
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsFactoryImpl
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingRepository
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnInfoChecker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DataModule {

    /**
     * Local first: the app's calls go to the LorveNix instance in this process, which DaldeRexApp
     * starts and which keeps its data in the provider storage that the VPN process reads too.
     */
    @Provides
    @Singleton
    fun provideSdkRequester(
        remoteSdkLorveNixRequester: RemoteSdkLorveNixRequester,
        sdkLorveNixRequesterImpl: SdkLorveNixRequester
    ): SdkRequester = SdkRequester(remoteSdkLorveNixRequester, sdkLorveNixRequesterImpl, isLocalFirst = true)

    /**
     * Singleton scope means the default FirebaseApp is looked up or set up when FirebaseAppService
     * is first requested, and the result is then reused.
     */
    @Provides
    @Singleton
    fun provideFirebaseAppService(app: Application): FirebaseAppService = FirebaseAppServiceImpl(app)

    /**
     * Callers ask for the CommonAuthRepository interface and get the Firebase-backed
     * implementation.
     */
    @Provides
    @Singleton
    fun provideUserAuthRepository(
        firebaseAppService: FirebaseAppService,
        sdkRequester: SdkRequester
    ): CommonAuthRepository = FirebaseAuthRepositoryImpl(firebaseAppService, sdkRequester)

    /**
     * Bound under its concrete type, so callers must ask for GoogleAuthRepositoryImpl itself. It
     * is a separate instance from the CommonAuthRepository one, though both share their two
     * dependencies.
     */
    @Provides
    @Singleton
    fun provideGoogleUserAuthRepository(
        firebaseAppService: FirebaseAppService,
        sdkRequester: SdkRequester
    ): GoogleAuthRepositoryImpl = GoogleAuthRepositoryImpl(firebaseAppService, sdkRequester)

    /**
     * The use case receives six shared singletons: Firebase, stored preferences, the backend API,
     * the VPN interactor, split tunnelling and the SDK requester.
     */
    @Provides
    @Singleton
    fun provideLogOutUserUseCase(
        firebaseAppService: FirebaseAppService,
        preferencesRepository: PreferencesRepository,
        extApi: ExtApi,
        vpnStateInteractor: VpnStateInteractor,
        splitTunnelingRepository: SplitTunnelingRepository,
        sdkRequester: SdkRequester
    ): LogOutUserUseCase = LogOutUserUseCaseImpl(
        firebaseAppService,
        preferencesRepository,
        extApi,
        vpnStateInteractor,
        splitTunnelingRepository,
        sdkRequester
    )

    /**
     * Built with no dependencies, then kept as one instance.
     */
    @Provides
    @Singleton
    fun provideGetDataRequestInfoUseCase(): GetDataRequestInfoUseCase = GetDataRequestInfoUseCaseImpl()

    /**
     * LocationsFactoryImpl is built through its own injection and exposed under the interface; the
     * scope here makes the interface binding a single shared instance.
     */
    @Provides
    @Singleton
    fun provideLocationFactoryImpl(impl: LocationsFactoryImpl): LocationsFactory = impl

    /**
     * The VPN notifications' texts and icons; the checker reads no preference of its own.
     */
    @Provides
    @Singleton
    fun provideVpnProtocolChecker(
        preferencesRepository: UserPrefRepository
    ): VpnInfoChecker = VpnProtocolCheckerImpl()

    /**
     * Read from resources once, on first request; the scoped string is then reused, so a later
     * locale change does not refresh it.
     */
    @Provides
    @Singleton
    @DefaultErrorMessage
    fun provideDefaultErrorMessage(
        @ApplicationContext context: Context
    ): String = context.getString(R.string.general_error)
}
