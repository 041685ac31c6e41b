/*
 * Handles one-argument UI events for the files screens, with kind deciding both how the argument
 * is read and which view model receiver must be. Kinds 0 and 3 take a MenuItem and act on the
 * current selection. Every other kind takes a string, either an attachment id or an extension.
 * Kinds 0, 1 and 2 expect a FilesViewModel and the rest expect a FilesSummaryViewModel. Longer
 * work runs on the view model's viewModelScope: files are opened on Default and menu actions run
 * on IO.
 */
package app.ui.files

import androidx.lifecycle.viewModelScope
import app.coroutines.BaseActivityViewModel
import app.files.FetchSelectedMessageJob
import app.files.ForwardFilesMessages
import app.files.LaunchAllFileJobs
import app.files.LaunchFileSummariesJob
import app.files.LoadCachedFileAction
import app.files.LoadMessageAction
import app.files.OpenFileJob
import app.files.SendMessageToChatJob
import app.files.SendSelectedMessageAction
import app.files.ShareFileAction
import app.files.ShareFileJob
import app.files.ShowFilesSummaryMessagesJob
import app.navigation.LoopSelectionScreenDestination
import app.navigation.SearchPersonDestination
import app.navigation.args.ForwardMode
import app.navigation.args.MediaType2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.R
import app.chat.menu.ChatBottomMenuItem
import app.chat.menu.ChatMessageMenuItems
import app.chat.menu.MenuItem
import ws.loops.app.viewModel.files.FilesSummaryViewModel
import ws.loops.app.viewModel.files.FilesViewModel

