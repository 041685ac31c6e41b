package app.theme;

import app.component.ComponentTag;
import app.di.ProviderLazyFactory;
import app.inject.InstanceSource;
import app.retained.RetainedEntry;
import app.viewmodel.ViewModelComponentEntry;
import app.viewmodel.ViewModelEntry;

public final class ComponentRegistry implements RetainedEntry,
    ViewModelEntry, ViewModelComponentEntry, ComponentTag {

  public final ComponentRegistry self = this;
  public final AppComponent appComponent;
  public final InstanceSource lazyStore;

  public ComponentRegistry(AppComponent appComponent) {
    this.appComponent = appComponent;

    // The factory gets this registry while its constructor is still running. appComponent is
    // already set at that point, but lazyStore is not.
    this.lazyStore = ProviderLazyFactory.memoize(
        new ProviderFactory(appComponent, this, 0, 0));
  }

}
