package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.auth.TokenManager;
import app.di.LoggedInComponentManager;
import app.sync.ActivityProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel;
import ws.loops.common.messaging.api.ContentProvider;

/**
 * The media summary's view model (MediaSummaryRoute's screen) in the view-model component, made with the same dependencies
 * as the loop's media view model (ServiceRegistry's switch, which names every screen's view model, stays out of the build).
 */
final class MediaSummaryViewModels {
  private MediaSummaryViewModels() {}

  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    map.put("ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel", () -> new MediaSummaryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get(), (TokenManager) app.tokenManagerProvider.get(), (ContentProvider) app.contentProviderProvider.get()));
  }
}
