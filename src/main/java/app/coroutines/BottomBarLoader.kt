/*
 * Treats the datastore's invite reminder email as a one-shot trigger: each non-blank value is
 * cleared and turned into a route to the invite chooser.
 */
package app.coroutines

import app.navigation.InviteChooserScreen
import app.theme.InviteSource
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.map
import ws.loops.app.viewModel.BottomBarViewModel

/**
 * Watches the stored invite reminder email; whenever one is set, clears it and opens the invite chooser with it.
 */
class BottomBarLoader(
    private val viewModel: BottomBarViewModel
) {
    suspend fun load() {
        viewModel.dataStore.store.data
            .map { it.inviteReminderEmail }
            .collect {
                // Null or blank emails are skipped, including the null written back on the next
                // line, so clearing the value does not navigate again.
                val serialized = it.takeUnless(String?::isNullOrBlank) ?: return@collect
                // Clearing before navigating makes each stored reminder fire once.
                viewModel.dataStore.saveInviteReminderEmail(null)
                viewModel.navigator.navigate(
                    InviteChooserScreen.buildRoute(
                        workspaceId = d_2.c.orEmpty(),
                        inviteSource = InviteSource.InviteReminder,
                        phones = ArrayList(),
                        emails = ArrayList(listOf(serialized)),
                        isReminder = true
                    )
                )
            }
    }
}
