/*
 * Reacts to a connection state change for the home view model and returns the same state.
 * Disconnected cancels the connection job, waits for it to end, forgets it and clears
 * pendingChannelState. Any other state launches one connection job on the IO dispatcher if none
 * exists. That job commits, marks all messages pending and cancels direct attachment transfers in
 * one write transaction, then rebuilds pending channels and starts channel listening. It then
 * checks reported messages, re-selects the open channels, rebuilds reminders and commits again.
 * Last, it unregisters invalid push tokens unless the user has signed out.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import app.channel.sync.ConnectionState
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.HomeViewModel

class HomeStateCoroutine(private val homeViewModel: HomeViewModel) {
    suspend fun run(state: ConnectionState): ConnectionState {
        when (state) {
            ConnectionState.Disconnected -> {
                // Joining before clearing the field means a later connected state cannot launch a
                // second job while the old one is still running.
                homeViewModel.connectionJob?.cancelAndJoin()
                homeViewModel.connectionJob = null

                homeViewModel.pendingChannelState.update { null }
            }
            else -> {
                // The null check keeps a single job alive, so repeated non-disconnected states do
                // not relaunch the sequence.
                if (homeViewModel.connectionJob == null) {
                    homeViewModel.connectionJob =
                        homeViewModel.viewModelScope.launch(homeViewModel.dispatcherProvider.io) {
                            commit()

                            runWriteTransaction {
                                markAllMessagesAsPending()
                                cancelAllDirectAttachmentTransfers()
                            }

                            homeViewModel.reformIncompletePendingChannels()

                            homeViewModel.channelStore.startListening(homeViewModel.organizationId)

                            homeViewModel.checkReportedMessageValidity()

                            // Each open channel is selected again with the launched coroutine as
                            // owner.
                            for (channelId in homeViewModel.openChannelIds.value) {
                                homeViewModel.channelStore.setSelectedChannelId(
                                    channelId,
                                    owner = this
                                )
                            }

                            homeViewModel.reformIncompletePendingReminders()

                            commit()

                            // A UserSignedOutException only skips the token cleanup; the job still
                            // completes normally.
                            try {
                                checkUserSignedOut()
                                homeViewModel.unregisterInvalidPushTokens()
                            } catch (t: UserSignedOutException) {
                                // NOP
                            }
                        }
                }
            }
        }

        return state
    }
}
