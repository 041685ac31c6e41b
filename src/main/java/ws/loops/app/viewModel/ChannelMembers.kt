package ws.loops.app.viewModel

import android.content.Context
import app.di.LoggedInComponentManager
import app.model2.PublicUserProfile
import app.sync.TaskRepository2
import main.ContactsSync
import ws.loops.common.model.Channel

// The names the assignee and user sheets (ChooseAssigneeViewModel, ChooseUserViewModel) read.

/** The session's profiles: the stored ones and the signed-in user's own ([ContactsSync.loginState]). */
val LoggedInComponentManager.sessionProvider: ContactsSync get() = getSessionProvider()

/** The session's tasks. */
val LoggedInComponentManager.settingsProvider: TaskRepository2 get() = getSettingsProvider()

/**
 * The loop's members by their ids, in the loop's order; the signed-in member ([loginState], the session's own
 * profile) stands as the store has it now rather than as the loop last stored it. A loop that is not stored (null)
 * has none.
 */
@Suppress("UNUSED_PARAMETER")
fun Channel?.membersById(context: Context, loginState: PublicUserProfile?): Map<String, PublicUserProfile> =
    this?.members.orEmpty().associate { member -> member.id to (loginState?.takeIf { it.id == member.id } ?: member) }
