/*
 * Handles a tap on a user mention in the admin log. It records an analytics event with the contact
 * id and looks the id up in the current users list. If the user is found, it opens that user's
 * profile; if not, it warns and shows an error, unless the id belongs to the logged-in user.
 */
package app.coroutines

import analytics2.AnalyticsEvent
import analytics2.AnalyticsParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.Logger
import ws.loops.app.R
import ws.loops.app.viewModel.ContactProfileViewModel

class MentionAdminContinuation(
    private val viewModel: ContactProfileViewModel,
    private val contactId: String,
) {
    suspend fun invoke() {
        viewModel.metricsProvider.trackEvent(
            AnalyticsEvent.UserMentionClickedFromAdminLog,
            mapOf(
                AnalyticsParam.Custom to contactId,
            )
        )

        // first() suspends until the users flow emits, then uses only that one snapshot.
        val adminLogData = viewModel.loggedInComponentManager.usersRepository().users.first()
        val adminProfile = adminLogData.firstOrNull { it.id == contactId }
        val selfId = viewModel.loggedInComponentManager.profileRepository().currentProfile().getOrNull()?.id
        // False when the current profile can't be read, since a null id never equals contactId.
        val adminIsSelf = selfId == contactId
        if (adminProfile != null) {
            // The profile is shown on the Main dispatcher.
            withContext(Dispatchers.Main) {
                ShowAdminProfileContinuation(viewModel, adminProfile).invoke()
            }
        } else if (!adminIsSelf) {
            Logger.warn("Could not find admin profile $contactId")
            viewModel.showMessageText(viewModel.context.getString(R.string.error_could_not_find_admin))
        }
    }
}
