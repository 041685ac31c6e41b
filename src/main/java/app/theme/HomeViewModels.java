package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.media4.FileUtilsProvider;
import app.sync.ActivityProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.HomeBottomSheetViewModel;
import ws.loops.app.viewModel.HomeViewModel;
import ws.loops.app.viewModel.MuteChannelDialogViewModel;
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel;
import ws.loops.app.viewModel.loopInfo.PersonalWorkspaceInfoViewModel;
import ws.loops.common.messaging.api.ContentProvider;
import app.media2.PhoneNumberChecker;
import app.signin.AuthProvider;
import app.sync.ChatShortcutManager;
import app.sync.SsoReconnector;

/**
 * The home screens' view models in the view-model component, each made as ViewModelSwitchProvider's case makes it
 * (ServiceRegistry's switch, which names every screen's view model, stays out of the build).
 */
public final class HomeViewModels {
  private HomeViewModels() {}

  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    map.put("ws.loops.app.viewModel.loopInfo.LoopInfoViewModel", () -> loopInfoViewModel(app, savedStateHandle));
    map.put("ws.loops.app.viewModel.loopInfo.PersonalWorkspaceInfoViewModel", () -> new PersonalWorkspaceInfoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get()));
    map.put("ws.loops.app.viewModel.HomeViewModel", () -> homeViewModel(app, savedStateHandle));
    map.put("ws.loops.app.viewModel.HomeBottomSheetViewModel", () -> new HomeBottomSheetViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), app.notificationPublisher.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.dispatcherProviderProvider.get(), (InviteManager) app.inviteManagerProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), savedStateHandle, (ChatShortcutManager) app.chatShortcutManagerProvider.get()));
    map.put("ws.loops.app.viewModel.SharedTextPreviewViewModel", () -> LauncherViewModelComponent.sharedTextPreviewViewModel(app, savedStateHandle));
    map.put("ws.loops.app.viewModel.newLoop.NewLoopViewModel", () -> LauncherViewModelComponent.newLoopViewModel(app, savedStateHandle));
  }

  /** The home screens' assisted view models (made for one value each, by the screen's creation callback). */
  static void putAssisted(Map<String, Object> map, AppComponent app) {
    MuteChannelDialogViewModel.Factory muteChannelDialog = channelId -> new MuteChannelDialogViewModel(channelId,
        ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(),
        app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(),
        app.dispatcherProviderProvider.get(), app.notificationPublisher.get());
    map.put("ws.loops.app.viewModel.MuteChannelDialogViewModel", muteChannelDialog);
  }

  /** ViewModelSwitchProvider's id 38: the main screen's loops. */
  public static HomeViewModel homeViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    return new HomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), savedStateHandle, (AuthProvider) app.authProviderRegistryProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), (InviteManager) app.inviteManagerProvider.get(), app.eventTracker.get(), (ContentProvider) app.contentProviderProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get(), app.navigationManagerProvider.get(), (PhoneNumberChecker) app.phoneNumberCheckerProvider.get());
  }

  /** ViewModelSwitchProvider's id 48: loop info. */
  public static LoopInfoViewModel loopInfoViewModel(AppComponent app, SavedStateHandle savedStateHandle) {
    return new LoopInfoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), savedStateHandle, app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get());
  }
}
