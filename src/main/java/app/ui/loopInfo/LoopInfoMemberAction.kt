/*
 * Callable that runs one member action from the loop info menu, chosen by kind, on the user held
 * in selectedUser. Each call reads the state value at invocation time. Any view model work is
 * started before the menu collapse is launched in the given UI scope.
 */
package app.ui.loopInfo

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParam
import app.model2.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.loopInfo.LoopInfoViewModel

/**
 * Contact (kind 0), promote (kind 1) or demote (other kinds) the selected user, then collapse the menu.
 */
@OptIn(ExperimentalMaterialApi::class)
class LoopInfoMemberAction(
    val selectedUser: State<User?>,
    val viewModel: LoopInfoViewModel,
    val coroutineScope: CoroutineScope,
    val scaffoldState: BottomSheetScaffoldState,
    val kind: Int,
) : () -> Unit {

    /**
     * Shorter form with reordered parameters that always builds the contact action (kind 0).
     */
    constructor(
        scaffoldState: BottomSheetScaffoldState,
        selectedUser: State<User?>,
        coroutineScope: CoroutineScope,
        viewModel: LoopInfoViewModel,
    ) : this(selectedUser, viewModel, coroutineScope, scaffoldState, 0)

    override fun invoke() {
        when (kind) {
            0 -> {
                val user = selectedUser.value
                if (user != null) {
                    viewModel.onContactClicked(user)
                }
                // Runs even when no user is selected, unlike the other kinds, which do nothing on
                // a null user.
                coroutineScope.launch(block = collapseMenuAfterContact(scaffoldState))
            }

            1 -> {
                val user = selectedUser.value
                if (user != null) {
                    viewModel.analytics.reportMetric(
                        AnalyticsEvent.TopicInfoViewPromoteUserClicked,
                        mapOf(AnalyticsParam.Channel to viewModel.channelName),
                    )
                    // Marks the view model busy before the promotion starts. The request runs on
                    // the IO dispatcher in viewModelScope, separate from the scope that collapses
                    // the sheet, and the collapse is launched without waiting for it.
                    viewModel.isBusyState.update { true }
                    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.IO) {
                        viewModel.promoteUser(user)
                    }
                    coroutineScope.launch(block = collapseMenuAfterPromote(scaffoldState))
                }
            }

            else -> {
                val user = selectedUser.value
                if (user != null) {
                    viewModel.analytics.reportMetric(
                        AnalyticsEvent.TopicInfoViewDemoteAdminClicked,
                        mapOf(AnalyticsParam.Channel to viewModel.channelName),
                    )
                    // Same order as promotion: analytics, busy flag, IO work, then the collapse.
                    viewModel.isBusyState.update { true }
                    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.IO) {
                        viewModel.demoteUser(user)
                    }
                    coroutineScope.launch(block = collapseMenuAfterDemote(scaffoldState))
                }
            }
        }
    }
}
