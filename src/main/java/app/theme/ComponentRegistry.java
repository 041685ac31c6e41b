/*
 * The activity-retained component hands Hilt one retained lifecycle and a builder that makes a new
 * ViewModelRegistry for each activity. The lifecycle is created on first request and reused
 * afterwards. Every ViewModelRegistry gets appComponent and this component itself.
 */
package app.theme;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ComponentRegistry implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityRetainedComponent, GeneratedComponent {

  /**
   * The anonymous builder below needs the outer instance, because inside it this means the
   * builder.
   */
  public final ComponentRegistry self = this;
  public final AppComponent appComponent;
  public final Provider lazyStore;

  public ComponentRegistry(AppComponent appComponent) {
    this.appComponent = appComponent;

    // DoubleCheck caches the first value it produces, so every getActivityRetainedLifecycle call
    // returns that same object.
    this.lazyStore = DoubleCheck.provider(
        new ProviderFactory(appComponent, this, 0, 0));
  }

  /** The lifecycle that Hilt's retained view model clears when the activity finishes for good. */
  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) this.lazyStore.get();
  }

  /** Builds the activity component (ViewModelRegistry) of each activity instance. */
  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder() {
      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        // The activity is ignored, so build gives the same kind of component whichever activity
        // was passed.
        return this;
      }

      @Override
      public ActivityComponent build() {
        return new ViewModelRegistry(appComponent, self);
      }
    };
  }
}
