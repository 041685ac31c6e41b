package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.auth.OnboardingViewModelOwner;
import app.di.LoggedInComponentManager;
import app.filestore.LinkDataCache;
import app.media2.PhoneNumberChecker;
import app.media4.FileUtilsProvider;
import app.media4.NotificationChannelRegistry;
import app.sync.ActivityProvider;
import app.sync.InAppReviewsRepository;
import app.sync.SsoReconnector;
import app.sync.UserDeactivationProvider;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.DatePickerBottomSheetViewModel;
import ws.loops.app.viewModel.LoopsActivityViewModel;
import ws.loops.app.viewModel.templates.TemplateDetailViewModel;
import ws.loops.common.network.ProfileEndpoint;
import ws.loops.app.viewModel.MissingPhoneNumbersBottomSheetViewModel;
import ws.loops.app.viewModel.MissingWorkmatesBottomSheetViewModel;
import ws.loops.app.viewModel.SharedTextPreviewViewModel;
import ws.loops.app.viewModel.newLoop.NewLoopViewModel;
import ws.loops.app.viewModel.templates.TemplateListsViewModel;
import ws.loops.app.viewModel.settings.SettingsViewModel;
import ws.loops.common.network.FileEndpoint;
import app.media2.PhoneNumberChecker;
import app.media4.FileUtilsProvider;
import ws.loops.app.viewModel.onboarding.intro.IntroViewModel;
import ws.loops.app.viewModel.onboarding.name.UserNameViewModel;
import app.media4.FirebaseProvider;
import app.signin.AuthProvider;
import app.onboarding3.OnboardingDependencies;

/**
 * The view-model component that the launcher's view models are made in (Hilt's ViewModelComponent), one
 * per view model, with that view model's SavedStateHandle. It holds the view models of the build: the
 * launcher's. ServiceRegistry, whose ViewModelSwitchProvider makes every screen's view model, stays out of
 * the build.
 */
public final class LauncherViewModelComponent implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    ViewModelComponent, GeneratedComponent {
  public final AppComponent appComponent;
  public final SavedStateHandle savedStateHandle;

