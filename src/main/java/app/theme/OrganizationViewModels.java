/*
 * Registers eight organization, admin and navigation view models into a shared map, each under its
 * fully qualified class name. Every entry is a lambda, so dependencies are pulled from the
 * AppComponent's provider fields only when a view model is requested, and each request builds a
 * new view model. All eight start with the application Context that Hilt's
 * ApplicationContextModule_ProvideContextFactory reads from app.applicationContextModule. The
 * entries that need saved state share the one SavedStateHandle given to put.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.sync.ActivityProvider;
import app.sync.UserDeactivationProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import app.media4.FileUtilsProvider;
import app.media2.PhoneNumberChecker;
import app.signin.AuthProvider;
import app.sync.ChatShortcutManager;
import app.sync.SsoReconnector;
import ws.loops.app.viewModel.ContactProfileViewModel;
import ws.loops.app.viewModel.ChooseUserViewModel;
import ws.loops.app.viewModel.editOrganization.EditOrganizationViewModel;
import ws.loops.common.network.AdminEndpoint;
import ws.loops.app.viewModel.goodbye.GoodbyeViewModel;
import ws.loops.common.network.OrganizationEndpoint;
import ws.loops.app.viewModel.admin.AdminViewModel;
import ws.loops.app.viewModel.admin.AdminDetailViewModel;
import ws.loops.common.network.OnboardingEndpoint;
import store.ChannelsStoreFactory;
import ws.loops.app.viewModel.BottomBarViewModel;
import ws.loops.app.viewModel.admin.UpgradeAccountViewModel;
import app.media4.FirebaseProvider;
import ws.loops.common.network.BillingEndpoint;

/**
 * The organization screens' view models in the view-model component, each made as ViewModelSwitchProvider's case makes it
 * (ServiceRegistry's switch, which names every screen's view model, stays out of the build).
 */
final class OrganizationViewModels {
  /**
   * Private and empty: the class only hosts the static put.
   */
  private OrganizationViewModels() {}

  /**
   * Takes the same three arguments as the other holders' put methods. An entry whose key is
   * already in the map is overwritten, so the order in which holders are called matters only when
   * two of them use the same key. A cast that does not match what a provider returns throws
   * ClassCastException when that view model is first requested, not while put runs.
   */
  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    // Receives the UserDeactivationProvider, the LoggedInComponentManager and the shared handle
    // together. authManagerProvider is cast to AuthManager here and in several other holders, so
    // whatever that provider returns must satisfy every one of those casts.
    map.put("ws.loops.app.viewModel.goodbye.GoodbyeViewModel", () -> new GoodbyeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (AuthManager) app.authManagerProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), (UserDeactivationProvider) app.userDeactivationProviderProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get()));
    // Takes the organization endpoint and FileUtilsProvider but no SavedStateHandle, so it gets no
    // screen arguments through the shared handle from this map.
    map.put("ws.loops.app.viewModel.editOrganization.EditOrganizationViewModel", () -> new EditOrganizationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.notificationPublisher.get(), (AuthManager) app.authManagerProvider.get(), app.dispatcherProviderProvider.get(), (OrganizationEndpoint) app.organizationEndpointProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), app.contactsProvider.get()));
    // Uses authProviderRegistryProvider for its AuthProvider, while the profile photo and social
    // proof entries use authProviderSelectorProvider. Changing which field feeds it changes which
    // object this screen gets. It also gets the admin endpoint and the InviteManager.
    map.put("ws.loops.app.viewModel.ContactProfileViewModel", () -> new ContactProfileViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), app.notificationPublisher.get(), app.dispatcherProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle, (AdminEndpoint) app.adminEndpointProvider.get(), (InviteManager) app.inviteManagerProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get(), (AuthProvider) app.authProviderRegistryProvider.get()));
    // Needs only the context, the handle, the component manager, navigation, the activity provider
    // and dispatchers. It gets no endpoint and no notification publisher.
    map.put("ws.loops.app.viewModel.ChooseUserViewModel", () -> new ChooseUserViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get()));
    // Wraps channelRepositoryProvider.get() in a new ChannelsStoreFactory on every request. Two
    // AdminViewModel instances therefore never share a factory object, even when the repository
    // inside is the same object.
    map.put("ws.loops.app.viewModel.admin.AdminViewModel", () -> new AdminViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.notificationPublisher.get(), app.dispatcherProviderProvider.get(), new ChannelsStoreFactory(app.channelRepositoryProvider.get())));
    // Builds its own ChannelsStoreFactory in the same way, separate from the one made for
    // AdminViewModel. It is the only entry here that takes the event tracker and the onboarding
    // endpoint.
    map.put("ws.loops.app.viewModel.admin.AdminDetailViewModel", () -> new AdminDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), savedStateHandle, app.notificationPublisher.get(), app.dispatcherProviderProvider.get(), (InviteManager) app.inviteManagerProvider.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), app.eventTracker.get(), new ChannelsStoreFactory(app.channelRepositoryProvider.get()), (SsoReconnector) app.ssoReconnectorProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get()));
    // The only entry in this holder with the billing endpoint and the FirebaseProvider.
    map.put("ws.loops.app.viewModel.admin.UpgradeAccountViewModel", () -> new UpgradeAccountViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.notificationPublisher.get(), (FirebaseProvider) app.firebaseProviderProvider.get(), (BillingEndpoint) app.billingEndpointProvider.get(), savedStateHandle, app.dispatcherProviderProvider.get()));
    // Gets the repository instance itself rather than a ChannelsStoreFactory around it, unlike the
    // two admin entries above.
    map.put("ws.loops.app.viewModel.BottomBarViewModel", () -> new BottomBarViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.notificationPublisher.get(), app.dispatcherProviderProvider.get(), app.channelRepositoryProvider.get(), app.localDataStoreProvider.get(), app.eventTracker.get(), (AuthManager) app.authManagerProvider.get(), (UserDeactivationProvider) app.userDeactivationProviderProvider.get(), app.contactsProvider.get(), app.navigationManagerProvider.get()));
  }
}
