package app.theme;

import android.app.Application;
import app.auth.OnboardingListener;
import app.auth.OnboardingViewModelOwner;
import app.media2.LoopsLogTree;
import app.sync.RecaptchaVerifier;
import ws.loops.app.core.LoopsApplication;

public abstract class HiltApplicationBase extends Application implements tc.b_2 {
   public final rc.g_2 componentManager = new rc.g_2(new ud.m_2(this));
   public boolean injected = false;

   @Override
   public final Object a() {
      return this.componentManager.a();
   }

   @Override
   public void onCreate() {
      // The flag makes injection run only once, even if onCreate is called again. Injection must
      // finish before super.onCreate runs.
      if (!this.injected) {
         this.injected = true;
         Marker2 injector = (Marker2)this.componentManager.a();
         // Both casts assume this is a LoopsApplication and the injector is an AppComponent. Any
         // other type fails here with ClassCastException.
         LoopsApplication app = (LoopsApplication) this;
         AppComponent component = (AppComponent) injector;
         app.applicationLifecycleObserver = (OnboardingViewModelOwner)component.settingsStore.get();
         app.fileLoggingTree = (LoopsLogTree)component.keyValueStore.get();
         app.usageProvider = (OnboardingListener)component.contactsProvider.get();
         p3.b_2.C(11, "expectedSize");
         // Sized for 11 entries, the same as the number of workers registered below. Change both
         // together when adding a worker.
         t.i0_2 workerFactories = new t.i0_2(11);
         // Keys are fully qualified worker class names. A key that differs from the worker's real
         // class name will not match it.
         workerFactories.b("ws.loops.app.util.workmanager.AttachmentFileDeletionWorker", component.activityLauncher);
         workerFactories.b("ws.loops.app.util.workmanager.FileAttachmentDownloaderWorker", component.viewModelFactory);
         workerFactories.b("ws.loops.app.util.workmanager.MarkAsDeliveredWorker", component.billingClient);
         workerFactories.b("ws.loops.app.util.workmanager.MessageInjectionWorker", component.keyboardState);
         workerFactories.b("ws.loops.app.util.workmanager.RealmBackgroundSyncWorker", component.crashHandler);
         workerFactories.b("ws.loops.app.util.workmanager.RealmDatabaseUpdaterWorker", component.speechRecognizer);
         workerFactories.b("ws.loops.app.util.workmanager.RealmDeletionWorker", component.wallpaperStore);
         workerFactories.b("ws.loops.app.util.workmanager.TmpFilesDeletionWorker", component.fontStore);
         workerFactories.b("ws.loops.app.util.workmanager.UpdateKnownLoopersWorker", component.iconCache);
         workerFactories.b("ws.loops.app.util.workmanager.UploadFcmTokenWorker", component.colorPalette);
         workerFactories.b("ws.loops.app.util.workmanager.UploadWhatsAppArchiveWorker", component.timezoneStore);
         X8.Y_2 factories = workerFactories.a();
         app.trueTimeConfig = new L2.a_2(factories);
         app.dispatcherConfig = (UserPreferencesRepository)component.eventTracker.get();
         app.recaptchaProvider = (RecaptchaVerifier)component.exportService.get();
      }

      super.onCreate();
   }
}
