package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.auth.DispatcherProvider;
import app.auth.OnboardingListener;
import app.di.LoggedInComponentManager;
import app.onboarding3.OnboardingDependencies;
import app.sync.OrganizationRepository;
import java.util.Map;
import ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel;
import javax.inject.Provider;
import metrics.MetricsProvider;
import ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel;
import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel;
import ws.loops.app.viewModel.WorkingHoursViewModel;

/**
 * The view models of the onboarding steps after the name (code of conduct, welcome, create or join, company name, working hours) in the view-model component, each
 * made as ViewModelSwitchProvider's case makes it (ServiceRegistry's switch takes their place once every screen's
 * view model is in the build).
 */
final class OnboardingStepViewModels {
  private OnboardingStepViewModels() {}

  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    // ViewModelSwitchProvider's case 14
    map.put("ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel", () -> new CodeOfConductViewModel((DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (UserPreferencesRepository) app.eventTracker.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // ViewModelSwitchProvider's case 93
    map.put("ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel", () -> new WelcomeViewModel((AuthManager) app.authManagerProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (LocalDataStore) app.localDataStoreProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (OrganizationRepository) app.organizationRepositoryProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    map.put("ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel", () -> new CreateOrJoinWorkspaceViewModel((AuthManager) app.authManagerProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // ViewModelSwitchProvider's working hours case
    map.put("ws.loops.app.viewModel.WorkingHoursViewModel", () -> new WorkingHoursViewModel((LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), savedStateHandle, (MetricsProvider) app.notificationPublisher.get(), (LocalDataStore) app.localDataStoreProvider.get()));
    // ViewModelSwitchProvider's case 17
    map.put("ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel", () -> new CompanyNameViewModel((DispatcherProvider) app.dispatcherProviderProvider.get(), savedStateHandle, (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (UserPreferencesRepository) app.eventTracker.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
  }
}
