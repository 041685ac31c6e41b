/*
 * Turns a screen tap into a view-model call, with the kind fixed at construction selecting the
 * branch. Invoking it either opens the title editor, starts logout or goes back. The first two
 * branches report analytics before they act.
 */
package app.dispatch4

import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsEvent
import app.nav2.navDirection
import app.util4.encodeForRoute
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.editOrganization.EditOrganizationViewModel

/**
 * Screen actions of [EditOrganizationViewModel]. [kind] selects the action:
 * 0 = edit title, 1 = logout confirmed, anything else = go back.
 */
class EditOrganizationActions(
    private val viewModel: EditOrganizationViewModel,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.analytics.report(AnalyticsEvent.EditOrganizationTitleClicked, null)
                // With no organization loaded the editor is not opened, even though the click has
                // already been reported.
                val currentTitle = viewModel.organizationState.value?.organizationName ?: return
                viewModel.navigator.navigate(
                    navDirection(
                        "edit_organization_title_screen/" + when {
                            // A title equal to the literal text "{title}" gets a fixed prefix
                            // before encoding, an empty title is replaced by a fixed marker, and
                            // any other title is only encoded.
                            currentTitle == "{title}" -> "%02def%03" + encodeForRoute(currentTitle)
                            currentTitle.isEmpty() -> "%02%03"
                            else -> encodeForRoute(currentTitle)
                        }
                    )
                )
            }
            1 -> {
                viewModel.analytics.report(AnalyticsEvent.LogoutClicked, null)
                // The flag is raised before the coroutine starts, so the screen's loading
                // indicator shows at once; nothing in this class lowers it.
                viewModel.isSaving.update { true }
                // Logout runs on the IO dispatcher inside viewModelScope, so clearing the view
                // model cancels it.
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
                    viewModel.performLogout()
                }
            }
            else -> viewModel.goBack()
        }
    }
}
