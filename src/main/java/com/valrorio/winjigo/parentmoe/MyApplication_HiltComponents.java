/*
 * Declares the app's Dagger Hilt component tree: a singleton root plus nested subcomponents for
 * services, retained activity state, activities, view models, fragments, views and views inside
 * fragments. Each builder module names one subcomponent and binds its Builder to Hilt's matching
 * builder interface, which lets the parent component create that child. The modules listed on each
 * component decide which bindings exist at that level, for example network and application
 * bindings at the root and repositories and services in the view-model scope. The injector
 * interfaces a component implements mark which app classes it can inject.
 */
package com.valrorio.winjigo.parentmoe;

import com.valrorio.winjigo.parentmoe.revamp.di.ApplicationModule;
import com.valrorio.winjigo.parentmoe.revamp.di.NetworkModule;
import com.valrorio.winjigo.parentmoe.revamp.di.RepositoriesModules;
import com.valrorio.winjigo.parentmoe.revamp.di.ServicesModule;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity_GeneratedInjector;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.bottom_sheets.ExternalLinksBottomSheet_GeneratedInjector;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.DashboardFragment_GeneratedInjector;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.GeneralBrowserFragment_GeneratedInjector;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.TasksDetailsFragment_GeneratedInjector;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.DashboardViewModel_HiltModules;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.ExternalLinksViewModel_HiltModules;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.GeneralBrowserViewModel_HiltModules;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.TasksDetailsViewModel_HiltModules;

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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The private constructor stops instantiation; the class only groups the nested modules and
 * components.
 */
public final class MyApplication_HiltComponents {
  private MyApplication_HiltComponents() {
  }

  /**
   * Installed on SingletonC, so service components are created from the root.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(MyApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed on SingletonC, so retained activity components hang directly from the root.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        MyApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so each activity component is a child of the retained
   * component for that activity.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(MyApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Also installed on ActivityRetainedC, so view-model components share the retained parent and
   * its scoped bindings instead of the activity's.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(MyApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityC, giving views attached to an activity their own child component.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(MyApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed on ActivityC, so each fragment component is a child of its activity's component.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(MyApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed on FragmentC, giving views inside a fragment a component that can see fragment
   * bindings.
   */
  @dagger.Module(
      subcomponents = MyApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        MyApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Has no modules of its own, so services get only what the root component provides.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The KeyModule entries register the four view-model keys at this level, and the
   * ActivityRetainedScoped scope keeps bindings marked with it alive across configuration changes
   * of the activity.
   */
  @Subcomponent(
      modules = {
          DashboardViewModel_HiltModules.KeyModule.class,
          ExternalLinksViewModel_HiltModules.KeyModule.class,
          GeneralBrowserViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          TasksDetailsViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Implementing HomeNavActivity_GeneratedInjector lets this component inject the home navigation
   * activity, and the view-model factory modules give it the default factories.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      HomeNavActivity_GeneratedInjector,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      ActivityComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The BindsModule entries pair with the KeyModule entries above to supply the four view models,
   * and the repository and service modules put their bindings in this scope only.
   */
  @Subcomponent(
      modules = {
          DashboardViewModel_HiltModules.BindsModule.class,
          ExternalLinksViewModel_HiltModules.BindsModule.class,
          GeneralBrowserViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          RepositoriesModules.class,
          ServicesModule.class,
          TasksDetailsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules, so plain views get only bindings from their activity and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The four injector interfaces let this component inject the dashboard, browser and task-detail
   * fragments and the external-links bottom sheet.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      ExternalLinksBottomSheet_GeneratedInjector,
      DashboardFragment_GeneratedInjector,
      GeneralBrowserFragment_GeneratedInjector,
      TasksDetailsFragment_GeneratedInjector,
      FragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Adds no modules, so it only exposes what the fragment and its parents already provide.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Root of the tree: the Singleton scope ties bindings marked with it to the application's
   * lifetime, and the listed modules supply the app context, network and application bindings to
   * every child.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          NetworkModule.class,
          ApplicationModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      MyApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
