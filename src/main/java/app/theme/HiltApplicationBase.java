/*
 * Hilt base for the application. It owns the component manager and, on the first onCreate, pulls
 * the app's dependencies out of the built component before Application.onCreate runs. The
 * component is an AppComponent made from this application's context module and an AppModule.
 * onCreate writes several LoopsApplication fields from component providers. It also builds a
 * WorkManager worker factory from a map of worker class names to component providers.
 */
package app.theme;

import android.app.Application;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import app.di.AppModule;
import app.auth.OnboardingViewModelOwner;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.internal.MapBuilder;
import java.util.Map;
import ws.loops.app.core.LoopsApplication;

public abstract class HiltApplicationBase extends Application implements GeneratedComponentManagerHolder {
   // The application's singleton component, built on first use from this application's context.
   public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
         return new AppComponent(new ApplicationContextModule(HiltApplicationBase.this), new AppModule());
      }
   });
   public boolean injected = false;

   @Override
   public final ApplicationComponentManager componentManager() {
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager.generatedComponent();
   }

   @Override
   public void onCreate() {
      // The flag makes injection happen at most once for this instance, even if onCreate is
      // reached again.
      if (!this.injected) {
         this.injected = true;
         // The generated component must be a Marker2 and an AppComponent, and this object must be
         // a LoopsApplication. Otherwise ClassCastException is thrown before any field is set.
         Marker2 injector = (Marker2)this.componentManager.generatedComponent();
         LoopsApplication app = (LoopsApplication) this;
         AppComponent component = (AppComponent) injector;
         app.applicationLifecycleObserver = (OnboardingViewModelOwner)component.settingsStore.get();
         app.fileLoggingTree = component.keyValueStore.get();
         app.usageProvider = component.contactsProvider.get();
         // Sized for the eleven entries below, whose keys are fully qualified worker class names.
         // Each value is the component's provider field itself rather than a .get() result, so no
         // worker dependency is created here.
         MapBuilder workerFactories = MapBuilder.newMapBuilder(11);
         workerFactories.put("ws.loops.app.util.workmanager.AttachmentFileDeletionWorker", component.activityLauncher);
         workerFactories.put("ws.loops.app.util.workmanager.FileAttachmentDownloaderWorker", component.viewModelFactory);
         workerFactories.put("ws.loops.app.util.workmanager.MarkAsDeliveredWorker", component.billingClient);
         workerFactories.put("ws.loops.app.util.workmanager.MessageInjectionWorker", component.keyboardState);
         workerFactories.put("ws.loops.app.util.workmanager.RealmBackgroundSyncWorker", component.crashHandler);
         workerFactories.put("ws.loops.app.util.workmanager.RealmDatabaseUpdaterWorker", component.speechRecognizer);
         workerFactories.put("ws.loops.app.util.workmanager.RealmDeletionWorker", component.wallpaperStore);
         workerFactories.put("ws.loops.app.util.workmanager.TmpFilesDeletionWorker", component.fontStore);
         workerFactories.put("ws.loops.app.util.workmanager.UpdateKnownLoopersWorker", component.iconCache);
         workerFactories.put("ws.loops.app.util.workmanager.UploadFcmTokenWorker", component.colorPalette);
         workerFactories.put("ws.loops.app.util.workmanager.UploadWhatsAppArchiveWorker", component.timezoneStore);
         Map factories = workerFactories.build();
         app.trueTimeConfig = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(factories);
         app.dispatcherConfig = component.eventTracker.get();
         app.recaptchaProvider = component.exportService.get();
      }

      // Injection runs first, so the fields are already set when Application.onCreate is called.
      super.onCreate();
   }
}
