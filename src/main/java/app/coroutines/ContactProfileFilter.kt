package app.coroutines

import app.collections.FileIdSet
import app.model2.PublicUserProfile
import app.ui.screens2.isCurrentWorkspace
import ws.loops.app.viewModel.ContactProfileViewModel

/**
 * Suspend predicate over a profile and a set of ids. Mode 0 checks that the profile is in the set and belongs to
 * the same organization as the shown contact; any other mode opens the direct message when the profile is in the set.
 */
class ContactProfileFilter(
    private val mode: Int,
    private val viewModel: ContactProfileViewModel
) {
    suspend operator fun invoke(
        profile: PublicUserProfile?,
        channelParticipants: FileIdSet
    ): Boolean = when (mode) {
        // Mode 0 has no side effects and short-circuits. In the current workspace it returns false
        // without consulting the set.
        0 -> {
            !isCurrentWorkspace(viewModel.channelArgs) &&
                    profile?.id in channelParticipants &&
                    viewModel.channelArgs.organization?.organizationId == profile?.organization?.organizationId
        }

        else -> {
            // Other modes require a non-null profile, since null throws here.
            val selected = channelParticipants.contains(profile!!.id)
            if (selected) {
                // Every match opens the direct message before true is returned.
                viewModel.openDirectMessage()
            }
            selected
        }
    }
}
