/*
 * Declares Hilt's component tree for the app as Dagger component types: SingletonC at the root,
 * ServiceC and ActivityRetainedC under it, ActivityC and ViewModelC under ActivityRetainedC,
 * FragmentC and ViewC under ActivityC, and ViewWithFragmentC under FragmentC. Each parent-child
 * link comes from a builder module listed on the parent, whose subcomponents attribute names the
 * child and whose @Binds exposes the child's Builder as Hilt's generic builder type. A component
 * can use every binding of its ancestors, so where a module is listed decides both who can inject
 * its objects and how long scoped ones live.
 */
package it.jalvatia.android;

import com.melretec.ads.ghostover.di.GhostOverModule;
import com.melretec.location.di.country.CountryModule;
import com.melretec.location.di.location.LocationModule;
import com.melretec.resources.di.PropertiesModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import it.jalvatia.android.di.CoreModule;
import it.jalvatia.android.di.addons.AddonsDaoModule;
import it.jalvatia.android.di.addons.AddonsModule;
import it.jalvatia.android.di.bluetooth.BluetoothModule;
import it.jalvatia.android.di.cardplus.CardplusModule;
import it.jalvatia.android.di.category.CategoryModule;
import it.jalvatia.android.di.crossell.CrossellModule;
import it.jalvatia.android.di.facebook.FacebookModule;
import it.jalvatia.android.di.flyer.FlyerModule;
import it.jalvatia.android.di.highlight.HighlightModule;
import it.jalvatia.android.di.main.MainModule;
import it.jalvatia.android.di.main.ShareMainModule;
import it.jalvatia.android.di.permissions.PermissionsModule;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerDaoModule;
import it.jalvatia.android.di.preferredretailer.PreferredRetailerModule;
import it.jalvatia.android.di.sequential.SequentialModule;
import it.jalvatia.android.di.shoppinglist.ShoppingListModule;
import it.jalvatia.android.di.uri.UriModule;
import it.jalvatia.android.retailer.feature.di.RetailerModule;
import it.jalvatia.android.ui.cardplus.CpLandingActivity_GeneratedInjector;
import it.jalvatia.android.ui.flyerbycategory.FlyersByCategoryFragment_GeneratedInjector;
import it.jalvatia.android.ui.flyerbycategory.FlyersCategoryActivity_GeneratedInjector;
import it.jalvatia.android.ui.leavereview.di.LeaveReviewDiModule;
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewActivity_GeneratedInjector;
import it.jalvatia.android.ui.leavereview.flow.LeaveReviewViewModel_HiltModules;
import it.jalvatia.android.ui.mainscreen.MainActivity_GeneratedInjector;
import it.jalvatia.android.ui.mainscreen.MainViewModel_HiltModules;
import it.jalvatia.android.ui.mainscreen.category.CategoriesFragment_GeneratedInjector;
import it.jalvatia.android.ui.mainscreen.highlight.view.FlyerHighlightFragment_GeneratedInjector;
import it.jalvatia.android.ui.mainscreen.home.viewmodel.SharedViewModel_HiltModules;
import it.jalvatia.android.ui.preferredretailers.PreferredRetailersFragment_GeneratedInjector;
import it.jalvatia.android.ui.preferredretailers.viewmodel.PreferredRetailersViewModel_HiltModules;
import it.jalvatia.android.ui.preferredretailers.wrap.WrapPreferredRetailersActivity_GeneratedInjector;
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity_GeneratedInjector;
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsActivity_GeneratedInjector;
import it.jalvatia.android.ui.search.retailerdetails.RetailerInfoFragment_GeneratedInjector;
import it.jalvatia.android.ui.splashsequantial.SplashSequentialActivity_GeneratedInjector;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.ChooseRetailersFragment_GeneratedInjector;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.OnboardingPreferredRetailerScreenViewModel_HiltModules;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.stepone.StepOneOnboardingPreferredRetailerScreenViewModel_HiltModules;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search.OnBoardingSearchRetailersScreenViewModel_HiltModules;
import it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search.SearchRetailersActivity_GeneratedInjector;
import it.jalvatia.android.ui.stories.all.AllStoriesActivity_GeneratedInjector;
import it.jalvatia.android.ui.stories.all.AllStoriesViewModel_HiltModules;
import it.jalvatia.android.ui.viewer.crossell.FlyerCrossSellFragment_GeneratedInjector;
import it.jalvatia.android.ui.viewer.landingactivity.view.LandingFlyerActivity_GeneratedInjector;
import it.jalvatia.android.ui.viewer.viewerfragment.view.ViewerFragment_GeneratedInjector;

import javax.inject.Singleton;

/**
 * The component types of the DCApplication tree. DaggerDCApplication_HiltComponents_SingletonC
 * extends each abstract class below; the interfaces each one implements fix the methods that
 * class must provide. The module lists name the module classes whose instances or factories the
 * implementation uses; bindings the implementation inlines (new XImpl() for a @Binds) have no
 * module class here.
 */
public final class DCApplication_HiltComponents {
  /**
   * Private so no instance is made; the class only groups the component types and builder modules
   * below.
   */
  private DCApplication_HiltComponents() {
  }

