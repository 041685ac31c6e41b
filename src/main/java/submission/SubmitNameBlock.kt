package submission

import analytics.AnalyticsEvent
import androidx.lifecycle.SavedStateHandle
import app.auth.DispatcherProvider
import app.media4.FirebaseProvider
import app.theme.LocalDataStore
import kotlinx.coroutines.withContext
import metrics.MetricsProvider
import ws.loops.app.R

/**
 * The user name step's submit: the name the screen keeps under "userNameKey" becomes the profile's
 * name (the signed-in user's name, [FirebaseProvider.updateName]; marked updated in the preferences) and the step goes
 * on ([onSaved]); a name that is gone by now, or that can't be set, shows the error dialog.
 */
class SubmitNameBlock(
    private val firebaseProvider: FirebaseProvider,
    private val stateHandle: SavedStateHandle,
    private val metricsProvider: MetricsProvider,
    private val getStringResource: (Int) -> String,
    private val showErrorDialog: (String, String, () -> Unit) -> Unit,
    private val preferences: LocalDataStore,
    private val dispatcherProvider: DispatcherProvider,
    private val onSaved: suspend () -> Unit,
) {
    suspend operator fun invoke() {
        val name = stateHandle.get<String>("userNameKey").orEmpty().trim()
        if (name.isEmpty()) {
            metricsProvider.reportError(AnalyticsEvent.OnboardingUserNameError, "empty name")
            withContext(dispatcherProvider.main) {
                showErrorDialog(getStringResource(R.string.error), getStringResource(R.string.err_name)) {}
            }
            return
        }
        firebaseProvider.updateName(name).onFailure {
            metricsProvider.reportError(AnalyticsEvent.OnboardingUserNameError, "failed to update the name")
            withContext(dispatcherProvider.main) {
                showErrorDialog(getStringResource(R.string.error), getStringResource(R.string.generic_error)) {}
            }
            return
        }
        preferences.setProfileNameUpdated(true)
        metricsProvider.reportMetric(AnalyticsEvent.ProfileNameUpdated, null)
        onSaved()
    }
}
