/*
 * Adds the two share-contacts view models to the view-model map, keyed by class name, each as a
 * lambda that builds a new instance only when called. Both receive the application Context, the
 * activity provider, navigation, the component manager, dispatchers and the SavedStateHandle given
 * to put.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.media4.FileUtilsProvider;
import app.sync.ActivityProvider;
import app.sync.ContactsSyncManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel;
import ws.loops.app.viewModel.selsaDex.ShareContactsViewModel;
import ws.loops.common.messaging.api.ContentProvider;

/**
 * The share-contacts screens' view models (ShareContacts, part tasks) in the view-model component, each made as
 * ViewModelSwitchProvider's case makes it.
 */
final class ShareContactsViewModels {
  private ShareContactsViewModels() {}

  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    // Only the confirmation entry gets the ContactsSyncManager, FileUtilsProvider, notification
    // publisher and ContentProvider. That ContentProvider is the messaging type from
    // ws.loops.common.messaging.api, not Android's class of the same name.
    map.put("ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel", () -> new ShareContactsConfirmationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), savedStateHandle, app.dispatcherProviderProvider.get(), (ContactsSyncManager) app.contactsSyncManagerProvider.get(), app.notificationPublisher.get(), (FileUtilsProvider) app.fileUtilsProviderProvider.get(), (ContentProvider) app.contentProviderProvider.get()));
    // Six arguments, none of them for syncing, files or notifications.
    map.put("ws.loops.app.viewModel.selsaDex.ShareContactsViewModel", () -> new ShareContactsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get()));
  }
}
