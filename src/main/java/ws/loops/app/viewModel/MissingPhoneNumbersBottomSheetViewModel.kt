/*
 * Holds the state for a bottom sheet about members who have no phone number. The member ids come
 * from saved state, and the missing list is worked out again from those ids and the session's
 * profile state whenever either one changes. Nothing in this class writes the ids or the loading
 * flag.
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
import app.media2.PhoneNumberChecker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import ws.loops.common.network.ProfileEndpoint

class MissingPhoneNumbersBottomSheetViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    val metricsProvider: MetricsProvider,
    loggedInComponentManager: LoggedInComponentManager,
    val savedStateHandle: SavedStateHandle,
    val dispatcherProvider: DispatcherProvider,
    val profileEndpoint: ProfileEndpoint,
    val phoneNumberFormatter: PhoneNumberChecker
) : BaseActivityViewModel(context, activityProvider, navigator) {
    private val profileProvider = loggedInComponentManager.getSessionProvider()
    /**
     * Reads the "memberIds" entry of the saved state as a flow. It holds an empty list while the
     * key is unset, and setting that key on the handle updates it.
     */
    val memberIds = savedStateHandle.getStateFlow<List<String>>(
        key = "memberIds",
        initialValue = emptyList(),
    )
    val memberState = profileProvider.identityState

    val isLoading = MutableStateFlow(false)

    /**
     * combine waits until both flows have emitted once. The profiles found for the ids are then
     * narrowed to those whose hasPhoneNumber is false, and the state starts as an empty map.
     */
    val missingPhoneNumbers = combine(
        profileProvider.profileState,
        memberIds,
    ) { state, ids ->
        fetchProfilesForMemberIds(ids, state)
            .filter { !it.hasPhoneNumber }
    }.stateInViewModelEagerly(viewModelScope, emptyMap())
}
