package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.filestore.OpenGraphDataProvider;
import app.media4.FirebaseProvider;
import app.sync.ActivityProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.InviteChooserViewModel;

/**
 * The invite chooser's view model in the view-model component, made as ViewModelSwitchProvider's case makes it
 * (ServiceRegistry's switch, which names every screen's view model, stays out of the build).
 */
final class InviteChooserViewModels {
  private InviteChooserViewModels() {}

  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    map.put("ws.loops.app.viewModel.InviteChooserViewModel", () -> new InviteChooserViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), (FirebaseProvider) app.firebaseProviderProvider.get(), (OpenGraphDataProvider) app.openGraphDataProviderProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get()));
  }
}
