package app.theme;

import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.sync.ActivityProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.renreTia.RenreTiaViewModel;

/**
 * The todo summary's view model in the view-model component, made as ViewModelSwitchProvider's case makes it.
 */
final class RenreTiaViewModels {
  private RenreTiaViewModels() {}

  static void put(Map<String, Provider<ViewModel>> map, AppComponent app) {
    map.put("ws.loops.app.viewModel.renreTia.RenreTiaViewModel", () -> new RenreTiaViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.dispatcherProviderProvider.get()));
  }
}
