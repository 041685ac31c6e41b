/*
 * Adds one lazily built view model to a map of Providers keyed by the fully qualified class name.
 * The stored lambda reads the app component's providers only when its get() is called, and each
 * call makes a new LoopSelectionViewModel. The SavedStateHandle captured when put runs is reused
 * by every instance it builds.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.filestore.LinkDataCache;
import app.media4.FileUtilsProvider;
import app.sync.ActivityProvider;
import app.sync.ChatShortcutManager;
import app.sync.SsoReconnector;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel;
import ws.loops.common.messaging.api.FileStoreProvider;
import ws.loops.common.network.FileTransferManager;

/** The loop selection's view model in the view-model component, made as ViewModelSwitchProvider's case makes it. */
public final class LoopSelectionViewModels {
  /**
   * Only holds the static put and is never instantiated.
   */
  private LoopSelectionViewModels() {}

  /**
   * Writing a key that is already present replaces that entry, as Map.put does. The literal key
   * must equal the name the entry is looked up by.
   */
  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    // The arguments follow the constructor's order, and each cast narrows a provider's result to
    // that parameter's type.
    map.put("ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel", () -> new LoopSelectionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get(), (InviteManager) app.inviteManagerProvider.get(), (SsoReconnector) app.ssoReconnectorProvider.get(), app.navigationManagerProvider.get(), (LinkDataCache) app.linkDataCacheProvider.get(), savedStateHandle, (FileStoreProvider) app.fileStoreProviderProvider.get(), (FileTransferManager) app.fileTransferManagerProvider.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (ChatShortcutManager) app.chatShortcutManagerProvider.get()));
  }
}
