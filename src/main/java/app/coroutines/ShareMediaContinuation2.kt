/*
 * Shares one selected media item through a system chooser. It finds the item's local uri, copies
 * that content to a shared-storage file, exposes the file through the app's FileProvider and
 * starts a chooser with an image or video MIME type. Any throwable is logged and shown as a
 * generic error.
 */
package app.coroutines

import app.util2.StorageLocation
import files.FileCopier
import uri.UriConverter
import share.NotificationBuilder
import app.files.getFolderFile
import app.sync.MessageRelay
import logging2.AppLogger
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID
import ws.loops.app.R
import ws.loops.app.viewModel.BundledMediaPreviewViewModel

suspend fun ShareMediaContinuation2(viewModel: BundledMediaPreviewViewModel) {
    // general exception handling
    val vmContext = viewModel.context
    try {
        // When no selected item has metadata, there is nothing to share and the function returns
        // quietly.
        val currentItem = viewModel.selectedIndexState.value.filter(fun(it): Boolean {
            return viewModel.selectedMessagesMetadata.flow.value.containsKey(it.id)

        }).firstOrNull() ?: return
        val uri = viewModel.selectedMessagesState.value.get(currentItem.id) ?: error("localUriMap doesn't contain " + currentItem.id)
        // A blank or missing file name becomes a random UUID plus the item's extension;
        // File(...).name drops any directory part.
        val originalFileName = File(if (currentItem.fileName.isNullOrBlank()) UUID.randomUUID().toString() + "." + currentItem.extension else currentItem.fileName).name
        // Other ordinals throw and reach the catch below as a generic error.
        val mimeType = when (currentItem.type.ordinal) {
            1 -> "image/*"
            2 -> "video/*"
            else -> error("unsupported item type " + currentItem.type)
        }
        val diskFile2 = getFolderFile(vmContext, StorageLocation.Shared, originalFileName)
        val input = UriConverter.toInputStream(uri)
        FileCopier.copy(input, diskFile2)
        val uri2 = FileProvider.getUriForFile(vmContext, vmContext.getPackageName() + ".fileprovider", diskFile2)
        val shareText = vmContext.getString(R.string.sharedTitle, originalFileName)
        val shareBuilder = NotificationBuilder((viewModel.messageRelay as MessageRelay).activity!!, 4)
        shareBuilder.setStream(uri2)
        shareBuilder.setType(mimeType)
        shareBuilder.chooserTitle = shareText
        shareBuilder.startChooser()
    } catch (e2: Throwable) {
        viewModel.showMessageResource(R.string.unknownError)
        AppLogger.error("failed to share file", e2)
    }
}