  /**
   * Listed on SingletonC, this makes ServiceC a direct child of the root, so a service sees only
   * singleton bindings and none of the activity-retained modules.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager asks SingletonC, through the entry point it implements, for a
     * ServiceComponentBuilder; this binding answers with ServiceC's Dagger-made Builder, so no
     * factory has to be written by hand.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Listed on SingletonC, it hangs ActivityRetainedC under the root; the modules on SingletonC
   * (CoreModule, CountryModule, RetailerModule and the rest) stay visible to every component,
   * since all descend from it.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Without this binding, the ActivityRetainedComponentBuilder that SingletonC's entry point
     * returns would have no source and the graph would not compile.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Listed on ActivityRetainedC, so ActivityC sits under it and each activity's component can read
   * the activity-retained bindings such as FlyerModule and PermissionsModule.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * Handed out through the ActivityComponentBuilderEntryPoint that ActivityRetainedC implements
     * when Hilt creates the component for a new activity instance.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also on ActivityRetainedC, so ViewModelC is a sibling of ActivityC: a ViewModel sees
   * activity-retained and singleton bindings, but not FacebookModule or anything else bound only
   * in ActivityC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * On ActivityC, so ViewC lives under the activity; views injected through it get activity and
   * higher bindings but no fragment bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    /**
     * ViewComponentManager fetches it through the ViewComponentBuilderEntryPoint that ActivityC
     * implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * On ActivityC, so each FragmentC is a child of its host activity's component and can inject
   * FacebookModule bindings and activity-scoped objects.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * On FragmentC, so ViewWithFragmentC sits under a fragment and its views can also use that
   * fragment's bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * FragmentC exposes this builder through the ViewWithFragmentComponentBuilderEntryPoint it
     * implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component: injectDCApplication, retainedComponentBuilder, serviceComponentBuilder and
   * getDisableFragmentGetContextFix.
   */
  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          CategoryModule.class,
          CoreModule.class,
          CountryModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LocationModule.class,
          PropertiesModule.class,
          RetailerModule.class,
          UriModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements DCApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Bound by ServiceCBuilderModule on SingletonC; Dagger generates its implementation.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * activityComponentBuilder and getActivityRetainedLifecycle.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AddonsDaoModule.class,
          AddonsModule.class,
          AllStoriesViewModel_HiltModules.KeyModule.class,
          BluetoothModule.class,
          CardplusModule.class,
          CrossellModule.class,
          FlyerModule.class,
          GhostOverModule.class,
          HighlightModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LeaveReviewDiModule.class,
          LeaveReviewViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          OnBoardingSearchRetailersScreenViewModel_HiltModules.KeyModule.class,
          OnboardingPreferredRetailerScreenViewModel_HiltModules.KeyModule.class,
          PermissionsModule.class,
          PreferredRetailerDaoModule.class,
          PreferredRetailerModule.class,
          PreferredRetailersViewModel_HiltModules.KeyModule.class,
          SequentialModule.class,
          ShareMainModule.class,
          SharedViewModel_HiltModules.KeyModule.class,
          ShoppingListModule.class,
          StepOneOnboardingPreferredRetailerScreenViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder of ActivityRetainedC; Hilt builds one such component per activity that survives
    // configuration changes, so the @ActivityRetainedScoped objects of the modules listed above
    // live that long and are shared with that activity's ViewModels and fragments.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * The ten activity inject methods, fragmentComponentBuilder, viewComponentBuilder,
   * getViewModelComponentBuilder, getViewModelKeys and getHiltInternalFactoryFactory.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          FacebookModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements AllStoriesActivity_GeneratedInjector,
      CpLandingActivity_GeneratedInjector,
      FlyersCategoryActivity_GeneratedInjector,
      LandingFlyerActivity_GeneratedInjector,
      LeaveReviewActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      RetailerDetailsActivity_GeneratedInjector,
      SearchRetailersActivity_GeneratedInjector,
      SplashSequentialActivity_GeneratedInjector,
      WrapPreferredRetailersActivity_GeneratedInjector,
      FlyerWebViewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder of ActivityC; each @ActivityScoped binding is made once per ActivityC, so it does
    // not outlive a recreated activity, unlike the ActivityRetainedC ones.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * getHiltViewModelMap.
   */
  @Subcomponent(
      modules = {
          AllStoriesViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LeaveReviewViewModel_HiltModules.BindsModule.class,
          MainModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          OnBoardingSearchRetailersScreenViewModel_HiltModules.BindsModule.class,
          OnboardingPreferredRetailerScreenViewModel_HiltModules.BindsModule.class,
          PreferredRetailersViewModel_HiltModules.BindsModule.class,
          SharedViewModel_HiltModules.BindsModule.class,
          StepOneOnboardingPreferredRetailerScreenViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Builder of ViewModelC; each of the eight ViewModels pairs its KeyModule in ActivityRetainedC
    // with its BindsModule here, since the key set tells the factory which ViewModels to take from
    // this component's map, so a ViewModel needs both; MainModule's bindings are visible only to
    // ViewModels.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Bound by ViewCBuilderModule on ActivityC.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The eight fragment inject methods, viewWithFragmentComponentBuilder and
   * getHiltInternalFactoryFactory.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements CategoriesFragment_GeneratedInjector,
      ChooseRetailersFragment_GeneratedInjector,
      FlyerCrossSellFragment_GeneratedInjector,
      FlyerHighlightFragment_GeneratedInjector,
      FlyersByCategoryFragment_GeneratedInjector,
      PreferredRetailersFragment_GeneratedInjector,
      RetailerInfoFragment_GeneratedInjector,
      ViewerFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Builder of FragmentC; its only module is the ViewWithFragment builder module, so every other
     * binding a fragment injects comes from ActivityC or above.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound by ViewWithFragmentCBuilderModule on FragmentC.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
