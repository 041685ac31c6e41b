/*
 * Pushes the local category order to the account by diffing it against the current folder state.
 * It sends the visible ids first, then adds folders unknown remotely, removes remote ones absent
 * locally, renames changed titles and syncs hidden flags. Each step throws on failure, which skips
 * the remaining steps. On success, edit and undo modes are cleared; on failure, the error is
 * reported, logged and shown.
 */
package app.categories

import logging2.AppLogger
import metrics.AnalyticsEvent
import kotlin.coroutines.cancellation.CancellationException
import ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel

internal suspend fun ExpandedCategoriesViewModel.updateFolders() {
    try {
        val itemList = sortOrder.value

        val all = (itemList.visible + itemList.hidden)

        val ids = all.map { it.id }

        // Read once, so every diff below compares against the same snapshot.
        val serverCategories = loggedInAccount.folderState.state.value

        val remoteIds = serverCategories.map { it.id }

        val visibleCategories = sortOrder.value.visible.map { it.id }

        loggedInComponentManager.accountSetupManager().updateCategories(visibleCategories).getOrThrow()

        val renamed = sortOrder.value.let { it.visible + it.hidden }.filter { folder ->
            val serverCategory = serverCategories.find { it.id == folder.id }
            // A folder with no remote match compares against an empty title, so a new folder with
            // a non-empty title is also renamed after being added.
            folder.title != (serverCategory?.title ?: "")
        }

        val new = sortOrder.value.let { it.visible + it.hidden }

        new
            .filter { it.id !in remoteIds }
            .forEach { loggedInAccount.addFolder(it).getOrThrow() }

        val deleted = serverCategories.filter { it.id !in ids }
        deleted.forEach { loggedInAccount.removeFolder(it.id).getOrThrow() }

        renamed.forEach { loggedInAccount.renameFolder(it.id, it.title).getOrThrow() }

        val hiddenFolders = sortOrder.value.let { it.visible + it.hidden }.filter { folder ->
            val serverCategory = serverCategories.find { it.id == folder.id }
            folder.hidden != (serverCategory?.hidden ?: false)
        }
        hiddenFolders.forEach { loggedInAccount.setFolderHidden(it.id, it.hidden).getOrThrow() }

        savedStateHandle["undo_enabled"] = false
        savedStateHandle["edit_mode"] = false

    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        metricsProvider.reportError(AnalyticsEvent.FolderError, "failed to update folders")
        AppLogger.instance.error("failed to update folders", e)
        showMessageResource(R.string.error_default_message)
    }
}
