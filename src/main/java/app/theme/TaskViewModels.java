/*
 * Registers six task-screen view models into the shared map under their class names. Each is built
 * anew by its lambda on request. Every entry gets the application Context, the activity provider,
 * the navigation manager and the SavedStateHandle passed to put. Further arguments are added only
 * where a screen needs them: the component manager, dispatchers or the notification publisher.
 */
package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.LoggedInComponentManager;
import app.sync.ActivityProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.ChooseAssigneeViewModel;
import ws.loops.app.viewModel.ChooseRecurrenceViewModel;
import ws.loops.app.viewModel.TodoCategoryViewModel;
import ws.loops.app.viewModel.TodoViewModel;
import ws.loops.app.viewModel.todo.TaskDetailViewModel;
import ws.loops.app.viewModel.todo.TodoBottomSheetViewModel;

/**
 * The task screens' view models in the view-model component, each made as ViewModelSwitchProvider's case makes it
 * (ServiceRegistry's switch, which names every screen's view model, stays out of the build).
 */
final class TaskViewModels {
  /**
   * Private and empty; the class hosts only the static put.
   */
  private TaskViewModels() {}

  /**
   * Re-running put replaces these six entries. The new lambdas capture the later AppComponent and
   * handle.
   */
  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    // Takes the same six arguments in the same order as the bottom sheet entry below. A change to
    // one constructor's parameters may need the same change in both calls.
    map.put("ws.loops.app.viewModel.TodoCategoryViewModel", () -> new TodoCategoryViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get()));
    map.put("ws.loops.app.viewModel.todo.TodoBottomSheetViewModel", () -> new TodoBottomSheetViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get()));
    map.put("ws.loops.app.viewModel.todo.TaskDetailViewModel", () -> new TaskDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get()));
    // The lightest entry here, with four arguments: no component manager, dispatchers or
    // publisher.
    map.put("ws.loops.app.viewModel.ChooseRecurrenceViewModel", () -> new ChooseRecurrenceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), savedStateHandle));
    // Adds the component manager to the recurrence entry's four arguments, but still takes no
    // dispatchers.
    map.put("ws.loops.app.viewModel.ChooseAssigneeViewModel", () -> new ChooseAssigneeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), (ActivityProvider) app.activityProviderProvider.get(), app.navigationManagerProvider.get(), (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), savedStateHandle));
    map.put("ws.loops.app.viewModel.TodoViewModel", () -> new TodoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(app.applicationContextModule), savedStateHandle, (LoggedInComponentManager) app.loggedInComponentManagerProvider.get(), app.navigationManagerProvider.get(), (ActivityProvider) app.activityProviderProvider.get(), app.dispatcherProviderProvider.get(), app.notificationPublisher.get()));
  }
}
