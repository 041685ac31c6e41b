/*
 * Pre-selects channel members in the add-participants view model. It gathers the ids of members
 * that are not in the current workspace, limited to admins when showAll is set. Then it selects
 * each known contact that is not in that set. The set is saved once as the initial selection.
 */
package app.coroutines

import app.model2.PublicUserProfile
import ws.loops.app.viewModel.AddParticipantsViewModel
import ws.loops.common.model.Channel

class SelectedParticipantsCoroutine(private val viewModel: AddParticipantsViewModel) {

    suspend fun run(channel: Channel?) {
        val admins = channel?.members
            ?.let { members ->
                if (viewModel.showAll) members.filter { it.isNotCurrentWorkspace && channel.admins.contains(it.id) }
                else members.filter { it.isNotCurrentWorkspace }
            }
            ?.map(PublicUserProfile::id)
            ?.toSet() ?: return
        channel.members.forEach { member ->
            viewModel.contactsState.value.firstOrNull { it.id == member.id }
                ?.apply {
                    // Members whose id is in the admins set are not selected.
                    if (admins.none { it == id }) {
                        viewModel.addSelectedUser(id)
                    }
                }
        }
        // The saved selection is only initialised once
        if (viewModel.savedState.get<Any>("addParticipantsSelectedUsers") == null) {
            viewModel.savedState["addParticipantsSelectedUsers"] = admins
        }
    }
}
