/*
 * Registers six sign-in view models into the shared map under their class names, each as a lambda,
 * so nothing is constructed until a screen asks for it. Every entry gets the notification
 * publisher and the contacts provider. All but the country picker also get the dispatcher provider
 * and the onboarding dependencies. The SavedStateHandle captured from put reaches only the phone
 * code, email and email code view models.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.media2.PhoneNumberChecker;
import app.onboarding3.OnboardingDependencies;
import app.sync.ActivityProvider;
import app.sync.UserDeactivationProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import app.di.LoggedInComponentManager;
import app.media2.ClockProvider;
import app.signin.AuthProvider;
import app.sync.OrganizationRepository;
import app.sync.RestrictionsLoader;
import ws.loops.app.viewModel.onboarding.email.EmailViewModel;
import ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel;
import ws.loops.common.network.InviteEndpoint;
import ws.loops.common.network.OnboardingEndpoint;
import javax.inject.Provider;
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel;
import ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel;
import ws.loops.app.viewModel.onboarding.phone.CountryPickerViewModel;
import ws.loops.app.viewModel.onboarding.phone.PhoneViewModel;

/**
 * The sign-in steps' view models (phone number, country picker, phone code, permissions, email, email code) in the view-model component, each made
 * as ViewModelSwitchProvider's case makes it.
 */
final class SignInViewModels {
  /**
   * Private and empty; the class exists for its static put only.
   */
  private SignInViewModels() {}

  /**
   * An entry already in the map under the same key is replaced. A cast mismatch shows up as a
   * ClassCastException when that screen's view model is requested, not during this call.
   */
  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    // Shares PhoneNumberChecker with the phone code entry below. It is the only sign-in entry that
    // also takes the UserDeactivationProvider.
    map.put("ws.loops.app.viewModel.onboarding.phone.PhoneViewModel", () -> new PhoneViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), app.dispatcherProviderProvider.get(), (AuthManager) app.authManagerProvider.get(), app.notificationPublisher.get(), (UserDeactivationProvider) app.userDeactivationProviderProvider.get(), app.contactsProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // The lightest entry: context, activity provider, navigation, publisher and contacts. It has
    // no dispatchers or onboarding dependencies.
    map.put("ws.loops.app.viewModel.onboarding.phone.CountryPickerViewModel", () -> new CountryPickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), app.notificationPublisher.get(), app.contactsProvider.get()));
    map.put("ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel", () -> new PhoneOtpViewModel(savedStateHandle, (AuthManager) app.authManagerProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), app.eventTracker.get(), app.localDataStoreProvider.get(), app.contactsProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // The only onboarding entry in this holder that needs the application Context, besides the
    // phone number and country picker entries.
    map.put("ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel", () -> new PermissionsRequestViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), app.contactsProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // channelRepositoryProvider is passed as the Provider itself, not as its get() result. The
    // repository is therefore not fetched when this view model is built, and any fetch is left to
    // the view model. This entry has the longest argument list here, at fifteen.
    map.put("ws.loops.app.viewModel.onboarding.email.EmailViewModel", () -> new EmailViewModel(savedStateHandle, (AuthManager) app.authManagerProvider.get(), app.notificationPublisher.get(), app.dispatcherProviderProvider.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), (InviteEndpoint) app.inviteEndpointProvider.get(), app.eventTracker.get(), app.channelRepositoryProvider, app.contactsProvider.get(), (OrganizationRepository) app.organizationRepositoryProvider.get(), (AuthProvider) app.authProviderRegistryProvider.get(), app.localDataStoreProvider.get(), (RestrictionsLoader) app.restrictionsLoaderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // Also passes the Provider rather than its result for the channel repository. It is the only
    // entry here with a ClockProvider, and it takes both the onboarding and invite endpoints, as
    // the email entry does.
    map.put("ws.loops.app.viewModel.onboarding.otp.EmailOtpViewModel", () -> new EmailOtpViewModel(savedStateHandle, (AuthManager) app.authManagerProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), app.eventTracker.get(), app.contactsProvider.get(), (AuthProvider) app.authProviderRegistryProvider.get(), app.channelRepositoryProvider, (ClockProvider) app.clockProviderProvider.get(), (OrganizationRepository) app.organizationRepositoryProvider.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), (InviteEndpoint) app.inviteEndpointProvider.get(), app.localDataStoreProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
  }
}
