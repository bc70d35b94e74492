/*
 * Declares the Dagger component tree for the app under Hilt's standard component interfaces.
 * SingletonC is the root, with ActivityRetainedC and ServiceC below it. ActivityC and ViewModelC
 * sit below ActivityRetainedC, FragmentC and ViewC below ActivityC, and ViewWithFragmentC below
 * FragmentC. Each parent-child link is a small builder module in the parent's module list that
 * declares the child subcomponent and binds its Builder to the matching Hilt builder interface.
 * Hilt's component managers reach those builders through the entry-point interfaces each component
 * implements, so a child is built only from an existing parent and sees all of its ancestors'
 * bindings.
 */
package com.dalderex.dalderex;

import com.di.AppodealAdsModule;
import com.di.GAdsModule;
import com.dalderex.dalderex.di.AbstrModule;
import com.dalderex.dalderex.di.AdsModule;
import com.dalderex.dalderex.di.BillingModule;
import com.dalderex.dalderex.di.CountriesModule;
import com.dalderex.dalderex.di.DataModule;
import com.dalderex.dalderex.di.LicenceProcessingModule;
import com.dalderex.dalderex.di.LicencesModule;
import com.dalderex.dalderex.di.ResourcesModule;
import com.dalderex.dalderex.di.ScreenFlowModule;
import com.dalderex.dalderex.di.SdkModule;
import com.dalderex.dalderex.di.StModule;
import com.dalderex.dalderex.di.SubscriptionsModule;
import com.dalderex.dalderex.di.TrackerModule;
import com.dalderex.dalderex.di.ViewModelModule;
import com.dalderex.dalderex.ui.screens.NavigationViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.auth.signin.SignInViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.auth.signup.SignUpViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.dashboard.DashboardViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.dashboard.locations.direct.DirectLocationEditViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.datarequest.DataRequestViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.faq.FaqViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.onboarding.OnboardingViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.paywall.AnnotatedTextViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.paywall.BigsBetBannerViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.paywall.PaywallFromAdsViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.paywall.PurchaseTrialBillingViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.paywall.bonusgame.BonusGameViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.problem.ReportProblemViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.profile.ProfileViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.resetconfirmation.ResetConfirmationViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.restore.RestoreViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.settings.SettingsViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.splash.SplashViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingViewModel_HiltModules;
import com.dalderex.dalderex.ui.screens.welcome.WelcomeViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/** A generated class to contain all of the Hilt components for the app. */
public final class DaldeRexApp_HiltComponents {
  /**
   * Private so the class serves only as a namespace for the nested components and modules and is
   * never instantiated.
   */
  private DaldeRexApp_HiltComponents() {
  }

  /** A generated subcomponent of {@link ActivityC}. */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /** A generated builder to create components that install {@link FragmentC}. */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /** A generated subcomponent of {@link SingletonC}. */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /** A generated builder to create components that install {@link ServiceC}. */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /** A generated subcomponent of {@link ActivityC}. */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /** A generated builder to create components that install {@link ViewC}. */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /** A generated subcomponent of {@link FragmentC}. */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /** A generated builder to create components that install {@link ViewWithFragmentC}. */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          AbstrModule.class,
          AdsModule.class,
          ApplicationContextModule.class,
          AppodealAdsModule.class,
          BillingModule.class,
          CountriesModule.class,
          DataModule.class,
          GAdsModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LicenceProcessingModule.class,
          LicencesModule.class,
          ResourcesModule.class,
          ScreenFlowModule.class,
          SdkModule.class,
          StModule.class,
          SubscriptionsModule.class,
          TrackerModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DaldeRexApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Component for one activity and a child of ActivityRetainedC. MainActivity_GeneratedInjector
   * makes MainActivity injectable from it, and the view-model entry points let Hilt supply that
   * activity's ViewModel factories. FragmentCBuilderModule and ViewCBuilderModule make it the
   * parent of FragmentC and ViewC, so fragments and views inside the activity see its bindings.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /** A generated builder to create components that install {@link ActivityC}. */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC that Hilt keeps across an activity's configuration changes. Each KeyModule
   * registers one view model, and the same 24 view models have a BindsModule in ViewModelC, so the
   * two lists name the same set. HiltWrapper_SavedStateHandleModule supplies SavedStateHandle, and
   * the two builder modules make this component the parent of ActivityC and ViewModelC.
   */
  @Subcomponent(
      modules = {
          AnnotatedTextViewModel_HiltModules.KeyModule.class,
          BigsBetBannerViewModel_HiltModules.KeyModule.class,
          BonusGameViewModel_HiltModules.KeyModule.class,
          DashboardViewModel_HiltModules.KeyModule.class,
          DataRequestViewModel_HiltModules.KeyModule.class,
          DirectLocationEditViewModel_HiltModules.KeyModule.class,
          FaqViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LocationsViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          NavigationViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          PaywallFromAdsViewModel_HiltModules.KeyModule.class,
          PlansViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PurchaseTrialBillingViewModel_HiltModules.KeyModule.class,
          ReportProblemViewModel_HiltModules.KeyModule.class,
          ResetConfirmationViewModel_HiltModules.KeyModule.class,
          RestoreViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          SplitTunnelingViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          WelcomeViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /** A generated builder to create components that install {@link ActivityRetainedC}. */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Hilt builds one of these per view model as a child of ActivityRetainedC, so view models can
   * reach retained and singleton bindings but not activity or fragment ones. The BindsModules
   * contribute each view model's provider, and ViewModelFactoriesEntryPoint is how
   * HiltViewModelFactory reads them from a fresh instance.
   */
  @Subcomponent(
      modules = {
          AnnotatedTextViewModel_HiltModules.BindsModule.class,
          BigsBetBannerViewModel_HiltModules.BindsModule.class,
          BonusGameViewModel_HiltModules.BindsModule.class,
          DashboardViewModel_HiltModules.BindsModule.class,
          DataRequestViewModel_HiltModules.BindsModule.class,
          DirectLocationEditViewModel_HiltModules.BindsModule.class,
          FaqViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LocationsViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          NavigationViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          PaywallFromAdsViewModel_HiltModules.BindsModule.class,
          PlansViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PurchaseTrialBillingViewModel_HiltModules.BindsModule.class,
          ReportProblemViewModel_HiltModules.BindsModule.class,
          ResetConfirmationViewModel_HiltModules.BindsModule.class,
          RestoreViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          SplitTunnelingViewModel_HiltModules.BindsModule.class,
          ViewModelModule.class,
          WelcomeViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /** A generated builder to create components that install {@link ViewModelC}. */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Listing ActivityRetainedC under subcomponents makes it a child of whichever component installs
   * this module, here SingletonC. Moving the module to another component's list would change that
   * parent and so the bindings ActivityRetainedC can reach.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so every service component is a direct child of the root and sees
   * only singleton-level bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Exposes ServiceC.Builder as ServiceComponentBuilder, which ServiceComponentManager requests
     * through SingletonC's entry point.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which makes each ActivityC a child of the retained component
   * for its activity.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Exposes ActivityC.Builder as ActivityComponentBuilder, requested through ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC beside the view-model key modules, so each ViewModelC shares
   * the retained component's bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC sees activity bindings but not fragment ones.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC a child of the activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Exposes FragmentC.Builder as FragmentComponentBuilder, requested through ActivityC's
     * FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so ViewWithFragmentC is the deepest component and sees fragment,
   * activity, retained and singleton bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC.Builder as ViewWithFragmentComponentBuilder, requested through
     * FragmentC's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
