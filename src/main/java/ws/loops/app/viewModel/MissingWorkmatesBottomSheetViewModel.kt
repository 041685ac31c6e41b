/*
 * Holds the state for a bottom sheet that lists members who belong to no workspace. Like the
 * phone-number sheet, it builds the list from the saved "memberIds" entry and the session's
 * profile state. onContinue is its only action.
 */
package ws.loops.app.viewModel

import android.content.Context
import analytics.model.MetricsProvider
import app.auth.DispatcherProvider
import app.coroutines.BaseActivityViewModel
import app.di.LoggedInComponentManager
import app.extensions.stateInViewModelEagerly
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.theme.InviteManager
import kotlinx.coroutines.flow.combine
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow

class MissingWorkmatesBottomSheetViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val inviteManager: InviteManager,
    loggedInComponentManager: LoggedInComponentManager,
    navigator: NavigationManager,
    activityProvider: ActivityProvider,
    val dispatcherProvider: DispatcherProvider,
    val metricsProvider: MetricsProvider,
): BaseActivityViewModel(context, activityProvider, navigator) {

    private val profileProvider = loggedInComponentManager.getSessionProvider()
    val memberIds = savedStateHandle.getStateFlow<List<String>>(
        key = "memberIds",
        initialValue = emptyList(),
    )
    val memberState = profileProvider.identityState

    val isLoading = MutableStateFlow<Boolean>(false)

    val missingWorkmates = combine(
        profileProvider.profileState,
        memberIds,
    ) { state, ids ->
        fetchProfilesForMemberIds(ids, state).filter {
            // A member counts as missing only when its workspaceIds list is empty, so a single
            // workspace id is enough to drop it from the list.
            it.fields.workspaceIds.isEmpty()
        }
    }.stateInViewModelEagerly(viewModelScope, emptyMap())

    fun onContinue() {
        isLoading.value = false
        // While ids are present the sheet stays open. With none, as when the "memberIds" key was
        // never set, it navigates back.
        if (memberIds.value.isEmpty()) {
            navigateBack()
        }
    }
}
