/*
 * Refreshes contacts only when updateContacts is set, then refreshes the auth-provider contacts;
 * each failure is logged as a warning and does not stop the task.
 */
package app.theme

import logging2.AppLogger
import app.theme.AuthManager as ChatRepository

internal class ContactsUpdateTask(
    private val updateContacts: Boolean,
    private val owner: ChatRepository
) {

    suspend fun run() {
        if (updateContacts) {
            owner.contactsProvider.refreshContacts()
                .onFailure {
                    AppLogger.instance.warn("failed to update contacts", it)
                }
        }

        // Runs whether updateContacts is false or the first refresh failed.
        owner.contactsProvider.refreshAuthProviders()
            .onFailure {
                AppLogger.instance.warn("failed to update sso contacts", it)
            }
    }
}