internal class FilesEventHandler(
    private val receiver: BaseActivityViewModel,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Reads p1 as an attachment id, except for kind 4, where it is an extension; kinds 0 and 3
     * never reach here because invoke sends them to onMenuItemSelected.
     */
    private fun onFileItemSelected(p1: String) {
        val id = p1

        when (kind) {
            1 -> {
                val vm = receiver as FilesViewModel
                if (vm.selectedFileIds.value.isEmpty()) {
                    // With nothing selected, a tap opens the file
                    val listItem = vm.messageItems.value.find { it.attachmentId == id }
                    if (listItem != null) {
                        // The loading flag is raised before the launch and only when a matching
                        // item exists; nothing in this handler lowers it.
                        vm.isLoading.update { true }
                        vm.viewModelScope.launch(Dispatchers.Default, block = LoadCachedFileAction(null, listItem, vm))
                    }
                } else {
                    // While items are selected, a tap toggles the item's selection
                    vm.toggleSelection(id)
                }
            }

            // Kind 2 toggles whether or not a selection already exists.
            2 -> {
                val vm = receiver as FilesViewModel
                vm.toggleSelection(id)
            }

            4 -> {
                val vm = receiver as FilesSummaryViewModel
                val current = vm.selectedExtensions
                // Toggles membership: with {pdf} selected, id pdf yields the empty value and id
                // doc yields {pdf, doc}. The result is written only to savedState;
                // selectedExtensions is read, not assigned.
                val next = if (current.value.contains(id)) {
                    current.value - id
                } else {
                    current.value + id
                }
                vm.savedState.set("SELECTED_FILE_EXTENSIONS", next)
            }

            5 -> {
                val vm = receiver as FilesSummaryViewModel
                if (vm.selectedIds.value.isNotEmpty()) {
                    // If items are part of a selection, toggle it
                    vm.toggleSelection(id)
                } else {
                    // Otherwise open the tapped file
                    val filteredFile = vm.filteredFiles.value
                        ?.firstOrNull { it.attachmentId == id }
                    if (filteredFile != null) {
                        vm.viewModelScope.launch(Dispatchers.Default, block = OpenFileJob(null, filteredFile, vm))

                    }
                }

            }

            else -> {
                    val vm = receiver as FilesSummaryViewModel
                    vm.toggleSelection(id)
            }
        }
    }

    /**
     * Kind 0 works on FilesViewModel; the only other kind that invoke routes here, kind 3, uses
     * FilesSummaryViewModel.
     */
    private fun onMenuItemSelected(p1: MenuItem) {
        val menuItem = p1
        when(kind) {
            0 -> {
                val vm = receiver as FilesViewModel
                when (menuItem) {
                    ChatMessageMenuItems.forwardItem -> {
                        vm.viewModelScope.launch(Dispatchers.IO, block = ForwardFilesMessages(vm, null))
                    }

                    ChatMessageMenuItems.replyItem -> {
                        vm.viewModelScope.launch(Dispatchers.IO, block = LoadMessageAction(vm, null))
                    }

                    ChatMessageMenuItems.preview -> {
                        vm.viewModelScope.launch(Dispatchers.IO, block = ShareFileAction(vm, null))
                    }

                    ChatMessageMenuItems.block -> {
                        // The count for the message and the list handed to LaunchAllFileJobs both
                        // read selectedFileIds before clearItemSelection runs. Because filter
                        // returns a new list, the job keeps the files chosen at tap time. Three
                        // selected files give download_canceled formatted with 3.
                        val size = vm.selectedFileIds.value.size
                        val message = vm.context.getString(R.string.download_canceled, size)
                        vm.showMessage(message)
                        val selectedFiles = vm.messageItems.value.filter { vm.selectedFileIds.value.contains(it.attachmentId) }

                        vm.viewModelScope.launch(Dispatchers.IO, block = LaunchAllFileJobs(selectedFiles, vm, null))
                        vm.clearItemSelection()
                    }

                    else -> {
                        // Unmatched menu items fall through to FetchSelectedMessageJob here,
                        // whereas the summary branch throws for them.
                        vm.viewModelScope.launch(Dispatchers.IO, block = FetchSelectedMessageJob(vm, null))
                    }
                }
            }
            else -> {
                val vm = receiver as FilesSummaryViewModel
                when (menuItem) {
                    ChatMessageMenuItems.forwardItem -> {
                        vm.viewModelScope.launch(Dispatchers.IO, block = ShowFilesSummaryMessagesJob(vm, null))
                    }

                    ChatMessageMenuItems.replyItem -> {
                        vm.viewModelScope.launch(Dispatchers.IO, block = SendMessageToChatJob(vm, null))
                    }

                    ChatMessageMenuItems.preview -> {
                        vm.viewModelScope.launch(Dispatchers.IO, block = ShareFileJob(vm, null))
                    }

                    ChatMessageMenuItems.block -> {
                        val size = vm.selectedIds.value.size
                        val message = vm.context.getString(R.string.download_canceled, size)
                        vm.showMessage(message)
                        // When filteredFiles is null the handler returns here, after the message
                        // has been shown, with no job launched and the selection unchanged.
                        val selectedIds = vm.filteredFiles.value
                            ?: return

                        selectedIds.filter { vm.selectedIds.value.contains(it.attachmentId) }.also {
                            vm.viewModelScope.launch(Dispatchers.IO, block = LaunchFileSummariesJob(it, vm, null))
                            // resetSelection runs right after the launch, and the job already
                            // holds its own filtered list.
                            vm.resetSelection()
                        }
                    }

                    ChatBottomMenuItem.gallery -> {
                        vm.viewModelScope.launch(Dispatchers.IO, block = SendSelectedMessageAction(vm, null))
                    }

                    ChatMessageMenuItems.translate -> {
                        // These two items navigate directly on the calling thread instead of
                        // launching a job.
                        vm.navigator.navigate(SearchPersonDestination.buildRoute(mediaType = MediaType2.Files))
                    }

                    ChatMessageMenuItems.report -> {
                        vm.navigator.navigate(LoopSelectionScreenDestination.buildRoute(mode = ForwardMode.Search))
                    }

                    else -> {
                        throw IllegalArgumentException("Unknown menu item")
                    }
                }
            }
        }


    }

    /**
     * Routes by kind alone; the cast throws ClassCastException if p1 is not the type that kind
     * expects.
     */
    override fun invoke(p1: Any?) {
        when(kind) {
            0, 3 -> {
                onMenuItemSelected(p1 as MenuItem)
            }
            else -> {
                onFileItemSelected(p1 as String)
            }
        }
    }
}
