package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.chat.messages.VideoCodecLimiter;
import app.di.LoggedInComponentManager;
import app.filestore.LinkDataCache;
import app.media4.FileUtilsProvider;
import app.media4.NotificationChannelRegistry;
import app.sync.ActivityProvider;
import app.sync.ChatShortcutManager;
import app.sync.InAppReviewsRepository;
import app.sync.MessageBundler;
import app.sync.RecentEmojiStore;
import app.coroutines2.PlaceLocator;
import app.util.continuation.LocationClient;
import ws.loops.app.viewModel.pickLocation.PickLocationViewModel;
import ws.loops.app.viewModel.staticLocationPreview.StaticLocationPreviewViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.EmojiPickerViewModel;
import ws.loops.app.viewModel.MessageInfoViewModel;
import ws.loops.app.viewModel.MessageReactionsInfoViewModel;
import ws.loops.app.viewModel.chat.ChatViewModel;
import ws.loops.app.viewModel.fennoTo.ChatImportViewModel;
import ws.loops.common.messaging.api.ContentProvider;
import ws.loops.common.messaging.api.FileStoreProvider;
import ws.loops.common.network.FileTransferManager;

/**
 * The chat screens' view models in the view-model component, each made as ViewModelSwitchProvider's case makes it
 * (ServiceRegistry's switch, which names every screen's view model, stays out of the build).
 */
final class ChatViewModels {
  private ChatViewModels() {}

  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    map.put("ws.loops.app.viewModel.chat.ChatViewModel", () -> new ChatViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), app.channelRepositoryProvider.get(), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.dispatcherProviderProvider.get(), (ContentProvider) app.contentProviderProvider.get(), (FileStoreProvider) app.fileStoreProviderProvider.get(), app.notificationPublisher.get(), (RecentEmojiStore) app.recentEmojiStoreProvider.get(), (FileTransferManager) app.fileTransferManagerProvider.get(), app.localDataStoreProvider.get(), (LinkDataCache) app.linkDataCacheProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get(), (InviteManager) app.inviteManagerProvider.get(), (InAppReviewsRepository) app.inAppReviewsRepositoryProvider.get(), app.eventTracker.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (LifecycleSyncObserver) app.settingsStore.get(), AppComponent.createNotificationBuilder(app), (VideoCodecLimiter) app.videoCodecLimiterProvider.get(), (MessageBundler) app.messageBundlerProvider.get(), (NotificationChannelRegistry) app.notificationChannelRegistryProvider.get()));
    map.put("ws.loops.app.viewModel.MessageInfoViewModel", () -> new MessageInfoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle, app.dispatcherProviderProvider.get(), (FileStoreProvider) app.fileStoreProviderProvider.get(), app.eventTracker.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get()));
    map.put("ws.loops.app.viewModel.MessageReactionsInfoViewModel", () -> new MessageReactionsInfoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get()));
    map.put("ws.loops.app.viewModel.EmojiPickerViewModel", () -> new EmojiPickerViewModel((RecentEmojiStore) app.recentEmojiStoreProvider.get()));
    map.put("ws.loops.app.viewModel.pickLocation.PickLocationViewModel", () -> new PickLocationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (PlaceLocator) app.placeLocatorProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), savedStateHandle, new LocationClient(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule)), app.notificationPublisher.get(), app.dispatcherProviderProvider.get()));
    map.put("ws.loops.app.viewModel.fennoTo.ChatImportViewModel", () -> new ChatImportViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, app.eventTracker.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get()));
    map.put("ws.loops.app.viewModel.staticLocationPreview.StaticLocationPreviewViewModel", () -> new StaticLocationPreviewViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle));
  }
}
