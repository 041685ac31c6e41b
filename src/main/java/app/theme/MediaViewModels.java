/*
 * Fills a map with Providers that build the media screens' view models, keyed by each view model's
 * fully qualified class name. Nothing is built while put runs. Each lambda reads the
 * AppComponent's providers and the application context only when its get() is called, and every
 * call makes a new instance. All eleven entries capture the same SavedStateHandle passed to put,
 * though the library entry does not use it.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.auth.OnboardingViewModelOwner;
import app.auth.TokenManager;
import app.di.LoggedInComponentManager;
import app.media4.FileUtilsProvider;
import app.sync.ActivityProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import player.LocalExoPlayer;
import ws.loops.common.messaging.api.ContentProvider;
import ws.loops.common.messaging.api.FileStoreProvider;
import ws.loops.app.viewModel.CameraViewModel;
import ws.loops.app.viewModel.ImageCropperViewModel;
import ws.loops.app.viewModel.MediaItemDetailsViewModel;
import ws.loops.app.viewModel.MediaQualityBottomSheetViewModel;
import ws.loops.app.viewModel.MediaViewModel;
import ws.loops.app.viewModel.files.FilesSummaryViewModel;
import ws.loops.app.viewModel.files.FilesViewModel;
import ws.loops.app.viewModel.library.LibraryViewModel;
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel;
import ws.loops.app.viewModel.mediaPreview.YouTubePreviewViewModel;
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel;

/**
 * The media screens' view models in the view-model component, each made as ViewModelSwitchProvider's case makes it
 * (ServiceRegistry's switch, which names every screen's view model, stays out of the build).
 */
final class MediaViewModels {
  /**
   * Only holds the static put; the constructor is never called.
   */
  private MediaViewModels() {}

  /**
   * Each put overwrites any entry with the same key, so running this after another registrar that
   * used one of these names replaces that registrar's constructor. The key strings are literals
   * and must match the classes' full names exactly for a lookup by class name to find them.
   */
  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    // The image cropper gets the dispatcher and the file utilities, which the two sheets below do
    // without.
    map.put("ws.loops.app.viewModel.ImageCropperViewModel", () -> new ImageCropperViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), app.dispatcherProviderProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle));
    // This sheet and the YouTube preview take the same four arguments in the same order: context,
    // activity provider, navigation manager and saved state.
    map.put("ws.loops.app.viewModel.MediaQualityBottomSheetViewModel", () -> new MediaQualityBottomSheetViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle));
    map.put("ws.loops.app.viewModel.mediaPreview.YouTubePreviewViewModel", () -> new YouTubePreviewViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle));
    // MediaViewModel's eight arguments are the base that the two file view models extend, each
    // adding a FileStoreProvider as its last argument.
    map.put("ws.loops.app.viewModel.MediaViewModel", () -> new MediaViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get(), (TokenManager) app.tokenManagerProvider.get(), (ContentProvider) app.contentProviderProvider.get()));
    map.put("ws.loops.app.viewModel.files.FilesSummaryViewModel", () -> new FilesSummaryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get(), (TokenManager) app.tokenManagerProvider.get(), (ContentProvider) app.contentProviderProvider.get(), (FileStoreProvider) app.fileStoreProviderProvider.get()));
    // Every get() makes a new LocalExoPlayer with its own notification builder from
    // AppComponent.createNotificationBuilder, so no two details view models share a player.
    map.put("ws.loops.app.viewModel.MediaItemDetailsViewModel", () -> new MediaItemDetailsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), savedStateHandle, app.dispatcherProviderProvider.get(), (ContentProvider) app.contentProviderProvider.get(), new LocalExoPlayer(AppComponent.createNotificationBuilder(app))));
    // The object from the settings store's provider is passed as the OnboardingViewModelOwner that
    // the camera's constructor expects. The cast fails when get() runs if that object is not one.
    map.put("ws.loops.app.viewModel.CameraViewModel", () -> new CameraViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle, app.notificationPublisher.get(), app.dispatcherProviderProvider.get(), (OnboardingViewModelOwner) app.settingsStore.get()));
    map.put("ws.loops.app.viewModel.files.FilesViewModel", () -> new FilesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get(), (TokenManager) app.tokenManagerProvider.get(), (ContentProvider) app.contentProviderProvider.get(), (FileStoreProvider) app.fileStoreProviderProvider.get()));
    // Like the details entry, each preview view model gets a player of its own. The notification
    // publisher is its last argument.
    map.put("ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel", () -> new MediaPreviewViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle, app.dispatcherProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), new LocalExoPlayer(AppComponent.createNotificationBuilder(app)), (ContentProvider) app.contentProviderProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), app.notificationPublisher.get()));
    // Media editing needs only the file utilities beyond the common context, activity, navigation
    // and saved-state arguments.
    map.put("ws.loops.app.viewModel.mediaEdit.MediaEditViewModel", () -> new MediaEditViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle, (FileUtilsProvider) app.fileUtilsProviderProvider.get()));
    // This library entry is the only one in the map that leaves out the SavedStateHandle.
    map.put("ws.loops.app.viewModel.library.LibraryViewModel", () -> new LibraryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.notificationPublisher.get()));
  }
}