  public LauncherViewModelComponent(AppComponent appComponent, SavedStateHandle savedStateHandle) {
    this.appComponent = appComponent;
    this.savedStateHandle = savedStateHandle;
  }

  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    Provider<ViewModel> launcher = () -> loopsActivityViewModel(appComponent, savedStateHandle);
    Map<String, Provider<ViewModel>> viewModels = new HashMap<>();
    viewModels.put("ws.loops.app.viewModel.LoopsActivityViewModel", launcher);
    viewModels.put("ws.loops.app.viewModel.onboarding.intro.IntroViewModel", () -> introViewModel(appComponent));
    viewModels.put("ws.loops.app.viewModel.templates.TemplateListsViewModel", () -> templateListsViewModel(appComponent, savedStateHandle));
    viewModels.put("ws.loops.app.viewModel.DatePickerBottomSheetViewModel", () -> datePickerBottomSheetViewModel(appComponent, savedStateHandle));
    viewModels.put("ws.loops.app.viewModel.templates.TemplateDetailViewModel", () -> templateDetailViewModel(appComponent, savedStateHandle));
    TaskViewModels.put(viewModels, appComponent, savedStateHandle);
    MediaViewModels.put(viewModels, appComponent, savedStateHandle);
    OrganizationViewModels.put(viewModels, appComponent, savedStateHandle);
    ChatViewModels.put(viewModels, appComponent, savedStateHandle);
    viewModels.put("ws.loops.app.viewModel.settings.SettingsViewModel", () -> settingsViewModel(appComponent));
    viewModels.put("ws.loops.app.viewModel.onboarding.name.UserNameViewModel", () -> userNameViewModel(appComponent, savedStateHandle));
    OnboardingStepViewModels.put(viewModels, appComponent, savedStateHandle);
    HomeViewModels.put(viewModels, appComponent, savedStateHandle);
    SignInViewModels.put(viewModels, appComponent, savedStateHandle);
    OnboardingInviteViewModels.put(viewModels, appComponent, savedStateHandle);
    LoopSelectionViewModels.put(viewModels, appComponent, savedStateHandle);
    OnboardingSetupViewModels.put(viewModels, appComponent, savedStateHandle);
    InviteChooserViewModels.put(viewModels, appComponent, savedStateHandle);
    SearchPersonViewModels.put(viewModels, appComponent, savedStateHandle);
    ShareContactsViewModels.put(viewModels, appComponent, savedStateHandle);
    MediaSummaryViewModels.put(viewModels, appComponent, savedStateHandle);
    TodoSummaryViewModels.put(viewModels, appComponent);
    TodoSearchPersonResultViewModels.put(viewModels, appComponent, savedStateHandle);
    SyncAndOnboardingRouteViewModels.put(viewModels, appComponent, savedStateHandle);
    return LazyClassKeyMap.of(viewModels);
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    Map<String, Object> assisted = new HashMap<>();
    HomeViewModels.putAssisted(assisted, appComponent);
    return LazyClassKeyMap.of(assisted);
  }

  /** ViewModelSwitchProvider's id 40: the intro screen's view model. */
  public static IntroViewModel introViewModel(AppComponent app) {
    return new IntroViewModel(app.dispatcherProviderProvider.get(), app.localDataStoreProvider.get(), app.notificationPublisher.get(), app.contactsProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
  }

  /** ViewModelSwitchProvider's id 92: the user name step's view model. */
  public static UserNameViewModel userNameViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    return new UserNameViewModel((FirebaseProvider) app.firebaseProviderProvider.get(), app.dispatcherProviderProvider.get(), savedStateHandle, app.localDataStoreProvider.get(), app.notificationPublisher.get(), app.contactsProvider.get(), (AuthProvider) app.authProviderSelectorProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
  }

  /** ViewModelSwitchProvider's id 50: the launcher activity's view model. */
  public static LoopsActivityViewModel loopsActivityViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    // AuthProvider is passed as its provider, while the other dependencies are passed as built
    // by get(). Keep each argument in the form its constructor parameter expects.
    return new LoopsActivityViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (AuthManager) app.authManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.localDataStoreProvider.get(), app.channelRepositoryProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), app.eventTracker.get(), (OnboardingViewModelOwner) app.settingsStore.get(), (NotificationChannelRegistry) app.notificationChannelRegistryProvider.get(), (UserDeactivationProvider) app.userDeactivationProviderProvider.get(), (javax.inject.Provider) app.authProviderRegistryProvider, savedStateHandle, (InAppReviewsRepository) app.inAppReviewsRepositoryProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get());
  }

  /** ViewModelSwitchProvider's id 64: the new-loop screen's view model (its map entry joins with the screen). */
  public static NewLoopViewModel newLoopViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    return new NewLoopViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.dispatcherProviderProvider.get(), savedStateHandle, app.notificationPublisher.get(), (InviteManager) app.inviteManagerProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), app.eventTracker.get(), app.navigationManagerProvider.get());
  }

  /** ViewModelSwitchProvider's id 85: the template lists. */
  public static TemplateListsViewModel templateListsViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    return new TemplateListsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.notificationPublisher.get());
  }

  /** ViewModelSwitchProvider's id 26: the due-date sheet. */
  public static DatePickerBottomSheetViewModel datePickerBottomSheetViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    return new DatePickerBottomSheetViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.notificationPublisher.get());
  }

  /** ViewModelSwitchProvider's id 84: a template's detail. */
  public static TemplateDetailViewModel templateDetailViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    return new TemplateDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get());
  }

  /** ViewModelSwitchProvider's case 75: the settings screen's view model. */
  public static SettingsViewModel settingsViewModel(AppComponent app) {
    return new SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get(), app.navigationManagerProvider.get(), app.dispatcherProviderProvider.get(), (AuthManager) app.authManagerProvider.get(), app.notificationPublisher.get(), app.eventTracker.get(), (FileEndpoint) app.fileEndpointProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get());
  }

  /** ViewModelSwitchProvider's id 78: the shared-text preview's view model (its map entry joins with the screen). */
  public static SharedTextPreviewViewModel sharedTextPreviewViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    return new SharedTextPreviewViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), savedStateHandle, app.dispatcherProviderProvider.get(), (LinkDataCache) app.linkDataCacheProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get());
  }

  /** ViewModelSwitchProvider's id 59: the missing-phone-numbers sheet's view model (its map entry joins with the sheet). */
  public static MissingPhoneNumbersBottomSheetViewModel missingPhoneNumbersBottomSheetViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    return new MissingPhoneNumbersBottomSheetViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), app.notificationPublisher.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), savedStateHandle, app.dispatcherProviderProvider.get(), (ProfileEndpoint) app.profileEndpointProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get());
  }

  /** ViewModelSwitchProvider's id 60: the missing-workmates sheet's view model (its map entry joins with the sheet). */
  public static MissingWorkmatesBottomSheetViewModel missingWorkmatesBottomSheetViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    return new MissingWorkmatesBottomSheetViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (InviteManager) app.inviteManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get());
  }
}
