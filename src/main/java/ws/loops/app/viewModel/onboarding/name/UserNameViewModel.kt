/*
 * Backs the onboarding step where the user chooses a name, kept in the SavedStateHandle under
 * "userNameKey". Init seeds that key, onUserNameChanged overwrites it, and userName exposes it as
 * a StateFlow. submitUserName checks the stored value, shows an error dialog for names under three
 * characters, and otherwise sets the loading flag and runs SubmitNameBlock on the default
 * dispatcher, which moves on through its onSaved callback.
 */
package ws.loops.app.viewModel.onboarding.name

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.signin.AuthProvider
import app.onboarding3.OnboardingBaseViewModel
import app.onboarding3.OnboardingDependencies
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.theme.LocalDataStore
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.media4.FirebaseProvider
import submission.SubmitNameBlock
import ws.loops.app.R

class UserNameViewModel(
    private val firebaseProvider: FirebaseProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val stateHandle: SavedStateHandle,
    private val preferences: LocalDataStore,
    val metricsProvider: MetricsProvider,
    usageProvider: OnboardingListener,
    onboardingAuthProviderFactory: AuthProvider,
    interfaceProvider: OnboardingDependencies,
) : OnboardingBaseViewModel(interfaceProvider) {
    val loading = MutableStateFlow(false)
    val userName: StateFlow<String>

    init {
        // Prefill from the current account, falling back to the signed-in Firebase user.
        val name =
            onboardingAuthProviderFactory.getCurrentAccount().accountName ?: FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
        // getStateFlow uses the seeded name only when the handle has no value for the key yet, so
        // a name restored from saved state wins over the prefill.
        userName =
            stateHandle.getStateFlow(
                initialValue = name,
                key = "userNameKey",
            )

        // The same entry event goes to both the metrics provider and the onboarding listener.
        AnalyticsEvent.OnboardingUserNameScreenEntered.apply {
            metricsProvider.reportMetric(this)
            usageProvider.onStepShown(this)
        }

        // Creating this view model resets the profile-name flag to false.
        preferences.setProfileNameUpdated(false)
    }

    /** The screen's edits, kept under "userNameKey" (so they survive recreation). */
    fun onUserNameChanged(name: String) {
        stateHandle["userNameKey"] = name
    }

    /** The screen's Next button (and the keyboard's Done): a name the user typed. */
    fun onNextClicked() = submitUserName(true)

    fun onSendLogsAction() = sendLogsViaEmail()

    /**
     * isManual only decides whether the manual-fill metric is sent; validation and submission run
     * the same either way.
     */
    fun submitUserName(isManual: Boolean) {
        if (isManual) {
            metricsProvider.reportMetric(AnalyticsEvent.OnboardingUserNameManualFill)
        }

        // Length is counted untrimmed: "Al" (2) reports the error and returns, "Ann" (3) goes on
        // to submit.
        if (userName.value.length < 3) {
            val msg = context.getString(R.string.err_name)
            metricsProvider.reportError(
                event = AnalyticsEvent.OnboardingUserNameError,
                message = msg,
            )
            showErrorDialog(
                title = getStringResource(resId = R.string.error),
                text = msg,
            )
            return
        }
        isLoading.update { true }
        // SubmitNameBlock is handed the same state handle that holds the name; goToNextScreen runs
        // only if it calls onSaved.
        viewModelScope.launch(dispatcherProvider.default) {
            SubmitNameBlock(
                firebaseProvider = firebaseProvider,
                stateHandle = stateHandle,
                metricsProvider = metricsProvider,
                getStringResource = ::getStringResource,
                showErrorDialog = ::showErrorDialog,
                preferences = preferences,
                dispatcherProvider = dispatcherProvider,
                onSaved = { goToNextScreen(null) },
            ).invoke()
        }
    }
}
