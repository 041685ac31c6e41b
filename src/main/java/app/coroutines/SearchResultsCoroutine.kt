/*
 * Builds titled result groups for user and file pickers, handing them to d_2 calls. With an empty
 * search term, users are split into selected and remaining, each paired with a localized title;
 * otherwise ButtonBar.searchUsers supplies the suggestions. Files are first narrowed by extension,
 * then turned into timeline items.
 */
package app.coroutines

import android.content.Context
import app.attachments.TimelineBuilder
import app.collections.LooperNameMap
import app.model2.Attachment
import app.model2.FileAttachment
import app.model2.PublicUserProfile
import app.ui.util.ButtonBar
import com.bumptech.glide.d_2
import java.util.Locale
import ws.loops.app.R
import ws.loops.app.viewModel.files.FilesSummaryViewModel

class SearchResultsCoroutine(
    private val context: Context,
    private val filter: LooperNameMap
) {
    suspend fun runSearch(
        users: List<PublicUserProfile>,
        selectedUsers: List<String>,
        searchTerm: String
    ) =
        if (searchTerm.isEmpty()) {
            // Keeps the order of selectedUsers and drops ids that match no profile.
            val selected = selectedUsers.mapNotNull { id -> users.firstOrNull { it.id == id } }
            val unselected = users.filter { it !in selected }
            d_2.E0(context.getString(R.string.selected_users) to selected, context.getString(R.string.all_members) to unselected)
        } else {
            val suggestions = ButtonBar.searchUsers(users, context, searchTerm, filter)
            d_2.E0(context.getString(R.string.suggestions) to suggestions)
        }

    /**
     * Returns null when filesToSend is null or when buildTimelineItems returns null.
     */
    suspend fun searchFiles(
        filesToSend: List<Attachment>?,
        selectedExtensions: List<String>,
        searchableViewModel: FilesSummaryViewModel
    ) = filesToSend?.let { files ->
        val extensionFiltered = if (selectedExtensions.isNotEmpty()) {
            files.filter {
                // Every attachment must be a FileAttachment or the cast throws. A null extension
                // never matches, and "pdf" becomes "PDF", so selectedExtensions entries must be
                // upper-case.
                val extension = (it as FileAttachment).extension?.uppercase(Locale.ROOT)
                selectedExtensions.contains(extension)
            }
        } else {
            files
        }
        TimelineBuilder.buildTimelineItems(
            extensionFiltered,
            context,
            searchableViewModel.fileStoreProvider,
            filter,
            searchableViewModel.channelProvider
        )?.let { d_2.X0(it) }
    }
}
