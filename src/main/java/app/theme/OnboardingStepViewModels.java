package app.theme;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.auth.DispatcherProvider;
import app.onboarding3.OnboardingDependencies;
import java.util.Map;
import javax.inject.Provider;
import metrics.MetricsProvider;
import ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel;

/**
 * The view models of the onboarding steps after the name (code of conduct ...) in the view-model component, each
 * made as ViewModelSwitchProvider's case makes it (ServiceRegistry's switch takes their place once every screen's
 * view model is in the build).
 */
final class OnboardingStepViewModels {
  private OnboardingStepViewModels() {}

  static void put(Map<String, Provider<ViewModel>> map, AppComponent app, SavedStateHandle savedStateHandle) {
    // ViewModelSwitchProvider's case 14
    map.put("ws.loops.app.viewModel.onboarding.codeOfConduct.CodeOfConductViewModel", () -> new CodeOfConductViewModel((DispatcherProvider) app.dispatcherProviderProvider.get(), (MetricsProvider) app.notificationPublisher.get(), (UserPreferencesRepository) app.eventTracker.get(), (OnboardingDependencies) app.onboardingDependenciesProvider.get()));
  }
}
