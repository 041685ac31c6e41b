/*
 * Reloads contacts by calling refreshContacts and ignoring its result, failures included.
 */
package app.sync

private suspend fun ContactsSyncManager.reloadContacts() {
  refreshContacts()
}
