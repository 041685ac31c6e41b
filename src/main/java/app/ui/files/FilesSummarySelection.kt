package app.ui.files

import androidx.lifecycle.viewModelScope
import app.attachments.openFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.files.FilesSummaryViewModel

/** The files summary's actions on its filter chips and rows, by [kind] as FilesEventHandler's kinds 4 to 6. */
internal typealias FilesSummaryAction = FilesActionCallback

/**
 * The files summary's taps: [kind] 4 adds a file kind to the chosen ones or takes it out; 5, a row's tap, toggles the
 * row while files are selected and else opens the file; any other, a row's long press, toggles the row. (These are
 * FilesEventHandler's summary kinds; that handler stays out with the jobs of its other kinds.)
 */
internal class FilesSummarySelection(
    private val viewModel: FilesSummaryViewModel,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(id: String) {
        when (kind) {
            4 -> {
                val current = viewModel.selectedExtensions.value
                viewModel.savedState["SELECTED_FILE_EXTENSIONS"] = if (id in current) current - id else current + id
            }
            5 -> if (viewModel.selectedIds.value.isNotEmpty()) {
                viewModel.toggleSelectedId(id)
            } else {
                val file = viewModel.filteredFiles.value?.firstOrNull { it.id == id } ?: return
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    val opened = viewModel.fetchFile(file) ?: return@launch
                    viewModel.activityProvider.activity?.let { openFile(opened.path, it) }
                }
            }
            else -> viewModel.toggleSelectedId(id)
        }
    }
}
