/*
 * Chooses which bottom sheet to show after a trial. At construction it loads the extend,
 * plan-extended and plan-changed configs and reads the private organization synchronously. An
 * organization with status ExtensionExpired or Cancelled gets a plan-changed state carrying
 * planChangedData. Any other status, or a failed lookup, gets an extend state carrying the extend
 * config. The chosen state is exposed as bottomSheetState under a fixed saved-state key.
 */
package ws.loops.app.viewModel.trial

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import dispatch.DispatcherProvider
import flows.MutableValueStream
import flows.ValueStream
import flows.mutableValueStream
import logging.Logger
import metrics.MetricsProvider
import model.OrganizationStatus
import navigation.Navigator
import providers.ActivityProvider
import providers.FirebaseProvider
import session.LoggedInComponentManager
import trial.ExtendState
import trial.PlanChangedState
import trial.TrialBottomSheetState
import ws.loops.app.model.remoteConfig.trial.TrialEndedData
import ws.loops.common.network.TrialEndpoint

class TrialExtensionBottomSheetViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: Navigator,
    loggedInComponentManager: LoggedInComponentManager,
    firebaseProvider: FirebaseProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val trialEndpoint: TrialEndpoint,
    private val savedStateHandle: SavedStateHandle,
    private val metricsProvider: MetricsProvider
) : BaseViewModel(
    context,
    activityProvider,
    navigator
) {

    private val privateOrganizationProvider = loggedInComponentManager.privateOrganizationProvider()

    private val planExtendedData: TrialEndedData.PlanExtendedData

    private val planChangedData: TrialEndedData.PlanChangedData

    private val isLoading: MutableValueStream<Boolean>

    val bottomSheetState: ValueStream<TrialBottomSheetState>

    init {
        val extendData = firebaseProvider.getConfig(TrialEndedData.ExtendData::class)
        planExtendedData = firebaseProvider.getConfig(TrialEndedData.PlanExtendedData::class)
        planChangedData = firebaseProvider.getConfig(TrialEndedData.PlanChangedData::class)
        isLoading = mutableValueStream(
            false
        )
        // A failed lookup is logged and treated as null; a null status falls to the else branch
        // and yields ExtendState.
        val organization = privateOrganizationProvider.getPrivateOrganization().getOrElse {
            Logger.e(it, "failed to get private organization")
            null
        }
        bottomSheetState = savedStateHandle.d<TrialBottomSheetState>(
            when (organization?.status) {
                OrganizationStatus.ExtensionExpired, OrganizationStatus.Cancelled -> PlanChangedState(
                    planChangedData
                )

                else -> ExtendState(
                    extendData
                )
            },
            "TRIAL_ENDED_BOTTOM_SHEET_STATE",
        )
    }
}
