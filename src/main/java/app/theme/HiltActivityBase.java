package app.theme;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import ws.loops.app.core.LoopsActivity;

public abstract class HiltActivityBase extends ComponentActivity implements GeneratedComponentManagerHolder {
   public final Object componentLock = new Object();
   /**
    * volatile, so the unlocked null check in componentManager sees a fully built instance.
    */
   public volatile ActivityComponentManager componentManager;
   public boolean injected = false;
   public SavedStateHandleHolder savedStateHandle;

   public HiltActivityBase() {
      // The activity's fields are filled as soon as it has a context, before onCreate runs.
      this.addOnContextAvailableListener(context -> this.inject());
   }

   /**
    * Fills the activity's injected fields once, from its activity component.
    */
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ViewModelRegistry) this.generatedComponent()).injectLoopsActivity((LoopsActivity) this);
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The activity component's view-model keys and view-model component builder make the factory;
      // classes that are not among the keys go to the default factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the lock is taken only while the field is null, and the second
      // check stops two threads creating two managers.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Skipped when the application is no component manager. savedStateHandle then stays null,
      // and onDestroy checks for that.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder handle = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandle = handle;
         // Set only when empty, so a value that is already there is kept. onDestroy clears it.
         if (handle.isInvalid()) {
            handle.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder handle = this.savedStateHandle;
      if (handle != null) {
         handle.clear();
      }
   }
}
