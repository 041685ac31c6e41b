/*
 * Collects either pager page indices or failure states, chosen by kind. Kind 0 maps page 0 or 1 to
 * the view model's selected tab. For the organization tab, it also launches a background contacts
 * load in the view model's scope. Any other kind treats each value as a FailureState that adds ids
 * to pendingInvites or removes them, or that resets the search. Changes to pendingInvites run
 * under the contactsCache mutex, so they never interleave with other code holding that lock.
 */
package app.chat.compose

import app.coroutines4.FlowCollector
import app.jobs.Dispatchers
import app.network3.DelayedContactsLoadSuspend
import app.theme.ContactInviteRequest
import app.theme.FailureState
import app.theme.FirstFailure
import app.theme.InviteFailure
import app.theme.SecondFailure
import app.ui.ChannelUiHelpers
import app.ui5.NoOpState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import viewmodels.ViewModelScopes
import ws.loops.app.viewModel.myNetwork.ContactsViewModel

internal class ContactsPageHandler(
    private val viewModel: ContactsViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A non-Number value throws ClassCastException, and a page outside 0..1 reaches
                // the else branch and throws IllegalArgumentException.
                val page = (value as Number).toInt()
                val tab = when (page) {
                    0 -> OwnerHolder.AllContacts
                    1 -> OwnerHolder.CurrentOrganization
                    else -> throw IllegalArgumentException("Unexpected page index: $page")
                }
                viewModel.selectedTab.value = tab
                // The load starts on every emission of page 1, so paging back and forth starts a
                // fresh load each time.
                if (tab == OwnerHolder.CurrentOrganization) {
                    ChannelUiHelpers.launchWithDefaults(
                        ViewModelScopes.scopeOf(viewModel),
                        Dispatchers.background,
                        null,
                        DelayedContactsLoadSuspend(viewModel, null),
                        2,
                    )
                }
            }

            else -> processIntent(value as FailureState)
        }
    }

    private suspend fun processIntent(intent: FailureState) {
        when (intent) {
            is FirstFailure -> {
                viewModel.contactsCache.withLock {
                    viewModel.pendingInvites.update {
                        // Failed ids go in front of the current list, so errors [a] with pending
                        // [b] give [a, b]; an id already pending is added a second time.
                        intent.errors.map { invite -> invite.id } + it
                    }
                }
            }

            is SecondFailure,
            is InviteFailure,
            -> {
                viewModel.contactsCache.withLock {
                    viewModel.pendingInvites.update {
                        // List minus drops every occurrence of each listed id, and ids that are
                        // not pending are ignored.
                        it - intent.errors.map { invite -> invite.id }
                    }
                }
            }

            is ContactInviteRequest -> {
                // Resets the UI state and writes an empty search query to the saved state, with no
                // lock taken.
                viewModel.uiState.value = NoOpState.instance
                viewModel.savedStateHandle["contactsSearchQuery"] = ""
            }
        }
    }
}
