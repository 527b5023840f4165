/*
 * Two Dagger modules register SharedViewModel. The first, in the ViewModel component, binds the
 * injected instance into the map of ViewModels under its class name. The second, in the
 * activity-retained component, adds that name to the key set. The private constructors keep either
 * class from being instantiated.
 */
package it.jalvatia.android.ui.mainscreen.home.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers SharedViewModel with Hilt's ViewModel factory. The key string is the class's full name; the
 * component uses the same string in getViewModelKeys() and getHiltViewModelMap().
 */
@OriginatingElement(
    topLevelClass = SharedViewModel.class
)
public final class SharedViewModel_HiltModules {
  private SharedViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger reads only this abstract method's signature, binding SharedViewModel as a ViewModel
     * under the string key.
     */
    @Binds
    @IntoMap
    @StringKey("it.jalvatia.android.ui.mainscreen.home.viewmodel.SharedViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(SharedViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Being static, it needs no module instance; IntoSet adds the name as one element of the key
     * set.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "it.jalvatia.android.ui.mainscreen.home.viewmodel.SharedViewModel";
    }
  }
}
