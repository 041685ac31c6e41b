package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.auth.DispatcherProvider;
import app.auth.OnboardingListener;
import app.media2.PhoneNumberChecker;
import app.navigation2.NavigationManager;
import app.onboarding3.OnboardingDependencies;
import app.sync.ActivityProvider;
import app.sync.UserDeactivationProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import metrics.MetricsProvider;
import ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel;
import ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel;
import ws.loops.app.viewModel.onboarding.phone.CountryPickerViewModel;
import ws.loops.app.viewModel.onboarding.phone.PhoneViewModel;

/**
 * The sign-in steps' view models (phone number, country picker, phone code, permissions) in the view-model component, each made
 * as ViewModelSwitchProvider's case makes it.
 */
final class SignInViewModels {
  private SignInViewModels() {}

  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    map.put("ws.loops.app.viewModel.onboarding.phone.PhoneViewModel", () -> new PhoneViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (DispatcherProvider) app.dispatcherProviderProvider.get(), (AuthManager) app.authManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (UserDeactivationProvider) app.userDeactivationProviderProvider.get(), (OnboardingListener) app.contactsProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    map.put("ws.loops.app.viewModel.onboarding.phone.CountryPickerViewModel", () -> new CountryPickerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get()));
    map.put("ws.loops.app.viewModel.onboarding.otp.PhoneOtpViewModel", () -> new PhoneOtpViewModel(savedStateHandle, (AuthManager) app.authManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (UserPreferencesRepository) app.eventTracker.get(), (LocalDataStore) app.localDataStoreProvider.get(), (OnboardingListener) app.contactsProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    map.put("ws.loops.app.viewModel.onboarding.permissions.PermissionsRequestViewModel", () -> new PermissionsRequestViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
  }
}
