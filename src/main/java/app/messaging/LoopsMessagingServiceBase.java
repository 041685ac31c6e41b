/*
 * Base for the Firebase push-message service that wires Hilt injection by hand. generatedComponent
 * lazily creates a single ServiceComponentManager for this service and returns its component.
 * onCreate uses that component once to copy dependencies from the app component's providers into
 * the fields of the LoopsMessagingService subclass, then hands off to the Firebase onCreate.
 * Injection must finish before super.onCreate runs, so the subclass sees its fields set from the
 * start.
 */
package app.messaging;

import app.auth.OnboardingViewModelOwner;
import app.auth.TokenManager;
import app.di.LoggedInComponentManager;
import app.media4.MessageInjectionProvider;
import app.media4.NotificationChannelRegistry;
import app.sync.ChatShortcutManager;
import app.theme.AppComponent;
import app.theme.AuthManager;
import app.theme.SessionBinding;

import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;

import ws.loops.app.service.LoopsMessagingService;
import ws.loops.common.messaging.api.ContentProvider;
import ws.loops.common.network.MessageEndpoint;

public abstract class LoopsMessagingServiceBase extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread which sees it non-null outside the lock also sees the fully built
     * manager.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check keeps later calls cheap, and the second check
        // under the lock stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            Object monitor;
            monitor = lock;
            synchronized (monitor) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Dependencies are injected once, before the service starts.
        if (!injected) {
            injected = true;
            LoopsMessagingServiceInjector component = (LoopsMessagingServiceInjector) generatedComponent();
            // The cast assumes this object is a LoopsMessagingService; any other subclass of this
            // base fails here with ClassCastException.
            LoopsMessagingService service = (LoopsMessagingService) this;
            // All providers come from the AppComponent that the generated component exposes
            // through its SessionBinding field.
            AppComponent appComponent = ((SessionBinding) component).binding;
            service.metricsProvider = appComponent.notificationPublisher.get();
            DoubleCheck.lazy(appComponent.notificationChannelRegistryProvider);
            service.loggedInComponentManager = (LoggedInComponentManager) appComponent.loggedInComponentManagerProvider.get();
            service.identity = (AuthManager) appComponent.authManagerProvider.get();
            service.firebaseToken = (TokenManager) appComponent.tokenManagerProvider.get();
            service.preferences = appComponent.localDataStoreProvider.get();
            MessageEndpoint endpoint = (MessageEndpoint) appComponent.messageEndpointProvider.get();
            service.contentProvider = (ContentProvider) appComponent.contentProviderProvider.get();
            service.appShortcutsProvider = (ChatShortcutManager) appComponent.chatShortcutManagerProvider.get();
            service.applicationLifecycleObserver = (OnboardingViewModelOwner) appComponent.settingsStore.get();
            service.usageProvider = appComponent.contactsProvider.get();
            service.dataStore = appComponent.eventTracker.get();
            service.notificationUtilsProvider = (NotificationChannelRegistry) appComponent.notificationChannelRegistryProvider.get();
            service.dispatcherProvider = appComponent.dispatcherProviderProvider.get();
            service.messageInjectionProvider = (MessageInjectionProvider) appComponent.injectedMessageStoreProvider.get();
        }
        super.onCreate();
    }
}
