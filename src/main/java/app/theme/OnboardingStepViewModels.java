/*
 * Fills a caller-supplied map with one Provider per onboarding step view model, keyed by the view
 * model's fully qualified class name written as a string. Nothing is built while put runs: each
 * lambda reads the AppComponent's provider fields only when its get() is called, and each call
 * builds a new view model. All eight lambdas capture the same SavedStateHandle, so view models
 * taken from one filled map share that handle. The class keeps no state of its own, and put is its
 * only entry point.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.onboarding3.OnboardingDependencies;
import app.sync.OrganizationRepository;
import java.util.Map;
import ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel;
import javax.inject.Provider;
import ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel;
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel;
import app.download.FileDownloader;
import app.form.state.FormViewModel;
import app.media4.FileUtilsProvider;
import ws.loops.common.network.OnboardingEndpoint;
import ws.loops.common.network.OrganizationEndpoint;
import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel;
import ws.loops.app.viewModel.WorkingHoursViewModel;
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel;
import app.signin.AuthProvider;
import ws.loops.app.network.linkedin.LinkedInClient;
import ws.loops.app.network.linkedin.LinkedInTokenExchanger;

/**
 * The view models of the onboarding steps after the name (code of conduct, welcome, create or join, company name, logo and form, working hours) in the view-model component, each
 * made as ViewModelSwitchProvider's case makes it (ServiceRegistry's switch, which names every screen's view
 * model, stays out of the build).
 */
final class OnboardingStepViewModels {
  /**
   * Private and empty, so the class cannot be instantiated and only its static put is used.
   */
  private OnboardingStepViewModels() {}

  /**
   * Map.put replaces an existing entry, so if another holder puts the same class-name key into
   * this map, whichever put runs later decides which constructor is used. The keys are plain
   * strings and are not tied to the imported classes, so renaming or moving a view model leaves
   * its key stale without any compile error. Each cast, such as (OnboardingDependencies), is
   * checked only when its lambda runs. A provider that returns another type fails with
   * ClassCastException when that view model is requested, not here.
   */
  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    // ViewModelSwitchProvider's case 14
    map.put("ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel", () -> new CodeOfConductViewModel(app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), app.eventTracker.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // ViewModelSwitchProvider's profile photo case
    map.put("ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel", () -> new ProfilePhotoViewModel((AuthManager) app.authManagerProvider.get(), savedStateHandle, app.localDataStoreProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), app.contactsProvider.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), (LinkedInTokenExchanger) app.linkedInTokenExchangerProvider.get(), (LinkedInClient) app.linkedInClientProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.eventTracker.get(), (AuthProvider) app.authProviderSelectorProvider.get(), (FileDownloader) app.fileDownloaderProvider.get(), app.networkStatusMonitorProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // ViewModelSwitchProvider's case 93
    map.put("ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel", () -> new WelcomeViewModel((AuthManager) app.authManagerProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), app.contactsProvider.get(), app.localDataStoreProvider.get(), app.eventTracker.get(), (OrganizationRepository) app.organizationRepositoryProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // Unlike the profile photo, working hours, company name and logo entries, this one passes no
    // SavedStateHandle. Like every entry in this method, it still receives the dispatcher provider
    // and the onboarding dependencies, so a change to either provider affects all eight onboarding
    // view models at once. Its five arguments are matched by position. Reordering the
    // constructor's parameters means reordering this call too, although type checks catch most
    // mix-ups here because no two arguments share a type.
    map.put("ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel", () -> new CreateOrJoinWorkspaceViewModel((AuthManager) app.authManagerProvider.get(), app.notificationPublisher.get(), app.dispatcherProviderProvider.get(), app.eventTracker.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // ViewModelSwitchProvider's working hours case
    map.put("ws.loops.app.viewModel.WorkingHoursViewModel", () -> new WorkingHoursViewModel((LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get(), app.dispatcherProviderProvider.get(), savedStateHandle, app.notificationPublisher.get(), app.localDataStoreProvider.get()));
    // ViewModelSwitchProvider's case 17
    map.put("ws.loops.app.viewModel.onboarding.companyDetails.CompanyNameViewModel", () -> new CompanyNameViewModel(app.dispatcherProviderProvider.get(), savedStateHandle, app.notificationPublisher.get(), app.contactsProvider.get(), app.eventTracker.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // ViewModelSwitchProvider's company logo case
    map.put("ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel", () -> new CompanyLogoViewModel(savedStateHandle, app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), (OnboardingEndpoint) app.onboardingEndpointProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), app.contactsProvider.get(), app.eventTracker.get(), app.localDataStoreProvider.get(), (FormViewModel) app.formViewModelProvider.get(), (FileDownloader) app.fileDownloaderProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
    // ViewModelSwitchProvider's company form case
    map.put("ws.loops.app.viewModel.onboarding.companyDetails.CompanyFormViewModel", () -> new CompanyFormViewModel(app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), app.contactsProvider.get(), app.eventTracker.get(), app.localDataStoreProvider.get(), (FormViewModel) app.formViewModelProvider.get(), (OrganizationEndpoint) app.organizationEndpointProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
  }
}
