/*
 * Builds the app's Hilt dependency graph. A Builder gathers fifteen modules, creating a default
 * for each one except ApplicationContextModule, and then creates SingletonCImpl, whose
 * DoubleCheck-memoized providers dispatch by integer id through one SwitchingProvider switch.
 * Builders create child components for retained activities, activities, fragments, views, view
 * models and services, and each child holds references to its parents, so every level reads the
 * same singleton providers. ViewModelCImpl maps 24 view model classes to unscoped providers that
 * build a new view model on each get(). ActivityCImpl and SingletonCImpl inject fields of
 * MainActivity and DaldeRexApp. Constructing a component resolves nothing; each object is built on
 * its first get().
 */
package com.dalderex.dalderex;

import android.app.Activity;
import android.app.Service;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.appodeal.AppodealAds;
import com.appodeal.AppodealManager;
import com.common.CountryProvider;
import com.common.EventTracker;
import com.common.ScreenFlowConfig;
import com.di.AppodealAdsModule;
import com.di.AppodealAdsModule_ProvideAppodealAdsFactory;
import com.di.AppodealAdsModule_ProvideAppodealManagerFactory;
import com.di.GAdsModule;
import com.di.GAdsModule_ProvideGAdsApiFactory;
import com.zenvitor.GAdsApi;
import com.zenvitor.GAdsPersistentStorage;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.privenex.domain.interactors.ConnectingTimeHelper;
import com.privenex.domain.interactors.CountryInfoInteractor;
import com.privenex.domain.interactors.ExtApi;
import com.privenex.domain.interactors.RemoteSdkLorveNixRequester;
import com.privenex.domain.interactors.RemoteServiceClient;
import com.privenex.domain.interactors.VpnStateInteractor;
import com.privenex.domain.repo.DirectLocationsRepository;
import com.privenex.domain.repo.PersistentStorage;
import com.privenex.domain.repo.PreferencesRepository;
import com.privenex.domain.repo.UserPrefRepository;
import com.dalderex.dalderex.api.FileReader;
import com.dalderex.dalderex.data.repository.GoogleAuthRepositoryImpl;
import com.dalderex.dalderex.di.AbstrModule;
import com.dalderex.dalderex.di.AbstrModule_ProvideRemoteServiceClientFactory;
import com.dalderex.dalderex.di.AbstrModule_ProvideServerActionFactory;
import com.dalderex.dalderex.di.AbstrModule_ProvideVpnInterFactory;
import com.dalderex.dalderex.di.AdsModule;
import com.dalderex.dalderex.di.AdsModule_ProvideCasIdFactory;
import com.dalderex.dalderex.di.AdsModule_ProvideCountryProviderFactory;
import com.dalderex.dalderex.di.BillingModule;
import com.dalderex.dalderex.di.BillingModule_ProvideBackendBillingRepositoryFactory;
import com.dalderex.dalderex.di.BillingModule_ProvideBillingRepositoryFactory;
import com.dalderex.dalderex.di.BillingModule_ProvideBillingStorageFactory;
import com.dalderex.dalderex.di.CountriesModule;
import com.dalderex.dalderex.di.CountriesModule_CountryInfoFactory;
import com.dalderex.dalderex.di.CountriesModule_StorageFactory;
import com.dalderex.dalderex.di.DataModule;
import com.dalderex.dalderex.di.DataModule_ProvideDefaultErrorMessageFactory;
import com.dalderex.dalderex.di.DataModule_ProvideFirebaseAppServiceFactory;
import com.dalderex.dalderex.di.DataModule_ProvideGetDataRequestInfoUseCaseFactory;
import com.dalderex.dalderex.di.DataModule_ProvideGoogleUserAuthRepositoryFactory;
import com.dalderex.dalderex.di.DataModule_ProvideLocationFactoryImplFactory;
import com.dalderex.dalderex.di.DataModule_ProvideLogOutUserUseCaseFactory;
import com.dalderex.dalderex.di.DataModule_ProvideSdkRequesterFactory;
import com.dalderex.dalderex.di.DataModule_ProvideUserAuthRepositoryFactory;
import com.dalderex.dalderex.di.DataModule_ProvideVpnProtocolCheckerFactory;
import com.dalderex.dalderex.di.DataStorePersistentStorage;
import com.dalderex.dalderex.di.LicenceProcessingModule;
import com.dalderex.dalderex.di.LicenceProcessingModule_ProvideLicenseProcessorFactory;
import com.dalderex.dalderex.di.LicenceProcessingModule_ProvideLicenseUIFactoryFactory;
import com.dalderex.dalderex.di.LicencesModule;
import com.dalderex.dalderex.di.LicencesModule_ProvideLicencesRepositoryFactory;
import com.dalderex.dalderex.di.ResourcesModule;
import com.dalderex.dalderex.di.ResourcesModule_ProvideResourcesFactory;
import com.dalderex.dalderex.di.ScreenFlowModule;
import com.dalderex.dalderex.di.ScreenFlowModule_ProvideScreenFlowConfigFactory;
import com.dalderex.dalderex.di.SdkModule;
import com.dalderex.dalderex.di.SdkModule_ApiFactory;
import com.dalderex.dalderex.di.SdkModule_ProvSdkLorveNixRequesterFactory;
import com.dalderex.dalderex.di.SdkModule_ProvideAidlConfigFactory;
import com.dalderex.dalderex.di.SdkModule_ProvideLogBillingRepositoryFactory;
import com.dalderex.dalderex.di.SdkModule_ProvideProviderStorageRepositoryFactory;
import com.dalderex.dalderex.di.SdkModule_StorageRepositoryFactory;
import com.dalderex.dalderex.di.SubscriptionsModule;
import com.dalderex.dalderex.di.SubscriptionsModule_ProvideLicencesRepositoryFactory;
import com.dalderex.dalderex.di.TrackerModule;
import com.dalderex.dalderex.di.TrackerModule_ProvideTrackerFactory;
import com.dalderex.dalderex.domain.BackendTextErrorMapper;
import com.dalderex.dalderex.domain.ConfigProvider;
import com.dalderex.dalderex.domain.LinksProvider;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.domain.SdkLorveNixRequester;
import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.repository.BackendBillingRepository;
import com.dalderex.dalderex.domain.repository.BillingRepository;
import com.dalderex.dalderex.domain.repository.CommonAuthRepository;
import com.dalderex.dalderex.domain.repository.LicencesRepository;
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository;
import com.dalderex.dalderex.domain.service.FirebaseAppService;
import com.dalderex.dalderex.domain.usecase.GetDataRequestInfoUseCase;
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCaseImpl;
import com.dalderex.dalderex.domain.usecase.GoogleSignInUseCaseImpl;
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCase;
import com.dalderex.dalderex.domain.usecase.ResetUserUseCaseImpl;
import com.dalderex.dalderex.domain.usecase.SignInOneTimeUseCaseImpl;
import com.dalderex.dalderex.domain.usecase.SignInUseCaseImpl;
import com.dalderex.dalderex.domain.usecase.SignUpUseCaseImpl;
import com.dalderex.dalderex.domain.usecase.validator.email.ValidateEmailImpl;
import com.dalderex.dalderex.domain.usecase.validator.password.ValidatePasswordImpl;
import com.dalderex.dalderex.domain.usecase.validator.password.match.ValidateMatchPasswordsImpl;
import com.dalderex.dalderex.ui.screens.NavigationViewModel;
import com.dalderex.dalderex.ui.screens.NavigationViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.auth.base.FriendlyErrorMapper;
import com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel;
import com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.auth.signup.SignUpViewModel;
import com.dalderex.dalderex.ui.screens.auth.signup.SignUpViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.auth.signup.SignUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.auth.signup.SignUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.dashboard.DashboardErrorMapper;
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel;
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.dashboard.TimeFormatter;
import com.dalderex.dalderex.ui.screens.dashboard.TrafficConverter;
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsFactory;
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsFactoryImpl;
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsHolder;
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel;
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.dashboard.locations.direct.DirectLocationEditViewModel;
import com.dalderex.dalderex.ui.screens.dashboard.locations.direct.DirectLocationEditViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.dashboard.locations.direct.DirectLocationEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.dashboard.locations.direct.DirectLocationEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.datarequest.DataRequestViewModel;
import com.dalderex.dalderex.ui.screens.datarequest.DataRequestViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.datarequest.DataRequestViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.datarequest.DataRequestViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.faq.FaqViewModel;
import com.dalderex.dalderex.ui.screens.faq.FaqViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.faq.FaqViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.faq.FaqViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.onboarding.OnboardingViewModel;
import com.dalderex.dalderex.ui.screens.onboarding.OnboardingViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.onboarding.OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.onboarding.OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.paywall.AnnotatedTextViewModel;
import com.dalderex.dalderex.ui.screens.paywall.AnnotatedTextViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.paywall.AnnotatedTextViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.paywall.AnnotatedTextViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.paywall.BigsBetBannerViewModel;
import com.dalderex.dalderex.ui.screens.paywall.BigsBetBannerViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.paywall.BigsBetBannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.paywall.BigsBetBannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.paywall.BillingStorage;
import com.dalderex.dalderex.ui.screens.paywall.PaywallFromAdsViewModel;
import com.dalderex.dalderex.ui.screens.paywall.PaywallFromAdsViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.paywall.PaywallFromAdsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.paywall.PaywallFromAdsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.paywall.PurchaseFactory;
import com.dalderex.dalderex.ui.screens.paywall.PurchaseTrialBillingViewModel;
import com.dalderex.dalderex.ui.screens.paywall.PurchaseTrialBillingViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.paywall.PurchaseTrialBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.paywall.PurchaseTrialBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.paywall.UpdateAcknowledgeHelper;
import com.dalderex.dalderex.ui.screens.paywall.bonusgame.BonusGameTextFormatter;
import com.dalderex.dalderex.ui.screens.paywall.bonusgame.BonusGameViewModel;
import com.dalderex.dalderex.ui.screens.paywall.bonusgame.BonusGameViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.paywall.bonusgame.BonusGameViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.paywall.bonusgame.BonusGameViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.problem.ReportProblemViewModel;
import com.dalderex.dalderex.ui.screens.problem.ReportProblemViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.problem.ReportProblemViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.problem.ReportProblemViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.profile.LicenseProcessor;
import com.dalderex.dalderex.ui.screens.profile.LicenseUIFactory;
import com.dalderex.dalderex.ui.screens.profile.ProfileViewModel;
import com.dalderex.dalderex.ui.screens.profile.ProfileViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.profile.ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.profile.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansFactory;
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansNameFormatter;
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansViewModel;
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.purchasableplans.PurchaseErrorMapper;
import com.dalderex.dalderex.ui.screens.resetconfirmation.ResetConfirmationViewModel;
import com.dalderex.dalderex.ui.screens.resetconfirmation.ResetConfirmationViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.resetconfirmation.ResetConfirmationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.resetconfirmation.ResetConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.restore.RestoreViewModel;
import com.dalderex.dalderex.ui.screens.restore.RestoreViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.restore.RestoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.restore.RestoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.settings.SettingsViewModel;
import com.dalderex.dalderex.ui.screens.settings.SettingsViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.splash.SplashViewModel;
import com.dalderex.dalderex.ui.screens.splash.SplashViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.splash.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.splash.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingRepository;
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel;
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dalderex.dalderex.ui.screens.welcome.WelcomeViewModel;
import com.dalderex.dalderex.ui.screens.welcome.WelcomeViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.welcome.WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dalderex.dalderex.ui.screens.welcome.WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dorrotra.sdk.aidl.base.AidlWireConfig;
import com.dorrotra.sdk.repo.LogBillingRepository;
import com.dorrotra.sdk.repo.ProviderStorageRepository;
import com.dorrotra.sdk.repo.StorageRepository;
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnInfoChecker;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Holds no state and cannot be instantiated. The graph is reached only through builder(), and the
 * nested classes carry every field and provider.
 */
