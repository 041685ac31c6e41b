/*
 * Backs the screen shown when a trial starts. It exposes the trial-started remote config and, on
 * creation, tracks the onboarding trial screen entry and sets the show-trial-started preference to
 * false.
 */
package ws.loops.app.viewModel.trial

import android.content.Context
import base.BaseViewModel
import data.Preferences
import metrics.MetricsEvent
import metrics.MetricsProvider
import navigation.Navigator
import providers.ActivityProvider
import providers.FirebaseProvider
import session.LoggedInComponentManager
import ws.loops.app.model.remoteConfig.trial.TrialStartedData

class TrialStartedViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: Navigator,
    private val metricsProvider: MetricsProvider,
    preferences: Preferences,
    firebaseProvider: FirebaseProvider,
    loggedInComponentManager: LoggedInComponentManager
) : BaseViewModel(context, activityProvider, navigator) {

    private val organizationType = loggedInComponentManager.privateOrganizationProvider().remoteConfigName()

    val startedData = firebaseProvider.getConfig(TrialStartedData::class)

    /**
     * Both steps run each time this view model is constructed, so the event is tracked again and
     * the preference is written again on every creation.
     */
    init {
        metricsProvider.track(MetricsEvent.OnboardingTrialScreenEntered, null)
        preferences.setShowTrialStarted(false)
    }

}
