package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.onboarding3.OnboardingDependencies;
import java.util.Map;
import javax.inject.Provider;
import ws.loops.app.viewModel.onboarding.adminControls.AdminControlViewModel;

/**
 * The onboarding's view models written on base.BaseViewModel (the admin controls) in the view-model component, each
 * made from the app component's providers that its constructor names.
 */
final class OnboardingSetupViewModels {
  private OnboardingSetupViewModels() {}

  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    map.put("ws.loops.app.viewModel.onboarding.adminControls.AdminControlViewModel", () -> new AdminControlViewModel(app.notificationPublisher.get(), app.dispatcherProviderProvider.get(), app.localDataStoreProvider.get(), savedStateHandle, (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
  }
}
