package app.theme;

import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.sync.ActivityProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.renreTia.TodoSummaryViewModel;

/**
 * The todo summary's view model in the view-model component, made as ViewModelSwitchProvider's case makes it.
 */
final class TodoSummaryViewModels {
  private TodoSummaryViewModels() {}

  static void put(Map<String, Provider<ViewModel>> map, AppComponent app) {
    // Each get on this provider builds a new view model and reads the component's providers at
    // that moment, not when put runs; Map.put replaces any earlier entry under the same key.
    map.put("ws.loops.app.viewModel.renreTia.TodoSummaryViewModel", () -> new TodoSummaryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.dispatcherProviderProvider.get()));
  }
}
