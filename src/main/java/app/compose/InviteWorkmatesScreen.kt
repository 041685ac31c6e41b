/*
 * Wires the invite-workmates onboarding step to its view model. InviteWorkmatesScreen collects the
 * model's StateFlows with lifecycle awareness. It also forwards navigation results and the system
 * back press to the model, and remembers callbacks keyed on the model. Then it hands everything to
 * the stateless InviteWorkmatesContent. That composable tracks keyboard visibility from the IME
 * insets and scrolls the list to the top when the search query changes while typing. It then lays
 * out an OnboardingScaffold with a bottom bar and the contact list, both sharing the
 * keyboard-visibility state.
 */
package app.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.collections.LooperNameMap
import app.model.ContactWithStatus
import app.model.PhoneNumber
import app.model2.PublicUserProfile
import app.theme.ScreenPadding
import app.theme.SectionSpacing
import app.ui.onboarding.OnboardingScaffold
import result.ResultRecipient
import ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel

val horizontalPadding = 64f

@Composable
fun InviteWorkmatesScreen(
    model: InviteWorkmatesViewModel = hiltViewModel(),
    inviteResultRecipient: ResultRecipient,
    skipDialogResultRecipient: ResultRecipient
) {
    // collect StateFlow as Compose state
    val profile by model.profile.collectAsStateWithLifecycle()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value.
    val contacts by model.contacts.collectAsStateWithLifecycle()
    val invitedContacts by model.invitedContacts.collectAsStateWithLifecycle()
    val knownLoopersNameMap by model.knownLoopersNameMap.collectAsStateWithLifecycle()
    val knownUsersPhoneNumbers by model.knownUsersPhoneNumbers.collectAsStateWithLifecycle()
    val searchQuery by model.searchQuery.collectAsStateWithLifecycle()
    val isLoading by model.isLoading.collectAsStateWithLifecycle()

    // Forward results of the invite and skip dialogs to the view model
    inviteResultRecipient.onNavResult(remember(model) { { result -> model.onInviteResult(result) } })
    // onNavResult is called on every recomposition. Remembering the lambda per model keeps the
    // same handler instance rather than creating a new one each time.
    skipDialogResultRecipient.onNavResult(remember(model) { { result -> model.onSkipDialogResult(result) } })

    val onBack = remember(model) { { model.onBack() } }
    // While this composable is in composition, the system back press goes to the model instead of
    // popping the screen.
    BackHandler(onBack = onBack)

    // memoize function references to the view model
    val onSearchQueryChanged: (String) -> Unit = remember(model) {
        // Bound references such as model::onSearchQueryChanged are new objects each time they are
        // evaluated. Remembering them keeps the parameters passed to the content stable.
        model::onSearchQueryChanged
    }

    val onInviteClick: (ContactWithStatus) -> Unit = remember(model) {
        model::onInviteClick
    }
    val onNextClick = remember(model) { model::onNextClick }
    val onSkipClick = remember(model) { model::onSkipClick }
    val onSendLogsAction = remember(model) { model::SendLogs }

    // Delegate all rendering to the content
    InviteWorkmatesContent(
        profile = profile,
        contacts = contacts,
        invitedContacts = invitedContacts,
        knownLoopersNameMap = knownLoopersNameMap,
        knownUsersPhoneNumbers = knownUsersPhoneNumbers,
        searchQuery = searchQuery,
        isLoading = isLoading,
        onSearchQueryChanged = onSearchQueryChanged,
        onInviteClick = onInviteClick,
        onNextClick = onNextClick,
        onSkipClick = onSkipClick,
        onSendLogsAction = onSendLogsAction
    )
}

@Composable
fun InviteWorkmatesContent(
    profile: PublicUserProfile?,
    contacts: List<ContactWithStatus>?,
    invitedContacts: List<ContactWithStatus>,
    knownLoopersNameMap: LooperNameMap,
    knownUsersPhoneNumbers: List<PhoneNumber>,
    searchQuery: String,
    isLoading: Boolean,
    onSearchQueryChanged: (String) -> Unit,
    onInviteClick: (ContactWithStatus) -> Unit,
    onNextClick: () -> Unit,
    onSkipClick: () -> Unit,
    onSendLogsAction: () -> Unit
) {
    // The list state is hoisted here so the search-query effect below can scroll the list that
    // InviteWorkmatesList renders.
    val lazyListState = rememberLazyListState()

    // This is held as State, not a plain var, so the bottom bar and list that receive it recompose
    // when the keyboard opens or closes.
    val isKeyboardVisible = remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val ime = WindowInsets.ime

    // Track whether the keyboard is shown
    LaunchedEffect(Unit) {
        // The Unit-keyed effect runs once for the composable's lifetime. snapshotFlow emits only
        // when the Boolean actually changes, so repeated inset updates with the keyboard still
        // open do not write again.
        snapshotFlow { ime.getBottom(density) > 0 }.collect { isKeyboardVisible.value = it }
    }
    // Bring the list back to the top when the search query changes
    LaunchedEffect(searchQuery) {
        // This effect restarts on every query change, including the first composition. It scrolls
        // only while the keyboard is up. For example, typing "a" into a scrolled list jumps to
        // item 0, but an initial query with the keyboard hidden leaves the position alone.
        if (isKeyboardVisible.value) {
            lazyListState.scrollToItem(0)
        }
    }
    // The title falls back when either the profile or its organization is null.
    OnboardingScaffold(
        title = stringResource(2131886715, profile?.organization?.organizationName ?: ""),
        subtitle = stringResource(2131886299),
        contentPadding = ScreenPadding,
        headerSpacing = SectionSpacing,
        bottomBar = {
            InviteWorkmatesBottomBar(invitedContacts, isLoading, onNextClick, onSkipClick, isKeyboardVisible)
        },
        showBackButton = false,
        onSendLogsAction = onSendLogsAction
    ) {
        // Arguments are positional, so their order must match the parameter order of
        // InviteWorkmatesList.
        InviteWorkmatesList(
            invitedContacts,
            lazyListState,
            searchQuery,
            onSearchQueryChanged,
            contacts,
            knownLoopersNameMap,
            knownUsersPhoneNumbers,
            onInviteClick,
            profile,
            isKeyboardVisible
        )
    }
}
