/*
 * Refreshes contacts and only logs a warning when the refresh fails.
 */
package app.sync

import logging2.AppLogger

private suspend fun ContactsSyncManager.contactsUpdateTask() {
  refreshContacts().onFailure { ex ->
    AppLogger.warn("failed to update contacts", ex)
  }
}
