/*
 * Registers six view models for screens opened by route into the shared map, keyed by their fully
 * qualified class names. Each lambda reads the AppComponent's providers only when called and
 * returns a new view model each time. Four of the six take the application Context. The three
 * onboarding steps (invite contacts, social proof, join company) take the onboarding dependencies.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.onboarding3.OnboardingDependencies;
import app.signin.AuthProvider;
import app.sync.ActivityProvider;
import app.sync.ContactsSyncManager;
import app.sync.SsoReconnector;
import app.sync.UserDeactivationProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.SkipInviteBottomSheetViewModel;
import ws.loops.app.viewModel.SyncViewModel;
import ws.loops.app.viewModel.onboarding.invite.InviteContactsViewModel;
import ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel;
import ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel;
import app.auth.TokenManager;
import app.media4.FirebaseProvider;
import ws.loops.common.network.OnboardingEndpoint;
import app.sync.OrganizationRepository;
import app.media4.FileUtilsProvider;
import ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel;

/**
 * The view models of the screens that the launcher and the onboarding open by their routes (the sync screen, the
 * social proof, join company and invite contacts steps, the skip-invite sheet, the different workspace of a new email) in the view-model component, each made as ViewModelSwitchProvider's
 * case makes it (ServiceRegistry's switch takes their place once every screen's view model is in the build).
 */
final class SyncAndOnboardingRouteViewModels {
  /**
   * Private and empty; only the static put is used.
   */
  private SyncAndOnboardingRouteViewModels() {}

  /**
   * Only the sync, invite contacts and different workspace entries pass the SavedStateHandle, and
   * all three share the one handle captured here. A key already in the map is overwritten by this
   * call.
   */
  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    // Receives the channel repository instance, the SsoReconnector, the UserDeactivationProvider
    // and the registry-backed AuthProvider together. It has twelve arguments, matched by position.
    map.put("ws.loops.app.viewModel.SyncViewModel", () -> new SyncViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (AuthManager) app.authManagerProvider.get(), savedStateHandle, app.channelRepositoryProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), (AuthProvider) app.authProviderRegistryProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (UserDeactivationProvider) app.userDeactivationProviderProvider.get()));
    // The only entry in this holder with the InviteManager and the ContactsSyncManager.
    map.put("ws.loops.app.viewModel.onboarding.invite.InviteContactsViewModel", () -> new InviteContactsViewModel(savedStateHandle, app.eventTracker.get(), (InviteManager) app.inviteManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (ContactsSyncManager) app.contactsSyncManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get(), app.dispatcherProviderProvider.get(), app.contactsProvider.get(), app.notificationPublisher.get()));
    map.put("ws.loops.app.viewModel.SkipInviteBottomSheetViewModel", () -> new SkipInviteBottomSheetViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), app.notificationPublisher.get()));
    // Passes channelRepositoryProvider itself rather than calling get(), as the email sign-in
    // entries do, so the repository is fetched only if the view model asks for it.
    map.put("ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel", () -> new DifferentWorkspaceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), app.navigationManagerProvider.get(), (AuthManager) app.authManagerProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), (AuthProvider) app.authProviderRegistryProvider.get(), app.channelRepositoryProvider, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), savedStateHandle));
    // Takes its AuthProvider from authProviderSelectorProvider, like the profile photo entry. The
    // other entries in this holder use authProviderRegistryProvider.
    map.put("ws.loops.app.viewModel.onboarding.calraTor.SocialProofViewModel", () -> new SocialProofViewModel(app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), app.contactsProvider.get(), (OrganizationRepository) app.organizationRepositoryProvider.get(), (AuthProvider) app.authProviderSelectorProvider.get(), (FirebaseProvider) app.firebaseProviderProvider.get(), app.localDataStoreProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // The only entry here with the TokenManager. It combines the application Context with the
    // onboarding dependencies.
    map.put("ws.loops.app.viewModel.onboarding.waiting.JoinCompanyViewModel", () -> new JoinCompanyViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (AuthManager) app.authManagerProvider.get(), app.eventTracker.get(), app.notificationPublisher.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), app.dispatcherProviderProvider.get(), (FirebaseProvider) app.firebaseProviderProvider.get(), (TokenManager) app.tokenManagerProvider.get(), (OrganizationRepository) app.organizationRepositoryProvider.get(), app.contactsProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
  }
}
