/*
 * Logged-in component that keeps the AppComponent and a ModuleInstance and wraps twenty-three
 * ProviderFactory instances in DoubleCheck providers, one per field. Each factory gets the
 * AppComponent, this component, a distinct id from 0 to 22 and the same second number, 1. Callers
 * get objects through the provider fields. Nothing is built in the constructor itself, because
 * DoubleCheck defers each factory call to the first get and then returns that same instance on
 * every later get.
 */
package app.theme;

import app.di.LoggedInEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import modules.ModuleInstance;

public final class ThemeTokens implements GeneratedComponent, LoggedInEntryPoint {
    /**
     * The same AppComponent that each factory below receives as its first argument.
     */
    public final AppComponent store;
    public final ModuleInstance repository;
    public final Provider<Object> accountSetupManager;
    public final Provider<Object> fileUploader;
    public final Provider<Object> messageStore;
    public final Provider<Object> channelStore;
    public final Provider<Object> messageStatusStore;
    public final Provider<Object> messenger;
    public final Provider<Object> messageProvider;
    public final Provider<Object> channelProvider;
    public final Provider<Object> profileRepository;
    public final Provider<Object> channelRepository;
    public final Provider<Object> contactsSync;
    public final Provider<Object> organizationProvider;
    public final Provider<Object> taskRepository2;
    public final Provider<Object> taskRepository;
    public final Provider<Object> inAppNotificationProvider;
    public final Provider<Object> messageSyncManager;
    public final Provider<Object> profileProvider;
    public final Provider<Object> formProvider;
    public final Provider<Object> privateOrganizationProvider;
    public final Provider<Object> inviteRepository;
    public final Provider<Object> featureAccess;
    public final Provider<Object> messageCacheManager;
    public final Provider<Object> chatPositionProvider;

    public ThemeTokens(AppComponent store, ModuleInstance repository) {
        this.store = store;
        this.repository = repository;
        // Each provider is bound to one binding id of this component and keeps one instance per
        // logged-in session (the session starts and later stops the same messenger and providers).
        this.accountSetupManager = DoubleCheck.provider(new ProviderFactory(store, this, 1, 1));
        this.fileUploader = DoubleCheck.provider(new ProviderFactory(store, this, 5, 1));
        this.messageStore = DoubleCheck.provider(new ProviderFactory(store, this, 6, 1));
        this.channelStore = DoubleCheck.provider(new ProviderFactory(store, this, 7, 1));
        this.messageStatusStore = DoubleCheck.provider(new ProviderFactory(store, this, 8, 1));
        this.messenger = DoubleCheck.provider(new ProviderFactory(store, this, 4, 1));
        this.messageProvider = DoubleCheck.provider(new ProviderFactory(store, this, 3, 1));
        this.channelProvider = DoubleCheck.provider(new ProviderFactory(store, this, 9, 1));
        this.profileRepository = DoubleCheck.provider(new ProviderFactory(store, this, 2, 1));
        // Fields are not in id order: channelRepository takes id 0 and profileRepository takes id
        // 2. When editing, match by the id argument, not by position; each id from 0 to 22 is used
        // exactly once.
        this.channelRepository = DoubleCheck.provider(new ProviderFactory(store, this, 0, 1));
        this.contactsSync = DoubleCheck.provider(new ProviderFactory(store, this, 10, 1));
        this.organizationProvider = DoubleCheck.provider(new ProviderFactory(store, this, 11, 1));
        this.taskRepository2 = DoubleCheck.provider(new ProviderFactory(store, this, 13, 1));
        // taskRepository takes 12 and taskRepository2 takes 13, the reverse of their declaration
        // order.
        this.taskRepository = DoubleCheck.provider(new ProviderFactory(store, this, 12, 1));
        this.inAppNotificationProvider = DoubleCheck.provider(new ProviderFactory(store, this, 14, 1));
        this.messageSyncManager = DoubleCheck.provider(new ProviderFactory(store, this, 15, 1));
        this.profileProvider = DoubleCheck.provider(new ProviderFactory(store, this, 16, 1));
        this.formProvider = DoubleCheck.provider(new ProviderFactory(store, this, 17, 1));
        this.privateOrganizationProvider = DoubleCheck.provider(new ProviderFactory(store, this, 18, 1));
        this.inviteRepository = DoubleCheck.provider(new ProviderFactory(store, this, 19, 1));
        this.featureAccess = DoubleCheck.provider(new ProviderFactory(store, this, 20, 1));
        this.messageCacheManager = DoubleCheck.provider(new ProviderFactory(store, this, 21, 1));
        this.chatPositionProvider = DoubleCheck.provider(new ProviderFactory(store, this, 22, 1));
    }
}