public final class DaggerDaldeRexApp_HiltComponents_SingletonC {
  private DaggerDaldeRexApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call. Two builders built separately give two SingletonCImpl
   * instances, each with its own memoized providers, so a singleton here means one per built
   * component, not one per process.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects optional module instances before build(). Setters may be called in any order and any
   * number of times, and the last value passed for a module wins. A module that is never set is
   * created with its no-argument constructor in build().
   */
  public static final class Builder {
    /**
     * Every module field stays null until its setter runs or build() fills in a default, so null
     * here means "not supplied".
     */
    private AbstrModule abstrModule;

    private AdsModule adsModule;

    private ApplicationContextModule applicationContextModule;

    private AppodealAdsModule appodealAdsModule;

    private BillingModule billingModule;

    private CountriesModule countriesModule;

    private DataModule dataModule;

    private GAdsModule gAdsModule;

    private LicenceProcessingModule licenceProcessingModule;

    private LicencesModule licencesModule;

    private ResourcesModule resourcesModule;

    private ScreenFlowModule screenFlowModule;

    private SdkModule sdkModule;

    private SubscriptionsModule subscriptionsModule;

    private TrackerModule trackerModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a module field can be
     * null only when its setter was never called. build() relies on that null to decide whether to
     * create a default, and the fourteen other setters follow the same rule.
     */
    public Builder abstrModule(AbstrModule abstrModule) {
      this.abstrModule = Preconditions.checkNotNull(abstrModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder appodealAdsModule(AppodealAdsModule appodealAdsModule) {
      this.appodealAdsModule = Preconditions.checkNotNull(appodealAdsModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public Builder countriesModule(CountriesModule countriesModule) {
      this.countriesModule = Preconditions.checkNotNull(countriesModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder gAdsModule(GAdsModule gAdsModule) {
      this.gAdsModule = Preconditions.checkNotNull(gAdsModule);
      return this;
    }

    public Builder licenceProcessingModule(LicenceProcessingModule licenceProcessingModule) {
      this.licenceProcessingModule = Preconditions.checkNotNull(licenceProcessingModule);
      return this;
    }

    public Builder licencesModule(LicencesModule licencesModule) {
      this.licencesModule = Preconditions.checkNotNull(licencesModule);
      return this;
    }

    public Builder resourcesModule(ResourcesModule resourcesModule) {
      this.resourcesModule = Preconditions.checkNotNull(resourcesModule);
      return this;
    }

    public Builder screenFlowModule(ScreenFlowModule screenFlowModule) {
      this.screenFlowModule = Preconditions.checkNotNull(screenFlowModule);
      return this;
    }

    public Builder sdkModule(SdkModule sdkModule) {
      this.sdkModule = Preconditions.checkNotNull(sdkModule);
      return this;
    }

    public Builder subscriptionsModule(SubscriptionsModule subscriptionsModule) {
      this.subscriptionsModule = Preconditions.checkNotNull(subscriptionsModule);
      return this;
    }

    public Builder trackerModule(TrackerModule trackerModule) {
      this.trackerModule = Preconditions.checkNotNull(trackerModule);
      return this;
    }

    /**
     * Fills in defaults and then constructs the component. Example:
     * builder().applicationContextModule(m).build() arrives here with fourteen null fields,
     * creates fourteen default modules, and passes them with m into SingletonCImpl. Calling
     * build() twice on one Builder reuses the same module objects but yields two separate graphs
     * with separate cached instances.
     */
    public DaldeRexApp_HiltComponents.SingletonC build() {
      if (abstrModule == null) {
        this.abstrModule = new AbstrModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      // ApplicationContextModule is the only module without a default. build() throws
      // IllegalStateException through checkBuilderRequirement when it was never set, because many
      // bindings below read the application Context or Application from it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (appodealAdsModule == null) {
        this.appodealAdsModule = new AppodealAdsModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (countriesModule == null) {
        this.countriesModule = new CountriesModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (gAdsModule == null) {
        this.gAdsModule = new GAdsModule();
      }
      if (licenceProcessingModule == null) {
        this.licenceProcessingModule = new LicenceProcessingModule();
      }
      if (licencesModule == null) {
        this.licencesModule = new LicencesModule();
      }
      if (resourcesModule == null) {
        this.resourcesModule = new ResourcesModule();
      }
      if (screenFlowModule == null) {
        this.screenFlowModule = new ScreenFlowModule();
      }
      if (sdkModule == null) {
        this.sdkModule = new SdkModule();
      }
      if (subscriptionsModule == null) {
        this.subscriptionsModule = new SubscriptionsModule();
      }
      if (trackerModule == null) {
        this.trackerModule = new TrackerModule();
      }
      // The arguments follow the constructor's parameter order. Every parameter has a different
      // module type, so swapping two arguments would not compile.
      return new SingletonCImpl(abstrModule, adsModule, applicationContextModule, appodealAdsModule, billingModule, countriesModule, dataModule, gAdsModule, licenceProcessingModule, licencesModule, resourcesModule, screenFlowModule, sdkModule, subscriptionsModule, trackerModule);
    }
  }

  /**
   * Collects the View for a component nested under a fragment. The three parent components are
   * fixed when FragmentCImpl creates this builder, and the caller supplies only the view.
   */
  private static final class ViewWithFragmentCBuilder implements DaldeRexApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Stays null until view() is called; build() checks it before any component exists.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaldeRexApp_HiltComponents.ViewWithFragmentC build() {
      // The view must be set before build(), or checkBuilderRequirement throws
      // IllegalStateException. view() itself already rejects null with NullPointerException, so an
      // unset view is the only way to reach this failure.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Follows the same contract as ViewWithFragmentCBuilder, but for a view attached directly to an
   * activity. ActivityCImpl.viewComponentBuilder creates it with the singleton, retained and
   * activity components already bound.
   */
  private static final class ViewCBuilder implements DaldeRexApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaldeRexApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Creates the component that backs a view model. ActivityCImpl makes a new instance on each
   * getHiltInternalFactoryFactory and getViewModelComponentBuilder call, so two callers never
   * share one builder's state.
   */
  private static final class ViewModelCBuilder implements DaldeRexApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * This field and viewModelLifecycle below are filled by the setters, and both must be non-null
     * when build() runs.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public DaldeRexApp_HiltComponents.ViewModelC build() {
      // Both inputs are mandatory. Missing either one throws IllegalStateException here, before
      // any ViewModelCImpl or view model provider exists.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The ViewModelCImpl constructor immediately assigns all 24 view model providers, but it
      // builds no view model until one of them is asked.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service components are bound only to the singleton component, because a service has no
   * activity or retained parent in this graph.
   */
  private static final class ServiceCBuilder implements DaldeRexApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public DaldeRexApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Binds an Activity under a retained component. The resulting ActivityCImpl shares that retained
   * component and all singleton providers with every other activity built from the same retained
   * component.
   */
  private static final class ActivityCBuilder implements DaldeRexApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DaldeRexApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Binds a Fragment below an activity. FragmentCImpl keeps all three parents so it can pass them
   * on to the view builders it creates.
   */
  private static final class FragmentCBuilder implements DaldeRexApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DaldeRexApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Component for a view inside a fragment. It stores its four parent references and declares no
   * methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends DaldeRexApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for a view attached directly to an activity. Like ViewWithFragmentCImpl, it stores
   * only parent references and declares no methods of its own.
   */
  private static final class ViewCImpl extends DaldeRexApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Component built through ViewModelCBuilder. It owns 24 providers, one per view model class, and
   * private helper methods that build per-view-model objects such as formatters, mappers and use
   * cases. Long-lived dependencies come from singletonCImpl's memoized providers.
   */
  private static final class ViewModelCImpl extends DaldeRexApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * This field and the 23 after it are assigned only in initialize. Each is a plain
     * SwitchingProvider with no DoubleCheck wrapper, so every get() constructs a new view model.
     * Keeping one instance alive is up to whoever stores the result.
     */
    private Provider<AnnotatedTextViewModel> annotatedTextViewModelProvider;

    private Provider<BigsBetBannerViewModel> bigsBetBannerViewModelProvider;

    private Provider<BonusGameViewModel> bonusGameViewModelProvider;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<DataRequestViewModel> dataRequestViewModelProvider;

    private Provider<DirectLocationEditViewModel> directLocationEditViewModelProvider;

    private Provider<FaqViewModel> faqViewModelProvider;

    private Provider<LocationsViewModel> locationsViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<NavigationViewModel> navigationViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<PaywallFromAdsViewModel> paywallFromAdsViewModelProvider;

    private Provider<PlansViewModel> plansViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<PurchaseTrialBillingViewModel> purchaseTrialBillingViewModelProvider;

    private Provider<ReportProblemViewModel> reportProblemViewModelProvider;

    private Provider<ResetConfirmationViewModel> resetConfirmationViewModelProvider;

    private Provider<RestoreViewModel> restoreViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SignInViewModel> signInViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<SplitTunnelingViewModel> splitTunnelingViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // initialize must run inside the constructor. getHiltViewModelMap reads every provider
      // field, and ImmutableMap.Builder.put throws NullPointerException on a null value, so a
      // provider left unassigned would make the map fail.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new BonusGameTextFormatter on every call over the shared Resources.
     * BonusGameViewModel and DashboardViewModel each receive their own instance.
     */
    private BonusGameTextFormatter bonusGameTextFormatter() {
      return new BonusGameTextFormatter(singletonCImpl.provideResourcesProvider.get());
    }

    /**
     * Builds a new helper per call, but both arguments are singletons. Every
     * UpdateAcknowledgeHelper therefore works on the same BillingRepository that PlansViewModel
     * and PurchaseTrialBillingViewModel receive, and on the one BillingStorage.
     */
    private UpdateAcknowledgeHelper updateAcknowledgeHelper() {
      return new UpdateAcknowledgeHelper(singletonCImpl.provideBillingRepositoryProvider.get(), singletonCImpl.provideBillingStorageProvider.get());
    }

    /**
     * LocationsViewModel receives this holder together with the LocationsFactory singleton it also
     * gets directly, so the holder and the view model refer to one factory instance.
     */
    private LocationsHolder locationsHolder() {
      return new LocationsHolder(singletonCImpl.provideSdkRequesterProvider.get(), singletonCImpl.provideLocationFactoryImplProvider.get());
    }

    private PlansNameFormatter plansNameFormatter() {
      return new PlansNameFormatter(singletonCImpl.provideResourcesProvider.get());
    }

    /**
     * PurchaseTrialBillingViewModel calls this method directly. It gets a PurchaseFactory with its
     * own PlansNameFormatter, separate from the ones any PlansViewModel holds.
     */
    private PurchaseFactory purchaseFactory() {
      return new PurchaseFactory(singletonCImpl.provideResourcesProvider.get(), plansNameFormatter());
    }

    /**
     * Builds a chain of fresh objects: plansFactory() calls purchaseFactory(), which calls
     * plansNameFormatter(). Traced for PlansViewModel, which also calls plansNameFormatter()
     * directly, it ends up with two PlansNameFormatter instances and one PurchaseFactory, all over
     * the single Resources object.
     */
    private PlansFactory plansFactory() {
      return new PlansFactory(singletonCImpl.provideResourcesProvider.get(), purchaseFactory());
    }

    /**
     * This mapper holds the ScreenFlowConfig singleton from id 16. PlansViewModel also receives a
     * freshly built flow config, so one PlansViewModel holds two distinct ScreenFlowConfig
     * objects, one here and one of its own.
     */
    private PurchaseErrorMapper purchaseErrorMapper() {
      return new PurchaseErrorMapper(singletonCImpl.provideResourcesProvider.get(), singletonCImpl.provideScreenFlowConfigProvider.get());
    }

    /**
     * Only ReportProblemViewModel uses this. The reader is created per view model from the
     * application Context, never from an Activity.
     */
    private FileReader fileReader() {
      return new FileReader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Each RestoreViewModel gets a new use case over the shared CommonAuthRepository singleton
     * from id 39.
     */
    private ResetUserUseCaseImpl resetUserUseCaseImpl() {
      return new ResetUserUseCaseImpl(singletonCImpl.provideUserAuthRepositoryProvider.get());
    }

    /**
     * Builds a new mapper over the shared Resources. It is used only inside friendlyErrorMapper,
     * so each FriendlyErrorMapper gets its own.
     */
    private BackendTextErrorMapper backendTextErrorMapper() {
      return new BackendTextErrorMapper(singletonCImpl.provideResourcesProvider.get());
    }

    /**
     * Takes the Application object rather than the plain Context, and wraps a new
     * BackendTextErrorMapper. SignInViewModel, SignUpViewModel and RestoreViewModel each receive
     * their own mapper pair.
     */
    private FriendlyErrorMapper friendlyErrorMapper() {
      return new FriendlyErrorMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), backendTextErrorMapper());
    }

    /**
     * Combines the shared auth repository and UserPrefRepository with two objects made fresh for
     * this call: a GetUserInfoUseCaseImpl and a PreferencesRepository. The new
     * PreferencesRepository is still backed by the single PersistentStorage.
     */
    private SignInUseCaseImpl signInUseCaseImpl() {
      return new SignInUseCaseImpl(singletonCImpl.provideUserAuthRepositoryProvider.get(), singletonCImpl.getUserInfoUseCaseImpl(), singletonCImpl.preferencesRepository(), singletonCImpl.userPrefRepositoryProvider.get());
    }

    private SignInOneTimeUseCaseImpl signInOneTimeUseCaseImpl() {
      return new SignInOneTimeUseCaseImpl(singletonCImpl.provideUserAuthRepositoryProvider.get(), singletonCImpl.preferencesRepository());
    }

    /**
     * Used by both SignInViewModel and SignUpViewModel. Each call makes a new use case, but every
     * one wraps the single GoogleAuthRepositoryImpl from id 41.
     */
    private GoogleSignInUseCaseImpl googleSignInUseCaseImpl() {
      return new GoogleSignInUseCaseImpl(singletonCImpl.provideGoogleUserAuthRepositoryProvider.get(), singletonCImpl.preferencesRepository());
    }

    private SignUpUseCaseImpl signUpUseCaseImpl() {
      return new SignUpUseCaseImpl(singletonCImpl.provideUserAuthRepositoryProvider.get());
    }

    /**
     * Ids 0 to 23 follow the alphabetical order of the view model class names and must match the
     * cases in SwitchingProvider.get. A wrong id still compiles, because the cast is unchecked,
     * and fails only later, where the returned object is used as its expected type.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.annotatedTextViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bigsBetBannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.bonusGameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.dataRequestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.directLocationEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.faqViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.locationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.navigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.paywallFromAdsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.plansViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.purchaseTrialBillingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.reportProblemViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.resetConfirmationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.restoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.signUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.splitTunnelingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.welcomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // LazyClassKeyMap answers Class lookups through class-name strings, so building the map does
      // not require the view model classes themselves. The raw Provider casts widen each typed
      // provider to Provider<ViewModel>. The 24 names must be the same set as in
      // ActivityCImpl.getViewModelKeys, and registering one name twice makes build() throw
      // IllegalArgumentException.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(24).put(AnnotatedTextViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) annotatedTextViewModelProvider)).put(BigsBetBannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) bigsBetBannerViewModelProvider)).put(BonusGameViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) bonusGameViewModelProvider)).put(DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dashboardViewModelProvider)).put(DataRequestViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dataRequestViewModelProvider)).put(DirectLocationEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) directLocationEditViewModelProvider)).put(FaqViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) faqViewModelProvider)).put(LocationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) locationsViewModelProvider)).put(MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainActivityViewModelProvider)).put(NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) navigationViewModelProvider)).put(OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) onboardingViewModelProvider)).put(PaywallFromAdsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) paywallFromAdsViewModelProvider)).put(PlansViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) plansViewModelProvider)).put(ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) profileViewModelProvider)).put(PurchaseTrialBillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) purchaseTrialBillingViewModelProvider)).put(ReportProblemViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) reportProblemViewModelProvider)).put(ResetConfirmationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) resetConfirmationViewModelProvider)).put(RestoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) restoreViewModelProvider)).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider)).put(SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signInViewModelProvider)).put(SignUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signUpViewModelProvider)).put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) splashViewModelProvider)).put(SplitTunnelingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) splitTunnelingViewModelProvider)).put(WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) welcomeViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: this component registers no assisted factory, so every view model is resolved
      // through getHiltViewModelMap.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class serves all 24 bindings. The id chosen in initialize selects a constructor call in
     * get(), and the stored component references give each case access to the singleton providers
     * and to the helper methods on viewModelCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction, so one SwitchingProvider always builds the same view model type.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a new object and resolves its arguments at that moment. Any singleton
        // dependency not yet used is created on this first request, left to right in argument
        // order.
        switch (id) {
          case 0: // com.dalderex.dalderex.ui.screens.paywall.AnnotatedTextViewModel 
          // LinksProvider is the id 26 singleton, so every AnnotatedTextViewModel shares one
          // instance, and PlansViewModel receives that same object.
          return (T) new AnnotatedTextViewModel(singletonCImpl.linksProvider.get());

          case 1: // com.dalderex.dalderex.ui.screens.paywall.BigsBetBannerViewModel 
          // Navigator and EventTracker are shared singletons, while the ConfigProvider is new for
          // this view model.
          return (T) new BigsBetBannerViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.configProvider(), singletonCImpl.provideTrackerProvider.get());

          case 2: // com.dalderex.dalderex.ui.screens.paywall.bonusgame.BonusGameViewModel 
          // Receives both the application Context and a formatter built for this view model alone.
          // The Navigator and tracker are the same objects the other view models hold.
          return (T) new BonusGameViewModel(singletonCImpl.provideTrackerProvider.get(), singletonCImpl.navigatorProvider.get(), singletonCImpl.configProvider(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.bonusGameTextFormatter());

          case 3: // com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel 
          // This is the widest constructor in the switch, with 15 arguments. On a fresh graph,
          // resolving it can create VpnStateInteractor, DirectLocationsRepository,
          // LogOutUserUseCase, GAdsApi and SubscriptionsRepository as side effects. The
          // UpdateAcknowledgeHelper, ConfigProvider, PreferencesRepository and
          // BonusGameTextFormatter are new per view model.
          return (T) new DashboardViewModel(singletonCImpl.provideVpnInterProvider.get(), singletonCImpl.preferencesRepository(), singletonCImpl.userPrefRepositoryProvider.get(), singletonCImpl.directLocationsRepositoryProvider.get(), singletonCImpl.provideTrackerProvider.get(), singletonCImpl.provideLogOutUserUseCaseProvider.get(), viewModelCImpl.updateAcknowledgeHelper(), singletonCImpl.navigatorProvider.get(), singletonCImpl.provideScreenFlowConfigProvider.get(), singletonCImpl.provideSdkRequesterProvider.get(), singletonCImpl.provideGAdsApiProvider.get(), singletonCImpl.configProvider(), viewModelCImpl.bonusGameTextFormatter(), singletonCImpl.provideLicencesRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.dalderex.dalderex.ui.screens.datarequest.DataRequestViewModel 
          // The GetUserInfoUseCaseImpl and PreferencesRepository are fresh here, while the
          // request-info use case is the id 33 singleton.
          return (T) new DataRequestViewModel(singletonCImpl.provideGetDataRequestInfoUseCaseProvider.get(), singletonCImpl.getUserInfoUseCaseImpl(), singletonCImpl.preferencesRepository(), singletonCImpl.navigatorProvider.get(), singletonCImpl.provideScreenFlowConfigProvider.get(), singletonCImpl.provideTrackerProvider.get());

          case 5: // com.dalderex.dalderex.ui.screens.dashboard.locations.direct.DirectLocationEditViewModel 
          return (T) new DirectLocationEditViewModel(singletonCImpl.directLocationsRepositoryProvider.get());

          case 6: // com.dalderex.dalderex.ui.screens.faq.FaqViewModel 
          return (T) new FaqViewModel(singletonCImpl.provideResourcesProvider.get(), singletonCImpl.provideTrackerProvider.get());

          case 7: // com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel 
          return (T) new LocationsViewModel(singletonCImpl.provideLocationFactoryImplProvider.get(), singletonCImpl.userPrefRepositoryProvider.get(), singletonCImpl.directLocationsRepositoryProvider.get(), viewModelCImpl.locationsHolder(), singletonCImpl.navigatorProvider.get(), singletonCImpl.provideTrackerProvider.get());

          case 8: // com.dalderex.dalderex.MainActivityViewModel 
          // MainActivityViewModel shares the LogOutUserUseCase singleton with DashboardViewModel
          // and ProfileViewModel.
          return (T) new MainActivityViewModel(singletonCImpl.provideLogOutUserUseCaseProvider.get(), singletonCImpl.provideTrackerProvider.get());

          case 9: // com.dalderex.dalderex.ui.screens.NavigationViewModel 
          // Both arguments are singletons, so navigation calls from this view model go to the same
          // Navigator that MainActivity holds.
          return (T) new NavigationViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.provideTrackerProvider.get());

          case 10: // com.dalderex.dalderex.ui.screens.onboarding.OnboardingViewModel 
          // The only dependency is a PreferencesRepository built for this instance over the shared
          // PersistentStorage.
          return (T) new OnboardingViewModel(singletonCImpl.preferencesRepository());

          case 11: // com.dalderex.dalderex.ui.screens.paywall.PaywallFromAdsViewModel 
          return (T) new PaywallFromAdsViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.provideTrackerProvider.get());

          case 12: // com.dalderex.dalderex.ui.screens.purchasableplans.PlansViewModel 
          // PlansViewModel takes ScreenFlowConfig from daldeRexScreenFlowConfig(). That is a new
          // DaldeRexScreenFlowConfig for this view model, separate from the singleton held by
          // provideScreenFlowConfigProvider that other view models receive.
          return (T) new PlansViewModel(singletonCImpl.preferencesRepository(), singletonCImpl.provideBackendBillingRepositoryProvider.get(), singletonCImpl.provideLicencesRepositoryProvider2.get(), singletonCImpl.provideBillingRepositoryProvider.get(), viewModelCImpl.plansNameFormatter(), viewModelCImpl.plansFactory(), viewModelCImpl.purchaseErrorMapper(), singletonCImpl.navigatorProvider.get(), singletonCImpl.linksProvider.get(), singletonCImpl.provideTrackerProvider.get(), singletonCImpl.daldeRexScreenFlowConfig());

          case 13: // com.dalderex.dalderex.ui.screens.profile.ProfileViewModel 
          // The LicenseUIFactory and LicenseProcessor are the singletons from ids 37 and 38.
          // Unlike PlansViewModel, this view model takes the cached ScreenFlowConfig from id 16.
          return (T) new ProfileViewModel(singletonCImpl.getUserInfoUseCaseImpl(), singletonCImpl.provideLogOutUserUseCaseProvider.get(), singletonCImpl.provideVpnInterProvider.get(), singletonCImpl.provideLicencesRepositoryProvider2.get(), singletonCImpl.provideLicenseUIFactoryProvider.get(), singletonCImpl.provideLicenseProcessorProvider.get(), singletonCImpl.provideScreenFlowConfigProvider.get(), singletonCImpl.navigatorProvider.get(), singletonCImpl.provideTrackerProvider.get());

          case 14: // com.dalderex.dalderex.ui.screens.paywall.PurchaseTrialBillingViewModel 
          // As in PlansViewModel, the flow config here is a new DaldeRexScreenFlowConfig and not
          // the cached ScreenFlowConfig singleton.
          return (T) new PurchaseTrialBillingViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.provideBillingRepositoryProvider.get(), viewModelCImpl.purchaseFactory(), singletonCImpl.daldeRexScreenFlowConfig());

          case 15: // com.dalderex.dalderex.ui.screens.problem.ReportProblemViewModel 
          // Combines the SDK-side LogBillingRepository and the memoized ExtApi from id 8 with a
          // FileReader made for this view model and the shared SdkRequester.
          return (T) new ReportProblemViewModel(singletonCImpl.provideLogBillingRepositoryProvider.get(), singletonCImpl.apiProvider.get(), viewModelCImpl.fileReader(), singletonCImpl.provideResourcesProvider.get(), singletonCImpl.provideTrackerProvider.get(), singletonCImpl.provideSdkRequesterProvider.get());

          case 16: // com.dalderex.dalderex.ui.screens.resetconfirmation.ResetConfirmationViewModel 
          // Takes only singletons, so two ResetConfirmationViewModel instances share every
          // dependency.
          return (T) new ResetConfirmationViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.provideSdkRequesterProvider.get());

          case 17: // com.dalderex.dalderex.ui.screens.restore.RestoreViewModel 
          // Each RestoreViewModel gets its own ValidateEmailImpl, constructed directly rather than
          // through a provider.
          return (T) new RestoreViewModel(new ValidateEmailImpl(), viewModelCImpl.resetUserUseCaseImpl(), viewModelCImpl.friendlyErrorMapper(), singletonCImpl.provideTrackerProvider.get());

          case 18: // com.dalderex.dalderex.ui.screens.settings.SettingsViewModel 
          return (T) new SettingsViewModel(singletonCImpl.provideResourcesProvider.get(), singletonCImpl.preferencesRepository(), singletonCImpl.provideTrackerProvider.get());

          case 19: // com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel 
          // Error text comes from two sources: the String singleton from id 40 and a
          // FriendlyErrorMapper built for this view model. Both validators are created with new
          // for each view model.
          return (T) new SignInViewModel(singletonCImpl.provideDefaultErrorMessageProvider.get(), new ValidateEmailImpl(), new ValidatePasswordImpl(), viewModelCImpl.signInUseCaseImpl(), viewModelCImpl.signInOneTimeUseCaseImpl(), viewModelCImpl.googleSignInUseCaseImpl(), singletonCImpl.provideSdkRequesterProvider.get(), singletonCImpl.navigatorProvider.get(), singletonCImpl.provideScreenFlowConfigProvider.get(), viewModelCImpl.friendlyErrorMapper());

          case 20: // com.dalderex.dalderex.ui.screens.auth.signup.SignUpViewModel 
          // Mirrors SignInViewModel's wiring but adds ValidateMatchPasswordsImpl and uses
          // SignUpUseCaseImpl. Its GoogleSignInUseCaseImpl is a separate object from any
          // SignInViewModel's.
          return (T) new SignUpViewModel(singletonCImpl.provideDefaultErrorMessageProvider.get(), new ValidateEmailImpl(), new ValidatePasswordImpl(), new ValidateMatchPasswordsImpl(), viewModelCImpl.signUpUseCaseImpl(), viewModelCImpl.googleSignInUseCaseImpl(), singletonCImpl.provideSdkRequesterProvider.get(), viewModelCImpl.friendlyErrorMapper(), singletonCImpl.provideTrackerProvider.get());

          case 21: // com.dalderex.dalderex.ui.screens.splash.SplashViewModel 
          // Every argument is a singleton except PreferencesRepository, which is new but backed by
          // the shared PersistentStorage.
          return (T) new SplashViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.preferencesRepository(), singletonCImpl.provideScreenFlowConfigProvider.get(), singletonCImpl.provideSdkRequesterProvider.get());

          case 22: // com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel 
          // Gets the SplitTunnelingRepository singleton from id 28, the same instance that
          // LogOutUserUseCase holds.
          return (T) new SplitTunnelingViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideTrackerProvider.get(), singletonCImpl.splitTunnelingRepositoryProvider.get(), singletonCImpl.userPrefRepositoryProvider.get(), singletonCImpl.provideLicencesRepositoryProvider.get());

          case 23: // com.dalderex.dalderex.ui.screens.welcome.WelcomeViewModel 
          // Receives the CommonAuthRepository singleton directly, together with a fresh
          // GetUserInfoUseCaseImpl built on the same FirebaseAppService and SdkRequester.
          return (T) new WelcomeViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.preferencesRepository(), singletonCImpl.provideUserAuthRepositoryProvider.get(), singletonCImpl.getUserInfoUseCaseImpl(), singletonCImpl.provideScreenFlowConfigProvider.get());

          // An id outside 0 to 23 means initialize and this switch disagree. The AssertionError
          // carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component. It injects MainActivity's fields, supplies the view model factory
   * inputs, and hands out builders for fragment, view and view model components that reuse this
   * activity's parents.
   */
  private static final class ActivityCImpl extends DaldeRexApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * TimeFormatter, DashboardErrorMapper, PurchaseErrorMapper and PlansNameFormatter are made new
     * on each injection. They match ViewModelCImpl's helpers in construction but are separate
     * objects.
     */
    private TimeFormatter timeFormatter() {
      return new TimeFormatter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private BackendTextErrorMapper backendTextErrorMapper() {
      return new BackendTextErrorMapper(singletonCImpl.provideResourcesProvider.get());
    }

    /**
     * Wraps its own new BackendTextErrorMapper, a different object from the ones inside view
     * models.
     */
    private DashboardErrorMapper dashboardErrorMapper() {
      return new DashboardErrorMapper(singletonCImpl.provideResourcesProvider.get(), backendTextErrorMapper());
    }

    /**
     * Holds the id 16 ScreenFlowConfig singleton, the same object MainActivity receives directly.
     */
    private PurchaseErrorMapper purchaseErrorMapper() {
      return new PurchaseErrorMapper(singletonCImpl.provideResourcesProvider.get(), singletonCImpl.provideScreenFlowConfigProvider.get());
    }

    private PlansNameFormatter plansNameFormatter() {
      return new PlansNameFormatter(singletonCImpl.provideResourcesProvider.get());
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Hilt calls this when MainActivity is injected. The delegate returns the instance, and this
      // override discards it.
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new key map and a new ViewModelCBuilder. FragmentCImpl delegates here,
      // so fragments and the activity use the same set of 24 keys.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Maps each view model class name to the Boolean from its KeyModule. The factory reads this
      // map alongside getHiltViewModelMap, so a view model added to one must be added to the other
      // under the matching name. The expected size of 24 equals the number of entries.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(24).put(AnnotatedTextViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AnnotatedTextViewModel_HiltModules.KeyModule.provide()).put(BigsBetBannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BigsBetBannerViewModel_HiltModules.KeyModule.provide()).put(BonusGameViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BonusGameViewModel_HiltModules.KeyModule.provide()).put(DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DashboardViewModel_HiltModules.KeyModule.provide()).put(DataRequestViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DataRequestViewModel_HiltModules.KeyModule.provide()).put(DirectLocationEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DirectLocationEditViewModel_HiltModules.KeyModule.provide()).put(FaqViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FaqViewModel_HiltModules.KeyModule.provide()).put(LocationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocationsViewModel_HiltModules.KeyModule.provide()).put(MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainActivityViewModel_HiltModules.KeyModule.provide()).put(NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NavigationViewModel_HiltModules.KeyModule.provide()).put(OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnboardingViewModel_HiltModules.KeyModule.provide()).put(PaywallFromAdsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PaywallFromAdsViewModel_HiltModules.KeyModule.provide()).put(PlansViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PlansViewModel_HiltModules.KeyModule.provide()).put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileViewModel_HiltModules.KeyModule.provide()).put(PurchaseTrialBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PurchaseTrialBillingViewModel_HiltModules.KeyModule.provide()).put(ReportProblemViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReportProblemViewModel_HiltModules.KeyModule.provide()).put(ResetConfirmationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ResetConfirmationViewModel_HiltModules.KeyModule.provide()).put(RestoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RestoreViewModel_HiltModules.KeyModule.provide()).put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide()).put(SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignInViewModel_HiltModules.KeyModule.provide()).put(SignUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignUpViewModel_HiltModules.KeyModule.provide()).put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide()).put(SplitTunnelingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplitTunnelingViewModel_HiltModules.KeyModule.provide()).put(WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WelcomeViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a separate builder per call, bound to the retained component. View model
      // components are therefore parented by the retained and singleton components, not by
      // ActivityCImpl.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this component as the parent, so a fragment component built here sees the same
      // retained and singleton components as the activity.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // The field named screenFlowConfig receives provideScreenFlowConfigProvider, which holds the
      // ScreenFlowConfig from id 16. It is the same instance the view models get from that provider.
      MainActivity_MembersInjector.injectScreenFlowConfig(instance, singletonCImpl.provideScreenFlowConfigProvider.get());
      // navigatorProvider is a DoubleCheck singleton, so MainActivity holds the same Navigator as
      // every view model that receives one.
      MainActivity_MembersInjector.injectNavigator(instance, singletonCImpl.navigatorProvider.get());
      // TimeFormatter, TrafficConverter and the three mapper and formatter fields below are built
      // per injection. A recreated MainActivity gets new instances of these, while the
      // singleton-backed fields keep their objects.
      MainActivity_MembersInjector.injectTimeFormatter(instance, timeFormatter());
      MainActivity_MembersInjector.injectTrafficConverter(instance, new TrafficConverter());
      MainActivity_MembersInjector.injectFirebaseAppService(instance, singletonCImpl.provideFirebaseAppServiceProvider.get());
      MainActivity_MembersInjector.injectDashboardErrorMapper(instance, dashboardErrorMapper());
      MainActivity_MembersInjector.injectPurchasablePlanErrorMapper(instance, purchaseErrorMapper());
      MainActivity_MembersInjector.injectPlansNameFormatter(instance, plansNameFormatter());
      // Builds a new PreferencesRepository, unlike the singleton-backed fields around it, though
      // it wraps the same PersistentStorage.
      MainActivity_MembersInjector.injectPreferences(instance, singletonCImpl.preferencesRepository());
      MainActivity_MembersInjector.injectGAdsApi(instance, singletonCImpl.provideGAdsApiProvider.get());
      MainActivity_MembersInjector.injectSubscriptionsRepository(instance, singletonCImpl.provideLicencesRepositoryProvider.get());
      MainActivity_MembersInjector.injectSdkRequester(instance, singletonCImpl.provideSdkRequesterProvider.get());
      MainActivity_MembersInjector.injectTracker(instance, singletonCImpl.provideTrackerProvider.get());
      MainActivity_MembersInjector.injectConfigProvider(instance, singletonCImpl.configProvider());
      return instance;
    }
  }

  /**
   * Fragment component. It delegates the view model factory to its activity and keeps its parent
   * references so it can build view-with-fragment components.
   */
  private static final class FragmentCImpl extends DaldeRexApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Returns a fresh factory on each call, because ActivityCImpl builds a new one. Fragments
      // therefore get view models through the same key map as their activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the fourth parent, so the view component records which
      // fragment it belongs under.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component that sits between the singleton and activity levels. Its only binding is an
   * ActivityRetainedLifecycle memoized per instance, and it creates ActivityCImpl instances
   * through new builders.
   */
  private static final class ActivityRetainedCImpl extends DaldeRexApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned only in initialize, which the constructor calls, so getActivityRetainedLifecycle
     * never reads null.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one lifecycle per ActivityRetainedCImpl, so every activity built under
      // this component sees the same lifecycle, while another retained component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call builds the lifecycle through case 0, and later calls return the cached
      // object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Uses the same dispatch pattern as the other SwitchingProviders, with a single case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Always 0 in the shown wiring, and any other value reaches the AssertionError below.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates to the Hilt lifecycle module factory, and DoubleCheck in initialize keeps
          // the one result.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Application-wide component. It keeps the fifteen modules for use by the provider cases, holds
   * one DoubleCheck provider per scoped binding, and builds unscoped helpers such as
   * PreferencesRepository through private methods that create a new object on every call.
   */
  private static final class SingletonCImpl extends DaldeRexApp_HiltComponents.SingletonC {
    private final DataModule dataModule;

    private final CountriesModule countriesModule;

    private final ApplicationContextModule applicationContextModule;

    private final SubscriptionsModule subscriptionsModule;

    private final AbstrModule abstrModule;

    private final SdkModule sdkModule;

    private final ScreenFlowModule screenFlowModule;

    private final ResourcesModule resourcesModule;

    private final GAdsModule gAdsModule;

    private final TrackerModule trackerModule;

    private final AdsModule adsModule;

    private final AppodealAdsModule appodealAdsModule;

    private final BillingModule billingModule;

    private final LicencesModule licencesModule;

    private final LicenceProcessingModule licenceProcessingModule;

    /**
     * Self reference passed into each SwitchingProvider, so cases reach sibling providers and
     * helper methods through one field.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Only case 2 reads this field; nothing else receives DataStorePersistentStorage directly.
     */
    private Provider<DataStorePersistentStorage> dataStorePersistentStorageProvider;

    /**
     * This PersistentStorage underlies many helpers: PreferencesRepository, ConnectingTimeHelper,
     * GAdsPersistentStorage and AppodealAds all read it. They share one storage object even where
     * the wrapper around it is new.
     */
    private Provider<PersistentStorage> storageProvider;

    private Provider<UserPrefRepository> userPrefRepositoryProvider;

    private Provider<VpnInfoChecker> provideVpnProtocolCheckerProvider;

    private Provider<ExtApi> apiProvider;

    private Provider<DirectLocationsRepository> directLocationsRepositoryProvider;

    private Provider<AidlWireConfig> provideAidlConfigProvider;

    /**
     * There are three Provider<String> fields, for ids 12, 22 and 40. The type system cannot tell
     * them apart, so pointing a consumer at the wrong field compiles and passes a different
     * string.
     */
    private Provider<String> provideServerActionProvider;

    private Provider<RemoteServiceClient> provideRemoteServiceClientProvider;

    private Provider<VpnStateInteractor> provideVpnInterProvider;

    private Provider<RemoteSdkLorveNixRequester> remoteSdkLorveNixRequesterProvider;

    private Provider<StorageRepository> storageRepositoryProvider;

    private Provider<SdkLorveNixRequester> provSdkLorveNixRequesterProvider;

    /**
     * Central SDK entry point that many bindings and view models take. If ids 6, 7, 9, 11, 12, 13
     * and 14 are not built yet, its first get() builds them.
     */
    private Provider<SdkRequester> provideSdkRequesterProvider;

    /**
     * This provider yields SubscriptionsRepository (id 4) even though its name says licences.
     * provideLicencesRepositoryProvider2 (id 36) is a different type, LicencesRepository.
     * DaldeRexApp, MainActivity, DashboardViewModel and SplitTunnelingViewModel take this one.
     * PlansViewModel and ProfileViewModel take the other.
     */
    private Provider<SubscriptionsRepository> provideLicencesRepositoryProvider;

    private Provider<ProviderStorageRepository> provideProviderStorageRepositoryProvider;

    private Provider<FirebaseAppService> provideFirebaseAppServiceProvider;

    private Provider<ScreenFlowConfig> provideScreenFlowConfigProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<Resources> provideResourcesProvider;

    private Provider<EventTracker> provideTrackerProvider;

    private Provider<String> provideCasIdProvider;

    private Provider<AppodealManager> provideAppodealManagerProvider;

    private Provider<CountryProvider> provideCountryProvider;

    private Provider<AppodealAds> provideAppodealAdsProvider;

    private Provider<GAdsApi> provideGAdsApiProvider;

    private Provider<LinksProvider> linksProvider;

    private Provider<SplitTunnelingRepository> splitTunnelingRepositoryProvider;

    private Provider<LogOutUserUseCase> provideLogOutUserUseCaseProvider;

    private Provider<BackendBillingRepository> provideBackendBillingRepositoryProvider;

    private Provider<BillingStorage> provideBillingStorageProvider;

    private Provider<LogBillingRepository> provideLogBillingRepositoryProvider;

    private Provider<BillingRepository> provideBillingRepositoryProvider;

    private Provider<GetDataRequestInfoUseCase> provideGetDataRequestInfoUseCaseProvider;

    private Provider<LocationsFactory> provideLocationFactoryImplProvider;

    private Provider<CountryInfoInteractor> countryInfoProvider;

    private Provider<LicencesRepository> provideLicencesRepositoryProvider2;

    private Provider<LicenseUIFactory> provideLicenseUIFactoryProvider;

    private Provider<LicenseProcessor> provideLicenseProcessorProvider;

    private Provider<CommonAuthRepository> provideUserAuthRepositoryProvider;

    private Provider<String> provideDefaultErrorMessageProvider;

    private Provider<GoogleAuthRepositoryImpl> provideGoogleUserAuthRepositoryProvider;

    /**
     * Stores the modules first, then assigns every provider field in initialize and initialize2.
     * No provider is resolved during construction, so all fields are assigned before any get() can
     * run.
     */
    private SingletonCImpl(AbstrModule abstrModuleParam, AdsModule adsModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        AppodealAdsModule appodealAdsModuleParam, BillingModule billingModuleParam,
        CountriesModule countriesModuleParam, DataModule dataModuleParam,
        GAdsModule gAdsModuleParam, LicenceProcessingModule licenceProcessingModuleParam,
        LicencesModule licencesModuleParam, ResourcesModule resourcesModuleParam,
        ScreenFlowModule screenFlowModuleParam, SdkModule sdkModuleParam,
        SubscriptionsModule subscriptionsModuleParam, TrackerModule trackerModuleParam) {
      this.dataModule = dataModuleParam;
      this.countriesModule = countriesModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.subscriptionsModule = subscriptionsModuleParam;
      this.abstrModule = abstrModuleParam;
      this.sdkModule = sdkModuleParam;
      this.screenFlowModule = screenFlowModuleParam;
      this.resourcesModule = resourcesModuleParam;
      this.gAdsModule = gAdsModuleParam;
      this.trackerModule = trackerModuleParam;
      this.adsModule = adsModuleParam;
      this.appodealAdsModule = appodealAdsModuleParam;
      this.billingModule = billingModuleParam;
      this.licencesModule = licencesModuleParam;
      this.licenceProcessingModule = licenceProcessingModuleParam;

      // Both methods only store SwitchingProviders, so a case may read fields from either one. For
      // example, id 20, assigned in initialize2, reads ids 21 to 24, which are assigned in
      // initialize.
      initialize(abstrModuleParam, adsModuleParam, applicationContextModuleParam, appodealAdsModuleParam, billingModuleParam, countriesModuleParam, dataModuleParam, gAdsModuleParam, licenceProcessingModuleParam, licencesModuleParam, resourcesModuleParam, screenFlowModuleParam, sdkModuleParam, subscriptionsModuleParam, trackerModuleParam);
      initialize2(abstrModuleParam, adsModuleParam, applicationContextModuleParam, appodealAdsModuleParam, billingModuleParam, countriesModuleParam, dataModuleParam, gAdsModuleParam, licenceProcessingModuleParam, licencesModuleParam, resourcesModuleParam, screenFlowModuleParam, sdkModuleParam, subscriptionsModuleParam, trackerModuleParam);


    }

    /**
     * Builds a new PreferencesRepository on each call. For example, DashboardViewModel's
     * repository, the one inside UserPrefRepository (id 1) and the one inside
     * DirectLocationsRepository (id 9) are three objects over the same PersistentStorage from id
     * 2.
     */
    private PreferencesRepository preferencesRepository() {
      return new PreferencesRepository(storageProvider.get());
    }

    private ConfigProvider configProvider() {
      // Each call creates a new ConfigProvider from the application context. DaldeRexApp,
      // MainActivity and each view model that takes one hold separate instances.
      return new ConfigProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Only case 7 calls this, and VpnStateInteractor is memoized, so the helper is built once per
     * graph.
     */
    private ConnectingTimeHelper connectingTimeHelper() {
      return new ConnectingTimeHelper(storageProvider.get());
    }

    /**
     * Builds a new instance per call over the shared FirebaseAppService and SdkRequester. It feeds
     * SignInUseCaseImpl, several view models and daldeRexScreenFlowConfig.
     */
    private GetUserInfoUseCaseImpl getUserInfoUseCaseImpl() {
      return new GetUserInfoUseCaseImpl(provideFirebaseAppServiceProvider.get(), provideSdkRequesterProvider.get());
    }

    /**
     * Every call builds a new DaldeRexScreenFlowConfig with its own GetUserInfoUseCaseImpl. The
     * ScreenFlowConfig singleton at id 16 wraps the one made on its first call. Callers of this
     * method get a separate object, not that singleton.
     */
    private DaldeRexScreenFlowConfig daldeRexScreenFlowConfig() {
      return new DaldeRexScreenFlowConfig(getUserInfoUseCaseImpl());
    }

    /**
     * Called only from case 20, which is memoized, so one GAdsPersistentStorage exists per graph.
     */
    private GAdsPersistentStorage gAdsPersistentStorage() {
      return new GAdsPersistentStorage(storageProvider.get());
    }

    /**
     * Called only from case 34, so one LocationsFactoryImpl is built and used once to produce the
     * LocationsFactory singleton.
     */
    private LocationsFactoryImpl locationsFactoryImpl() {
      return new LocationsFactoryImpl(provideResourcesProvider.get(), countryInfoProvider.get());
    }

    /**
     * Only case 37 calls this. The formatter is separate from the ones that ViewModelCImpl and
     * ActivityCImpl build.
     */
    private PlansNameFormatter plansNameFormatter() {
      return new PlansNameFormatter(provideResourcesProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AbstrModule abstrModuleParam, final AdsModule adsModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final AppodealAdsModule appodealAdsModuleParam, final BillingModule billingModuleParam,
        final CountriesModule countriesModuleParam, final DataModule dataModuleParam,
        final GAdsModule gAdsModuleParam, final LicenceProcessingModule licenceProcessingModuleParam,
        final LicencesModule licencesModuleParam, final ResourcesModule resourcesModuleParam,
        final ScreenFlowModule screenFlowModuleParam, final SdkModule sdkModuleParam,
        final SubscriptionsModule subscriptionsModuleParam,
        final TrackerModule trackerModuleParam) {
      // Fields are assigned in an order that does not follow the ids, for example id 3 before id
      // 2. That is harmless because each SwitchingProvider reads sibling fields only inside get().
      this.dataStorePersistentStorageProvider = DoubleCheck.provider(new SwitchingProvider<DataStorePersistentStorage>(singletonCImpl, 3));
      this.storageProvider = DoubleCheck.provider(new SwitchingProvider<PersistentStorage>(singletonCImpl, 2));
      this.userPrefRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserPrefRepository>(singletonCImpl, 1));
      this.provideVpnProtocolCheckerProvider = DoubleCheck.provider(new SwitchingProvider<VpnInfoChecker>(singletonCImpl, 0));
      this.apiProvider = DoubleCheck.provider(new SwitchingProvider<ExtApi>(singletonCImpl, 8));
      this.directLocationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DirectLocationsRepository>(singletonCImpl, 9));
      this.provideAidlConfigProvider = DoubleCheck.provider(new SwitchingProvider<AidlWireConfig>(singletonCImpl, 10));
      this.provideServerActionProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 12));
      this.provideRemoteServiceClientProvider = DoubleCheck.provider(new SwitchingProvider<RemoteServiceClient>(singletonCImpl, 11));
      this.provideVpnInterProvider = DoubleCheck.provider(new SwitchingProvider<VpnStateInteractor>(singletonCImpl, 7));
      this.remoteSdkLorveNixRequesterProvider = DoubleCheck.provider(new SwitchingProvider<RemoteSdkLorveNixRequester>(singletonCImpl, 6));
      this.storageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StorageRepository>(singletonCImpl, 14));
      this.provSdkLorveNixRequesterProvider = DoubleCheck.provider(new SwitchingProvider<SdkLorveNixRequester>(singletonCImpl, 13));
      this.provideSdkRequesterProvider = DoubleCheck.provider(new SwitchingProvider<SdkRequester>(singletonCImpl, 5));
      this.provideLicencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionsRepository>(singletonCImpl, 4));
      this.provideProviderStorageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProviderStorageRepository>(singletonCImpl, 15));
      this.provideFirebaseAppServiceProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAppService>(singletonCImpl, 17));
      this.provideScreenFlowConfigProvider = DoubleCheck.provider(new SwitchingProvider<ScreenFlowConfig>(singletonCImpl, 16));
      this.navigatorProvider = DoubleCheck.provider(new SwitchingProvider<Navigator>(singletonCImpl, 18));
      this.provideResourcesProvider = DoubleCheck.provider(new SwitchingProvider<Resources>(singletonCImpl, 19));
      this.provideTrackerProvider = DoubleCheck.provider(new SwitchingProvider<EventTracker>(singletonCImpl, 21));
      this.provideCasIdProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 22));
      this.provideAppodealManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppodealManager>(singletonCImpl, 24));
      this.provideCountryProvider = DoubleCheck.provider(new SwitchingProvider<CountryProvider>(singletonCImpl, 25));
      this.provideAppodealAdsProvider = DoubleCheck.provider(new SwitchingProvider<AppodealAds>(singletonCImpl, 23));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final AbstrModule abstrModuleParam, final AdsModule adsModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final AppodealAdsModule appodealAdsModuleParam, final BillingModule billingModuleParam,
        final CountriesModule countriesModuleParam, final DataModule dataModuleParam,
        final GAdsModule gAdsModuleParam, final LicenceProcessingModule licenceProcessingModuleParam,
        final LicencesModule licencesModuleParam, final ResourcesModule resourcesModuleParam,
        final ScreenFlowModule screenFlowModuleParam, final SdkModule sdkModuleParam,
        final SubscriptionsModule subscriptionsModuleParam,
        final TrackerModule trackerModuleParam) {
      // Assigns the remaining providers, id 20 and ids 26 to 41. The same rule holds as in
      // initialize: nothing is resolved here.
      this.provideGAdsApiProvider = DoubleCheck.provider(new SwitchingProvider<GAdsApi>(singletonCImpl, 20));
      this.linksProvider = DoubleCheck.provider(new SwitchingProvider<LinksProvider>(singletonCImpl, 26));
      this.splitTunnelingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SplitTunnelingRepository>(singletonCImpl, 28));
      this.provideLogOutUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LogOutUserUseCase>(singletonCImpl, 27));
      this.provideBackendBillingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BackendBillingRepository>(singletonCImpl, 30));
      this.provideBillingStorageProvider = DoubleCheck.provider(new SwitchingProvider<BillingStorage>(singletonCImpl, 31));
      this.provideLogBillingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LogBillingRepository>(singletonCImpl, 32));
      this.provideBillingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BillingRepository>(singletonCImpl, 29));
      this.provideGetDataRequestInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetDataRequestInfoUseCase>(singletonCImpl, 33));
      this.countryInfoProvider = DoubleCheck.provider(new SwitchingProvider<CountryInfoInteractor>(singletonCImpl, 35));
      this.provideLocationFactoryImplProvider = DoubleCheck.provider(new SwitchingProvider<LocationsFactory>(singletonCImpl, 34));
      this.provideLicencesRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<LicencesRepository>(singletonCImpl, 36));
      this.provideLicenseUIFactoryProvider = DoubleCheck.provider(new SwitchingProvider<LicenseUIFactory>(singletonCImpl, 37));
      this.provideLicenseProcessorProvider = DoubleCheck.provider(new SwitchingProvider<LicenseProcessor>(singletonCImpl, 38));
      this.provideUserAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CommonAuthRepository>(singletonCImpl, 39));
      this.provideDefaultErrorMessageProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 40));
      this.provideGoogleUserAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GoogleAuthRepositoryImpl>(singletonCImpl, 41));
    }

    @Override
    public void injectDaldeRexApp(DaldeRexApp daldeRexApp) {
      // Hilt calls this when the Application is injected. It delegates to the private helper,
      // whose return value is discarded.
      injectDaldeRexApp2(daldeRexApp);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty ImmutableSet: no binding contributes a Boolean here, so readers see
      // isEmpty() as true.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call creates a new builder, and each ActivityRetainedCImpl it builds has its own
      // lifecycle provider. Only the singleton providers are shared between them.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a component bound only to this singleton component.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The order of these calls sets what gets created on first use. Traced on a fresh graph:
     * VpnInfoChecker (id 0) resolves ids 1, 2 and 3. SubscriptionsRepository (id 4) then resolves
     * SdkRequester (id 5), which pulls in ids 6, 7, 9, 11, 12, 13 and 14. Ids 8 and 10 stay
     * unbuilt because they arrive as Lazy. ProviderStorageRepository (id 15) is built next, while
     * StorageRepository and SdkRequester are already cached.
     */
    private DaldeRexApp injectDaldeRexApp2(DaldeRexApp instance) {
      DaldeRexApp_MembersInjector.injectVpnProtocolChecker(instance, provideVpnProtocolCheckerProvider.get());
      DaldeRexApp_MembersInjector.injectConfigProvider(instance, configProvider());
      DaldeRexApp_MembersInjector.injectSubscriptionsRepository(instance, provideLicencesRepositoryProvider.get());
      DaldeRexApp_MembersInjector.injectProviderStorageRepository(instance, provideProviderStorageRepositoryProvider.get());
      DaldeRexApp_MembersInjector.injectStorageRepository(instance, storageRepositoryProvider.get());
      DaldeRexApp_MembersInjector.injectSdkRequester(instance, provideSdkRequesterProvider.get());
      return instance;
    }

    /**
     * Dispatches all 42 singleton bindings, ids 0 to 41, by id. initialize or initialize2 wraps
     * every instance in DoubleCheck, so each case runs once per graph.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction. The DoubleCheck wrapper around this provider caches the first
       * result for its id.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases read dependencies either through singletonCImpl's providers, which creates them on
        // demand, or through helper methods that build a new object each time.
        switch (id) {
          case 0: // com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnInfoChecker 
          // Depends on UserPrefRepository, so resolving this binding first also creates the
          // storage chain of ids 1, 2 and 3.
          return (T) DataModule_ProvideVpnProtocolCheckerFactory.provideVpnProtocolChecker(singletonCImpl.dataModule, singletonCImpl.userPrefRepositoryProvider.get());

          case 1: // com.privenex.domain.repo.UserPrefRepository 
          // The PreferencesRepository passed here is created once, because this provider is
          // memoized. It is still a different object from the repositories that other callers
          // build.
          return (T) new UserPrefRepository(singletonCImpl.preferencesRepository());

          case 2: // com.privenex.domain.repo.PersistentStorage 
          // The storage the rest of the app sees is whatever CountriesModule returns for the
          // DataStorePersistentStorage singleton, which stays cached separately under id 3.
          return (T) CountriesModule_StorageFactory.storage(singletonCImpl.countriesModule, singletonCImpl.dataStorePersistentStorageProvider.get());

          case 3: // com.dalderex.dalderex.di.DataStorePersistentStorage 
          // Built from the application Context returned by ApplicationContextModule, never from an
          // Activity.
          return (T) new DataStorePersistentStorage(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.dalderex.dalderex.domain.repository.SubscriptionsRepository 
          // Resolving this forces SdkRequester (id 5) first, so SubscriptionsRepository cannot
          // exist until the SDK requester chain has been built.
          return (T) SubscriptionsModule_ProvideLicencesRepositoryFactory.provideLicencesRepository(singletonCImpl.subscriptionsModule, singletonCImpl.provideSdkRequesterProvider.get());

          case 5: // com.dalderex.dalderex.domain.SdkRequester 
          // Builds both requesters, ids 6 and 13, before the module call. Because this provider is
          // memoized, that call runs once and every consumer shares its result.
          return (T) DataModule_ProvideSdkRequesterFactory.provideSdkRequester(singletonCImpl.dataModule, singletonCImpl.remoteSdkLorveNixRequesterProvider.get(), singletonCImpl.provSdkLorveNixRequesterProvider.get());

          case 6: // com.privenex.domain.interactors.RemoteSdkLorveNixRequester 
          // The AidlWireConfig is passed as a Lazy. It is not built until RemoteSdkLorveNixRequester
          // first calls get() on it. DoubleCheck.lazy memoizes, and the underlying provider is
          // itself a DoubleCheck, so every Lazy handed out for id 10 resolves to the same
          // instance.
          return (T) new RemoteSdkLorveNixRequester(singletonCImpl.provideVpnInterProvider.get(), DoubleCheck.lazy(singletonCImpl.provideAidlConfigProvider));

          case 7: // com.privenex.domain.interactors.VpnStateInteractor 
          // ExtApi and AidlWireConfig go in as DoubleCheck.lazy wrappers, so building
          // VpnStateInteractor creates neither. UserPrefRepository, DirectLocationsRepository and
          // RemoteServiceClient are resolved immediately, and ConnectingTimeHelper is new.
          return (T) AbstrModule_ProvideVpnInterFactory.provideVpnInter(singletonCImpl.abstrModule, DoubleCheck.lazy(singletonCImpl.apiProvider), singletonCImpl.userPrefRepositoryProvider.get(), singletonCImpl.directLocationsRepositoryProvider.get(), singletonCImpl.connectingTimeHelper(), DoubleCheck.lazy(singletonCImpl.provideAidlConfigProvider), singletonCImpl.provideRemoteServiceClientProvider.get());

          case 8: // com.privenex.domain.interactors.ExtApi 
          // Needs only the module and the Context. ReportProblemViewModel, LogOutUserUseCase and
          // BackendBillingRepository also request it eagerly, so whichever of them, or a Lazy from
          // id 7, asks first creates it.
          return (T) SdkModule_ApiFactory.api(singletonCImpl.sdkModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.privenex.domain.repo.DirectLocationsRepository 
          // Same pattern as id 1: one PreferencesRepository is built for this memoized instance.
          return (T) new DirectLocationsRepository(singletonCImpl.preferencesRepository());

          case 10: // com.dorrotra.sdk.aidl.base.AidlWireConfig 
          // Needs nothing but SdkModule. Its three consumers, ids 6, 7 and 13, all receive it
          // through DoubleCheck.lazy, so it is first built when one of them calls get() on its
          // Lazy.
          return (T) SdkModule_ProvideAidlConfigFactory.provideAidlConfig(singletonCImpl.sdkModule);

          case 11: // com.privenex.domain.interactors.RemoteServiceClient 
          // Reads the String from id 12, not the String singletons at ids 22 or 40.
          return (T) AbstrModule_ProvideRemoteServiceClientFactory.provideRemoteServiceClient(singletonCImpl.abstrModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideServerActionProvider.get());

          case 12: // java.lang.String 
          return (T) AbstrModule_ProvideServerActionFactory.provideServerAction(singletonCImpl.abstrModule);

          case 13: // com.dalderex.dalderex.domain.SdkLorveNixRequester 
          // Shares the lazy AidlWireConfig with ids 6 and 7, and eagerly builds StorageRepository
          // (id 14), the same instance DaldeRexApp receives.
          return (T) SdkModule_ProvSdkLorveNixRequesterFactory.provSdkLorveNixRequester(singletonCImpl.sdkModule, DoubleCheck.lazy(singletonCImpl.provideAidlConfigProvider), singletonCImpl.storageRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.dorrotra.sdk.repo.StorageRepository 
          // StorageRepository and ProviderStorageRepository (id 15) both come from SdkModule and
          // the Context but are separate bindings with separate caches.
          return (T) SdkModule_StorageRepositoryFactory.storageRepository(singletonCImpl.sdkModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // com.dorrotra.sdk.repo.ProviderStorageRepository 
          return (T) SdkModule_ProvideProviderStorageRepositoryFactory.provideProviderStorageRepository(singletonCImpl.sdkModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.common.ScreenFlowConfig 
          // This is the only place whose result is cached as the app-wide ScreenFlowConfig. The
          // DaldeRexScreenFlowConfig built here is the one MainActivity and most view models share
          // through provideScreenFlowConfigProvider.
          return (T) ScreenFlowModule_ProvideScreenFlowConfigFactory.provideScreenFlowConfig(singletonCImpl.screenFlowModule, singletonCImpl.daldeRexScreenFlowConfig());

          case 17: // com.dalderex.dalderex.domain.service.FirebaseAppService 
          // Uses the Application object. The resulting FirebaseAppService is shared by
          // GetUserInfoUseCaseImpl, LogOutUserUseCase, both auth repositories and MainActivity.
          return (T) DataModule_ProvideFirebaseAppServiceFactory.provideFirebaseAppService(singletonCImpl.dataModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 18: // com.dalderex.dalderex.domain.Navigator 
          // Plain no-argument construction that is memoized, so this graph has exactly one
          // Navigator.
          return (T) new Navigator();

          case 19: // android.content.res.Resources 
          // Built from the application Context. Every formatter and mapper, plus LicenseUIFactory
          // and several view models, reads this one Resources object.
          return (T) ResourcesModule_ProvideResourcesFactory.provideResources(singletonCImpl.resourcesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.zenvitor.GAdsApi 
          // Resolving GAdsApi builds EventTracker (21), a new GAdsPersistentStorage, the String
          // from 22 and AppodealAds (23). Building AppodealAds in turn builds AppodealManager (24)
          // and CountryProvider (25). The later AppodealManager argument then returns the cached
          // object, so GAdsApi and AppodealAds share one manager.
          return (T) GAdsModule_ProvideGAdsApiFactory.provideGAdsApi(singletonCImpl.gAdsModule, singletonCImpl.provideTrackerProvider.get(), singletonCImpl.gAdsPersistentStorage(), singletonCImpl.provideCasIdProvider.get(), singletonCImpl.provideAppodealAdsProvider.get(), singletonCImpl.provideAppodealManagerProvider.get());

          case 21: // com.common.EventTracker 
          // Built from the Context only. Most view models, MainActivity, GAdsApi and AppodealAds
          // share this tracker.
          return (T) TrackerModule_ProvideTrackerFactory.provideTracker(singletonCImpl.trackerModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // java.lang.String 
          // Comes from AdsModule alone and feeds only GAdsApi.
          return (T) AdsModule_ProvideCasIdFactory.provideCasId(singletonCImpl.adsModule);

          case 23: // com.appodeal.AppodealAds 
          // Receives the same PersistentStorage singleton as the preferences layer, plus the
          // manager, country provider and tracker singletons.
          return (T) AppodealAdsModule_ProvideAppodealAdsFactory.provideAppodealAds(singletonCImpl.appodealAdsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.storageProvider.get(), singletonCImpl.provideAppodealManagerProvider.get(), singletonCImpl.provideCountryProvider.get(), singletonCImpl.provideTrackerProvider.get());

          case 24: // com.appodeal.AppodealManager 
          return (T) AppodealAdsModule_ProvideAppodealManagerFactory.provideAppodealManager(singletonCImpl.appodealAdsModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // com.common.CountryProvider 
          return (T) AdsModule_ProvideCountryProviderFactory.provideCountryProvider(singletonCImpl.adsModule);

          case 26: // com.dalderex.dalderex.domain.LinksProvider 
          return (T) new LinksProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 27: // com.dalderex.dalderex.domain.usecase.LogOutUserUseCase 
          // Pulls in one of the widest dependency sets: FirebaseAppService, a new
          // PreferencesRepository, ExtApi, VpnStateInteractor, SplitTunnelingRepository and
          // SdkRequester. All of them are singletons except the PreferencesRepository.
          return (T) DataModule_ProvideLogOutUserUseCaseFactory.provideLogOutUserUseCase(singletonCImpl.dataModule, singletonCImpl.provideFirebaseAppServiceProvider.get(), singletonCImpl.preferencesRepository(), singletonCImpl.apiProvider.get(), singletonCImpl.provideVpnInterProvider.get(), singletonCImpl.splitTunnelingRepositoryProvider.get(), singletonCImpl.provideSdkRequesterProvider.get());

          case 28: // com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingRepository 
          return (T) new SplitTunnelingRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29: // com.dalderex.dalderex.domain.repository.BillingRepository 
          // Argument order fixes creation order on first use. BackendBillingRepository (30) is
          // built first, creating ExtApi and SdkRequester if they are missing, then BillingStorage
          // (31), then LogBillingRepository (32).
          return (T) BillingModule_ProvideBillingRepositoryFactory.provideBillingRepository(singletonCImpl.billingModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideBackendBillingRepositoryProvider.get(), singletonCImpl.provideBillingStorageProvider.get(), singletonCImpl.provideLogBillingRepositoryProvider.get());

          case 30: // com.dalderex.dalderex.domain.repository.BackendBillingRepository 
          return (T) BillingModule_ProvideBackendBillingRepositoryFactory.provideBackendBillingRepository(singletonCImpl.billingModule, singletonCImpl.apiProvider.get(), singletonCImpl.provideSdkRequesterProvider.get());

          case 31: // com.dalderex.dalderex.ui.screens.paywall.BillingStorage 
          // The PreferencesRepository behind BillingStorage is created for this single memoized
          // call. UpdateAcknowledgeHelper and BillingRepository share the resulting storage.
          return (T) BillingModule_ProvideBillingStorageFactory.provideBillingStorage(singletonCImpl.billingModule, singletonCImpl.preferencesRepository());

          case 32: // com.dorrotra.sdk.repo.LogBillingRepository 
          // Needs only SdkModule. ReportProblemViewModel and BillingRepository receive this same
          // instance.
          return (T) SdkModule_ProvideLogBillingRepositoryFactory.provideLogBillingRepository(singletonCImpl.sdkModule);

          case 33: // com.dalderex.dalderex.domain.usecase.GetDataRequestInfoUseCase 
          // Depends on nothing beyond DataModule, so resolving it never triggers other bindings.
          return (T) DataModule_ProvideGetDataRequestInfoUseCaseFactory.provideGetDataRequestInfoUseCase(singletonCImpl.dataModule);

          case 34: // com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsFactory 
          // The LocationsFactoryImpl is built here once, pulling in Resources (19) and
          // CountryInfoInteractor (35). Later consumers get the memoized result of the module
          // call.
          return (T) DataModule_ProvideLocationFactoryImplFactory.provideLocationFactoryImpl(singletonCImpl.dataModule, singletonCImpl.locationsFactoryImpl());

          case 35: // com.privenex.domain.interactors.CountryInfoInteractor 
          // Built from the Context, and only the LocationsFactoryImpl created for id 34 reads it.
          return (T) CountriesModule_CountryInfoFactory.countryInfo(singletonCImpl.countriesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36: // com.dalderex.dalderex.domain.repository.LicencesRepository 
          // Built on SdkRequester, like id 4, but it is a distinct binding of a distinct type, and
          // the two providers cache independently.
          return (T) LicencesModule_ProvideLicencesRepositoryFactory.provideLicencesRepository(singletonCImpl.licencesModule, singletonCImpl.provideSdkRequesterProvider.get());

          case 37: // com.dalderex.dalderex.ui.screens.profile.LicenseUIFactory 
          // Receives a PlansNameFormatter made for this single call, separate from the ones that
          // view models and MainActivity get.
          return (T) LicenceProcessingModule_ProvideLicenseUIFactoryFactory.provideLicenseUIFactory(singletonCImpl.licenceProcessingModule, singletonCImpl.provideResourcesProvider.get(), singletonCImpl.plansNameFormatter());

          case 38: // com.dalderex.dalderex.ui.screens.profile.LicenseProcessor 
          return (T) LicenceProcessingModule_ProvideLicenseProcessorFactory.provideLicenseProcessor(singletonCImpl.licenceProcessingModule);

          case 39: // com.dalderex.dalderex.domain.repository.CommonAuthRepository 
          // The two auth repositories, ids 39 and 41, are built from the same FirebaseAppService
          // and SdkRequester singletons but remain separate objects.
          return (T) DataModule_ProvideUserAuthRepositoryFactory.provideUserAuthRepository(singletonCImpl.dataModule, singletonCImpl.provideFirebaseAppServiceProvider.get(), singletonCImpl.provideSdkRequesterProvider.get());

          case 40: // java.lang.String 
          // The third String binding, computed from the Context. SignInViewModel and
          // SignUpViewModel receive it.
          return (T) DataModule_ProvideDefaultErrorMessageFactory.provideDefaultErrorMessage(singletonCImpl.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 41: // com.dalderex.dalderex.data.repository.GoogleAuthRepositoryImpl 
          return (T) DataModule_ProvideGoogleUserAuthRepositoryFactory.provideGoogleUserAuthRepository(singletonCImpl.dataModule, singletonCImpl.provideFirebaseAppServiceProvider.get(), singletonCImpl.provideSdkRequesterProvider.get());

          // An id outside 0 to 41 means an assignment in initialize or initialize2 does not match
          // this switch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component that stores only its singleton parent and declares no methods of its own.
   */
  private static final class ServiceCImpl extends DaldeRexApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Builds a retained component. The SavedStateHandleHolder is required: the setter rejects null
   * with NullPointerException, and build() rejects an unset holder with IllegalStateException.
   */
  private static final class ActivityRetainedCBuilder implements DaldeRexApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Stays null until savedStateHandleHolder() is called, which is how build() detects that it
     * was never supplied.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public DaldeRexApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each call yields a new ActivityRetainedCImpl with its own memoized lifecycle, over the
      // shared singleton component.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }
}
