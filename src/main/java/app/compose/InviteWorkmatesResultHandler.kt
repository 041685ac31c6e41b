/*
 * Maps an Outcome that holds a Boolean onto the invite workmates view model. The kind given at
 * construction fixes which path every call takes. Success values are cast to Boolean, so any other
 * payload throws ClassCastException.
 */
package app.compose

import app.auth.NoOpOnboardingCallbacks
import contactinvite.InviteWaitJob
import app.ui.ChannelUiHelpers
import app.lifecycle.ViewModelScopes
import app.result.Failure
import app.result.Outcome
import app.result.ResultSuccess
import ws.loops.app.viewModel.onboarding.invite.InviteWorkmatesViewModel

class InviteWorkmatesResultHandler(
    val viewModel: InviteWorkmatesViewModel,
    val kind: Int
) : (Outcome) -> Unit {

    override fun invoke(result: Outcome) {
        when (kind) {
            // Kind 0 stores the readiness result; any other kind starts the wait job once ready.
            0 -> {
                if (result is Failure) {
                    // A failure stores null rather than false, which keeps a failed check apart
                    // from a successful false.
                    viewModel.setInvitesReady(null)
                } else {
                    // Outcomes that are neither Failure nor ResultSuccess throw here.
                    if (result !is ResultSuccess) throw NoWhenBranchMatchedException()
                    viewModel.setInvitesReady(result.value as Boolean)
                }
            }

            else -> {
                when (result) {
                    is Failure -> {}
                    is ResultSuccess -> {
                        val readiness = result.value as Boolean
                        if (readiness) {
                            // The wait job is launched on the view model's scope, using the
                            // default dispatcher of viewModel.dispatchers; that object must be a
                            // NoOpOnboardingCallbacks or the cast throws ClassCastException.
                            val scope = ViewModelScopes.viewModelScope(viewModel)
                            val gates = viewModel.dispatchers
                            ChannelUiHelpers.launchWithDefaults(
                                coroutineScope = scope,
                                dispatcher = (gates as NoOpOnboardingCallbacks).default,
                                blockFactory = InviteWaitJob(viewModel, null)
                            )
                        } else if (readiness) {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
