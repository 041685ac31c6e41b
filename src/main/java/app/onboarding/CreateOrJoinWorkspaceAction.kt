/*
 * Turns a fixed action index into a no-argument callback for the create-or-join workspace screen.
 * Index 0 picks a workspace mode and index 3 validates the organization, each in a coroutine on
 * the view model's scope. Index 1 sends logs, index 2 reports an event and navigates to the
 * company name screen, and any other index goes back.
 */
package app.onboarding

import analytics2.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import destinations.CompanyNameScreenDestination as CompanyNameScreen
import app.onboarding.workspace.selectWorkspaceMode
import app.onboarding.workspace.validateOrganization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel

class CreateOrJoinWorkspaceAction(private val model: CreateOrJoinWorkspaceViewModel, actionIndex: Int) :
    () -> Unit {
    
    private val actionIndex: Int = actionIndex
    
    private fun runAction() {
      when (actionIndex) {
        0 -> {
          model.viewModelScope.launch { selectWorkspaceMode(model) }
        }
        1 -> {
          model.onSendLogsAction()
        }
        2 -> {
          model.metrics.reportMetric(AnalyticsEvent.DidSelectCreateWorkspace, null)
          model.navigationManager.navigate(CompanyNameScreen)
        }
        3 -> {
          model.metrics.reportMetric(AnalyticsEvent.DidSelectJoinWorkspace, null)
          // Loading is set before the launch so the screen shows progress while validation runs on
          // the default dispatcher; this action never clears the flag.
          model.isLoading.update { true }
          model.viewModelScope.launch(Dispatchers.Default) { validateOrganization(model) }
        }
        else -> {
          model.goToPreviousScreen()
        }
      }
    }

    override fun invoke() {
      runAction()
    }
}
