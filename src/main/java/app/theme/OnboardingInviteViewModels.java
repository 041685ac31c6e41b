/*
 * Registers Providers for the three onboarding invite steps and the invite sheet in a map keyed by
 * fully qualified class name. Each lambda looks up its dependencies only when get() is called and
 * returns a new instance each time. Every instance shares the SavedStateHandle given to put. The
 * three invite steps are built without an application context and take the saved state and the
 * event tracker first. The sheet takes the context and the activity provider instead.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.onboarding3.OnboardingDependencies;
import app.sync.ContactsSyncManager;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel;
import ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel;
import ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel;
import ws.loops.app.viewModel.InviteBottomSheetViewModel;
import app.sync.ActivityProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * The view models of the onboarding's invite steps and of the invite sheet in the view-model component, each made as ViewModelSwitchProvider's
 * case makes it (ServiceRegistry's switch, which names every screen's view model, stays out of the build).
 */
final class OnboardingInviteViewModels {
  /**
   * Only holds the static put and is never instantiated.
   */
  private OnboardingInviteViewModels() {}

  /**
   * An existing entry under any of these keys is replaced. Only the workmates step also receives
   * the invite manager and the contacts sync manager. The two ready steps take the same seven
   * arguments in the same order.
   */
  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    // ViewModelSwitchProvider's case 44
    map.put("ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel", () -> new InviteWorkmatesViewModel(savedStateHandle, app.eventTracker.get(), (InviteManager) app.inviteManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (ContactsSyncManager) app.contactsSyncManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get(), app.dispatcherProviderProvider.get(), app.contactsProvider.get(), app.notificationPublisher.get()));
    // ViewModelSwitchProvider's case 45
    map.put("ws.loops.app.viewModel.onboarding.invite.InvitesReadyViewModel", () -> new InvitesReadyViewModel(savedStateHandle, app.eventTracker.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get(), app.dispatcherProviderProvider.get(), app.contactsProvider.get(), app.notificationPublisher.get()));
    // ViewModelSwitchProvider's case 63
    map.put("ws.loops.app.viewModel.onboarding.invite.NetworkReadyViewModel", () -> new NetworkReadyViewModel(savedStateHandle, app.eventTracker.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get(), app.dispatcherProviderProvider.get(), app.contactsProvider.get(), app.notificationPublisher.get()));
    // ViewModelSwitchProvider's case 41
    map.put("ws.loops.app.viewModel.InviteBottomSheetViewModel", () -> new InviteBottomSheetViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), app.notificationPublisher.get(), savedStateHandle));
  }
}
