/*
 * Registers the person-search view model's Provider under its class-name key. The lambda builds a
 * new instance, with the application Context and the SavedStateHandle captured from put, each time
 * it is called.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.sync.ActivityProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.todoSearchPerson.SearchPersonViewModel;

/** The person search's view model in the view-model component, made as ViewModelSwitchProvider's case makes it. */
final class SearchPersonViewModels {
  private SearchPersonViewModels() {}

  /**
   * Calling put again on the same map replaces this entry. The new lambda then captures that later
   * call's AppComponent and handle.
   */
  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    map.put("ws.loops.app.viewModel.todoSearchPerson.SearchPersonViewModel", () -> new SearchPersonViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), savedStateHandle));
  }
}
