package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.auth.DispatcherProvider;
import app.auth.OnboardingViewModelOwner;
import app.channel.sync.Connection;
import app.di.LoggedInComponentManager;
import app.media4.NotificationChannelRegistry;
import app.navigation2.NavigationManager;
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
import metrics.MetricsProvider;
import ws.loops.app.viewModel.LoopsActivityViewModel;
import ws.loops.app.viewModel.onboarding.intro.IntroViewModel;
import ws.loops.app.viewModel.onboarding.name.UserNameViewModel;
import app.media4.FirebaseProvider;
import app.signin.AuthProvider;
import app.auth.OnboardingListener;
import app.onboarding3.OnboardingDependencies;

/**
 * The view-model component that the launcher's view models are made in (Hilt's ViewModelComponent), one
 * per view model, with that view model's SavedStateHandle. It holds the view models of the build: the
 * launcher's. ServiceRegistry, whose ViewModelSwitchProvider makes every screen's view model, takes its
 * place once those view models are in the build.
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
    Map<String, Provider<ViewModel>> providers = new HashMap<>();
    providers.put("ws.loops.app.viewModel.LoopsActivityViewModel", () -> loopsActivityViewModel(appComponent, savedStateHandle));
    providers.put("ws.loops.app.viewModel.onboarding.intro.IntroViewModel", () -> introViewModel(appComponent));
    providers.put("ws.loops.app.viewModel.onboarding.name.UserNameViewModel", () -> userNameViewModel(appComponent, savedStateHandle));
    return LazyClassKeyMap.of(providers);
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }

  /** ViewModelSwitchProvider's id 40: the intro screen's view model. */
  public static IntroViewModel introViewModel(AppComponent app) {
    return new IntroViewModel((DispatcherProvider) app.dispatcherProviderProvider.get(), (LocalDataStore) app.localDataStoreProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
  }

  /** ViewModelSwitchProvider's id 92: the user name step's view model. */
  public static UserNameViewModel userNameViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    return new UserNameViewModel((FirebaseProvider) app.firebaseProviderProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), savedStateHandle, (LocalDataStore) app.localDataStoreProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (OnboardingListener) app.contactsProvider.get(), (AuthProvider) app.authProviderSelectorProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get());
  }

  /** ViewModelSwitchProvider's id 50: the launcher activity's view model. */
  public static LoopsActivityViewModel loopsActivityViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    // AuthProvider is passed as its provider, while the other dependencies are passed as built
    // by get(). Keep each argument in the form its constructor parameter expects.
    return new LoopsActivityViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (NavigationManager) app.navigationManagerProvider.get(), (AuthManager) app.authManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (LocalDataStore) app.localDataStoreProvider.get(), (Connection) app.channelRepositoryProvider.get(), (DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (UserPreferencesRepository) app.eventTracker.get(), (OnboardingViewModelOwner) app.settingsStore.get(), (NotificationChannelRegistry) app.notificationChannelRegistryProvider.get(), (UserDeactivationProvider) app.userDeactivationProviderProvider.get(), (javax.inject.Provider) app.authProviderRegistryProvider, savedStateHandle, (InAppReviewsRepository) app.inAppReviewsRepositoryProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get());
  }
}
